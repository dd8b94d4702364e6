/*
 * Keeps the login phone field at 11 characters or fewer and ties the clear icon and next button to
 * its content. Clear shows whenever the field has text, and next is enabled only when
 * LoginPresenter.isValidPhone accepts it.
 */
package novel.ui.user.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class LoginPhoneTextWatcher implements TextWatcher {
  final LoginFragment fragment;

  LoginPhoneTextWatcher(LoginFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (!TextUtils.isEmpty(fragment.phone.getText())) {
      String phone = fragment.phone.getText().toString();
      // For example, pasting 123456789012 leaves 12345678901 with the cursor at the end; setText
      // fires the watchers again, this time on 11 characters.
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
    if (!TextUtils.isEmpty(fragment.phone.getText())) {
      fragment.clear.setVisibility(View.VISIBLE);
      if (LoginPresenter.isValidPhone(fragment.phone.getText().toString())) {
        fragment.next.setEnabled(true);
      } else {
        fragment.next.setEnabled(false);
      }
    } else {
      // An empty field hides clear and disables next.
      fragment.clear.setVisibility(View.GONE);
      fragment.next.setEnabled(false);
    }
  }
}
