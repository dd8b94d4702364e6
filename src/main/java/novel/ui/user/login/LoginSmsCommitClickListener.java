/*
 * Debounced click handler for the SMS login screen's commit action; quick repeat clicks are
 * dropped, and each accepted click reaches the fragment's onClick with its view.
 */
package novel.ui.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginSmsCommitClickListener extends DebouncingOnClickListener {
  final LoginSmsFragment_ViewBinding binding;

  final LoginSmsFragment fragment;

  LoginSmsCommitClickListener(LoginSmsFragment_ViewBinding binding, LoginSmsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
