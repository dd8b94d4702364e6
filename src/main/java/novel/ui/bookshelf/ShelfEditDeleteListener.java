/*
 * Click handler that asks the fragment's presenter to toggle selection of all books; that
 * presenter must be a ShelfEditPresenter or the cast throws.
 */
package novel.ui.bookshelf;

import android.view.View;

class ShelfEditDeleteListener implements View.OnClickListener {
    final ShelfEditFragment fragment;

    ShelfEditDeleteListener(ShelfEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ShelfEditPresenter) fragment.presenter).toggleSelectAll();
    }
}
