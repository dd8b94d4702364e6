/*
 * Closes the book-source dialog on a click. The ButterKnife debouncing base drops further clicks
 * until its posted reset runs.
 */
package novel.ui.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseClickListener extends DebouncingOnClickListener {

  final BookSourceDialog_ViewBinding binding;
  final BookSourceDialog dialog;

  CloseClickListener(BookSourceDialog_ViewBinding binding, BookSourceDialog dialog) {
    this.binding = binding;
    this.dialog = dialog;
  }

  @Override public void doClick(View view) {
    dialog.closeDialog();
  }
}
