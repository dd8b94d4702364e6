/*
 * Adds a search result to the bookshelf or removes it when its toggle changes, and switches the
 * toggle's label to match.
 */
package novel.ui.book;

import android.widget.CompoundButton;

import novel.manager.CollectionManager;
import novel.utils.EventLogger;

import service.entity.BookListsBean;

class BookSearchCheckedListener implements CompoundButton.OnCheckedChangeListener{
    final BookLstFragment.BookSearchHolder holder;
    final BookListsBean bean;

    BookSearchCheckedListener(BookLstFragment.BookSearchHolder holder, BookListsBean bean){
        this.holder=holder;
        this.bean=bean;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The branch reads the holder's add toggle rather than the isChecked argument. When it is
        // checked, the settings flag addbookself is set to 1 before the presenter adds the book.
        if (holder.add.isChecked()){
            EventLogger.getSettings().putInt("addbookself", 1);
            holder.fragment.presenter.addBook(bean);
            holder.add.setText("\u79fb\u51fa\u4e66\u67b6");
        }else {
            CollectionManager.getInstance().removeFromCollection(bean._id);
            holder.add.setText("\u52a0\u5165\u4e66\u67b6");
        }
    }
}
