/*
 * Debounced click listener that forwards the clicked view to UserFragment.onClick. Butter Knife's
 * base class ignores further taps on such listeners until the main thread runs again.
 */
package novel.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * UserFragment 中的点击监听，转发到 UserFragment.onClick
 */

class UserGotoLoginClickListener extends DebouncingOnClickListener {
    final UserFragment_ViewBinding binding;
    final UserFragment fragment;

    UserGotoLoginClickListener(UserFragment_ViewBinding userFragment_viewBinding,UserFragment fragment) {
        this.binding = userFragment_viewBinding;
        this.fragment = fragment;

    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
