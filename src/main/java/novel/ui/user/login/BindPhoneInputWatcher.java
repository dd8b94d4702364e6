/*
 * Watches the bind-phone phone number, cutting it to 11 characters and deciding which buttons may
 * be pressed. The get-code button follows only whether LoginPresenter.isValidPhone accepts the
 * phone, while the bind button also needs a non-empty code field.
 */
package novel.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class BindPhoneInputWatcher implements TextWatcher {
  final LoginBindPhoneFragment fragment;

  BindPhoneInputWatcher(LoginBindPhoneFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // 手机号
    if (!TextUtils.isEmpty(fragment.phone.getText())) {
      String phone = fragment.phone.getText().toString();
      // For example 123456789012 becomes 12345678901 with the cursor at the end; setText notifies
      // the field's watchers again, this time with 11 characters, so no second cut happens.
      if (phone.length() > 11) {
        fragment.phone.setText(phone.substring(0, 11));
        fragment.phone.setSelection(11);
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // 手机号
    if (!TextUtils.isEmpty(fragment.phone.getText())) {
      if (LoginPresenter.isValidPhone(fragment.phone.getText().toString())) {
        fragment.getSms.setEnabled(true);
        // With a valid phone but an empty code field, the bind button is left as it was, not
        // switched off.
        if (!TextUtils.isEmpty(fragment.sms.getText().toString())) {
          fragment.bind.setEnabled(true);
        }
      } else {
        // An invalid or empty phone disables both buttons, whatever the code field holds.
        fragment.getSms.setEnabled(false);
        fragment.bind.setEnabled(false);
      }
    } else {
      fragment.getSms.setEnabled(false);
      fragment.bind.setEnabled(false);
    }
  }
}
