/*
 * Bookshelf adapter variant for the header's recommendation row. It is built as an inner-class
 * instance of the fragment held by the header holder, and it shows at most four items.
 */
package novel.ui.bookshelf;

import androidx.recyclerview.widget.RecyclerView;

class HeaderRecommendAdapter extends BookshelfFragment.BookshelfAdapter {
    final BookshelfFragment fragment;
    final BookshelfFragment.HeaderViewHolder holder;
    HeaderRecommendAdapter(BookshelfFragment.HeaderViewHolder headerViewHolder, RecyclerView recyclerView, BookshelfFragment bookshelfFragment) {
        // BookshelfAdapter is an inner class, so this qualified super call takes its enclosing
        // instance from headerViewHolder.fragment.
        headerViewHolder.fragment.super(recyclerView);

        this.holder = headerViewHolder;
        this.fragment = bookshelfFragment;
    }
    @Override
    public int getItemCount() {
        // Caps the count; for example 7 items show as 4, and 3 items stay 3.
        return super.getItemCount() <= 4 ? super.getItemCount() : 4;
    }
}
