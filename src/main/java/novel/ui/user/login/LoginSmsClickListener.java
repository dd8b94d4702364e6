/*
 * Debounced click adapter for the SMS login screen; each accepted click goes to the fragment's
 * onClick, which can tell views apart.
 */
package novel.ui.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSmsClickListener extends DebouncingOnClickListener {
  final LoginSmsFragment_ViewBinding binding;

  final LoginSmsFragment fragment;

  LoginSmsClickListener(LoginSmsFragment_ViewBinding binding, LoginSmsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
