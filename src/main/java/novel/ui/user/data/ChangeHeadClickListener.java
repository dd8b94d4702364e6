/*
 * Routes debounced clicks on the change-avatar row to the activity's shared onClick, which chooses
 * its action by the clicked view's id.
 */
package novel.ui.user.data;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChangeHeadClickListener extends DebouncingOnClickListener {
  final PersonDataActivity_ViewBinding binding;

  final PersonDataActivity activity;

  ChangeHeadClickListener(PersonDataActivity_ViewBinding binding, PersonDataActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
