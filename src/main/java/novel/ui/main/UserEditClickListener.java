/*
 * Debounced click listener that hands the clicked view to UserFragment.onClick. The Butter Knife
 * base class drops further taps on such listeners until the main thread has run again.
 */
package novel.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * UserFragment 中的点击监听，转发到 UserFragment.onClick
 */

class UserEditClickListener extends DebouncingOnClickListener {
    final UserFragment_ViewBinding binding;
    final UserFragment fragment;

    UserEditClickListener(UserFragment_ViewBinding userFragment_viewBinding, UserFragment fragment) {
        this.binding = userFragment_viewBinding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
