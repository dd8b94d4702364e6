package novel.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SmsTextWatcher implements TextWatcher {
  final LoginSmsFragment fragment;

  SmsTextWatcher(LoginSmsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  /**
   * Any typed code turns the button into the login action. Clearing the field stops the countdown.
   */
  @Override public void onTextChanged(CharSequence text, int start, int before, int count) {
    if (!TextUtils.isEmpty(fragment.sms.getText().toString())) {
      fragment.commit.setText("登录");
      fragment.commit.setEnabled(true);
    } else {
      fragment.presenter.stopCountdown();
    }
  }

  @Override public void afterTextChanged(Editable editable) {}
}
