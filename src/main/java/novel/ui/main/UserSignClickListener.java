/*
 * Click listener that relays the tapped view to UserFragment.onClick. The Butter Knife debouncing
 * parent ignores repeat taps on such listeners until the main thread runs again.
 */
package novel.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * UserFragment 中的点击监听，转发到 UserFragment.onClick
 */

class UserSignClickListener extends DebouncingOnClickListener {
    final UserFragment_ViewBinding binding;
    final UserFragment fragment;


    UserSignClickListener(UserFragment_ViewBinding userFragment_viewBinding,UserFragment fragment) {
        this.binding = userFragment_viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
