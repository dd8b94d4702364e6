/*
 * Handles taps on bookshelf grid items. The placeholder item whose _id is "toAdd___" asks the
 * fragment's listener to switch to shelf 1, and any other book opens the reader with that book.
 */
package novel.ui.bookshelf;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import novel.ui.read.ReadActivityNew;

import service.entity.BookListsBean;

class BookshelfItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BookListsBean> {
    final BookshelfFragment fragment;

    BookshelfItemClickListener(BookshelfFragment bookshelfFragment) {
        this.fragment = bookshelfFragment;
    }

    @Override
    public void onItemClick(View view, BookListsBean book, int i) {
        // The constant is compared first, so a null _id falls through to opening the reader.
        if ("toAdd___".equals(book._id)) {
            // With no listener set, a tap on the placeholder does nothing.
            if (this.fragment.listener != null) {
                this.fragment.listener.onShelfSelected(1);
                return;
            }
            return;
        }
        ReadActivityNew.start(this.fragment.getActivity(), book);
    }
}
