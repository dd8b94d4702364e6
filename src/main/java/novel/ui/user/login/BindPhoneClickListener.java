/*
 * Debounced click handler for the bind-phone screen; ButterKnife's base class drops quick repeat
 * clicks, and each accepted click reaches the fragment's onClick with its view.
 */
package novel.ui.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneClickListener extends DebouncingOnClickListener {
  final LoginBindPhoneFragment_ViewBinding binding;

  final LoginBindPhoneFragment fragment;

  BindPhoneClickListener(LoginBindPhoneFragment_ViewBinding binding, LoginBindPhoneFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
