/*
 * Routes debounced clicks on the nickname row to the activity's shared onClick, which opens the
 * nickname editor for a result.
 */
package novel.ui.user.data;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NickNameClickListener extends DebouncingOnClickListener {
  final PersonDataActivity_ViewBinding binding;

  final PersonDataActivity activity;

  NickNameClickListener(PersonDataActivity_ViewBinding binding, PersonDataActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick(view);
  }
}
