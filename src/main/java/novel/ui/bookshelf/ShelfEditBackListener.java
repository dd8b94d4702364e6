/*
 * Click handler that closes the edit screen by calling finish on the given ShelfEditFragment.
 */
package novel.ui.bookshelf;

import android.view.View;

class ShelfEditBackListener implements View.OnClickListener {
    final ShelfEditFragment fragment;

    ShelfEditBackListener(ShelfEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
