/*
 * Debounced click adapter for the bind-phone screen: doClick hands the clicked view to the
 * fragment's onClick, which can tell buttons apart by that view.
 */
package novel.ui.user.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BindPhoneBindClickListener extends DebouncingOnClickListener {
  final LoginBindPhoneFragment_ViewBinding binding;

  final LoginBindPhoneFragment fragment;

  BindPhoneBindClickListener(LoginBindPhoneFragment_ViewBinding binding, LoginBindPhoneFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onClick(view);
  }
}
