/*
 * Click handler that opens the book detail screen for the bean's _id, launched from the activity
 * held by the given BookHolder.
 */
package novel.ui.book;

import android.view.View;

import service.entity.BookListsBean;

class BookClickListener implements View.OnClickListener {
    final BookDetialActivity.BookHolder holder;
    final BookListsBean bean;

    BookClickListener(BookDetialActivity.BookHolder holder, BookListsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BookDetialActivity.startActivity(holder.activity, bean._id);
    }
}
