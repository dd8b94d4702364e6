/*
 * Re-checks the bind button when the code text changes: it is enabled only when the code field is
 * non-empty and the phone passes LoginPresenter.isValidPhone. The get-code button is never touched
 * here.
 */
package novel.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BindPhoneSmsWatcher implements TextWatcher {
  final LoginBindPhoneFragment fragment;

  BindPhoneSmsWatcher(LoginBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // 短信验证码
    if (!TextUtils.isEmpty(fragment.sms.getText())) {
      if (LoginPresenter.isValidPhone(fragment.phone.getText().toString())) {
        fragment.bind.setEnabled(true);
      } else {
        fragment.bind.setEnabled(false);
      }
    } else {
      fragment.bind.setEnabled(false);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void afterTextChanged(Editable editable) {}
}
