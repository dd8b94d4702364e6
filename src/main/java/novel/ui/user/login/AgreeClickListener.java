/*
 * Forwards a debounced tap on the agreement link to LoginFragment.gotoAgree, which opens the terms
 * page in the in-app browser.
 */
package novel.ui.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AgreeClickListener extends DebouncingOnClickListener {
  final LoginFragment_ViewBinding binding;
  final LoginFragment fragment;

  AgreeClickListener(LoginFragment_ViewBinding binding, LoginFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.gotoAgree();
  }
}
