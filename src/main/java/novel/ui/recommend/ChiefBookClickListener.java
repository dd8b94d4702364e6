/*
 * Opens the detail screen for the book given at construction, using the holder's top view for the
 * Context.
 */
package novel.ui.recommend;

import android.view.View;

import novel.ui.book.BookDetialActivity;

import service.entity.BookListsBean;

class ChiefBookClickListener implements View.OnClickListener {
    final ChiefHolder holder;
    final BookListsBean bean;

    ChiefBookClickListener(ChiefHolder holder, BookListsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        BookDetialActivity.startActivity(holder.topView.getContext(), bean._id);
    }
}
