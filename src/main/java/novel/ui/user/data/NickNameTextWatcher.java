/*
 * Keeps the nickname confirm view enabled and clickable only while the input is non-empty,
 * rechecking on every text change.
 */
package novel.ui.user.data;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class NickNameTextWatcher implements TextWatcher {
  final UpdateInfoActivity activity;

  NickNameTextWatcher(UpdateInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Both flags follow the same test, so clearing the field to an empty string stops an empty
    // name from being confirmed.
    activity.tv_update_user_nickname.setEnabled(!TextUtils.isEmpty(charSequence));
    activity.tv_update_user_nickname.setClickable(!TextUtils.isEmpty(charSequence));
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
