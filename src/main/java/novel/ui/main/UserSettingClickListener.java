/*
 * Click listener for the settings view that forwards the click to UserFragment.onClick. As a
 * ButterKnife DebouncingOnClickListener, it ignores clicks that arrive in quick succession after
 * one has been handled.
 */
package novel.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserSettingClickListener extends DebouncingOnClickListener {
    final UserFragment_ViewBinding binding;
    final UserFragment fragment;

    UserSettingClickListener(UserFragment_ViewBinding binding, UserFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.onClick(v);
    }
}
