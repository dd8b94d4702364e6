/*
 * Routes debounced clicks on the sex row to the activity's shared onClick, which shows the sex
 * popup.
 */
package novel.ui.user.data;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SexClickListener extends DebouncingOnClickListener {
  final PersonDataActivity_ViewBinding binding;

  final PersonDataActivity activity;

  SexClickListener(PersonDataActivity_ViewBinding binding, PersonDataActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
