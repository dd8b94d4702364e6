/*
 * Debounced click handler that calls ShelfEditFragment.onClick(); DebouncingOnClickListener
 * ignores further clicks that arrive in quick succession, so a fast double tap runs once.
 */
package novel.ui.bookshelf;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShelfEditClickListener extends DebouncingOnClickListener {
    final ShelfEditFragment_ViewBinding binding;
    final ShelfEditFragment fragment;

    ShelfEditClickListener(ShelfEditFragment_ViewBinding binding, ShelfEditFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick();
    }
}
