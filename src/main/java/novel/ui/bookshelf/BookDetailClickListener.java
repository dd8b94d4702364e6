/*
 * Opens the book detail screen when an item in the bookshelf header's recommendation list is
 * tapped. It passes the tapped book's _id and the context of the fragment reached through the
 * header holder.
 */
package novel.ui.bookshelf;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import novel.ui.book.BookDetialActivity;

import service.entity.BookListsBean;

class BookDetailClickListener implements BaseRecyclerAdapter.OnItemClickListener {
    final BookshelfFragment fragment;
    final BookshelfFragment.HeaderViewHolder holder;
    BookDetailClickListener(BookshelfFragment.HeaderViewHolder headerViewHolder, BookshelfFragment bookshelfFragment) {
        this.holder = headerViewHolder;
        this.fragment = bookshelfFragment;
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The item is cast to BookListsBean, so the adapter this listener is attached to must hold
        // only those. The context comes from holder.fragment, not from the fragment field.
        BookDetialActivity.startActivity(this.holder.fragment.getContext(), ((BookListsBean) item)._id);    }
}
