/*
 * Click listener that closes the given LoginActivity, whatever view was clicked.
 */
package novel.ui.user.login;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {
  final LoginActivity activity;

  FinishActivityClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.finish();
  }
}
