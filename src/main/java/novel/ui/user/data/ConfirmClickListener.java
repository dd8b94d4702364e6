/*
 * Forwards a debounced click on the confirm view to the editor's no-argument onClick, which
 * returns the trimmed input as the result and finishes.
 */
package novel.ui.user.data;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ConfirmClickListener extends DebouncingOnClickListener {
  final UpdateInfoActivity_ViewBinding binding;

  final UpdateInfoActivity activity;

  ConfirmClickListener(UpdateInfoActivity_ViewBinding binding, UpdateInfoActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick();
  }
}
