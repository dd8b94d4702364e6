/*
 * Flips a book's checkbox on each tap of its row and keeps the presenter's selection in step. The
 * presenter is consulted first, so a book is never selected twice and an unselected book is never
 * deselected.
 */
package novel.ui.bookshelf;

import android.view.View;
import android.widget.CheckBox;

import service.entity.BookListsBean;

class ShelfEditItemClickListener implements View.OnClickListener {
    final ShelfEditFragment.BookHolder holder;
    final BookListsBean bean;

    ShelfEditItemClickListener(ShelfEditFragment.BookHolder holder, BookListsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        CheckBox chk = holder.chk;
        chk.setChecked(!chk.isChecked());
        // The state is read after the toggle: a box going from unchecked to checked selects the
        // book, and a box going from checked to unchecked deselects it.
        if (holder.chk.isChecked()) {
            if (!((ShelfEditPresenter) holder.fragment.presenter).isSelected(bean)) {
                ((ShelfEditPresenter) holder.fragment.presenter).selectBook(bean);
            }
        } else {
            if (((ShelfEditPresenter) holder.fragment.presenter).isSelected(bean)) {
                ((ShelfEditPresenter) holder.fragment.presenter).deselectBook(bean);
            }
        }
    }
}
