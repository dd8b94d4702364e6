/*
 * Click handler for the header's "more" entry. It opens MoreRecommendActivity with a fixed title
 * string, using the context of the fragment reached through the header holder.
 */
package novel.ui.bookshelf;

import android.view.View;

import novel.ui.book.MoreRecommendActivity;

class MoreRecommendClickListener implements View.OnClickListener {
    final BookshelfFragment.HeaderViewHolder holder;
    final BookshelfFragment fragment;
    MoreRecommendClickListener(BookshelfFragment.HeaderViewHolder headerViewHolder, BookshelfFragment bookshelfFragment) {
        this.holder = headerViewHolder;
        this.fragment = bookshelfFragment;
    }
    @Override
    public void onClick(View view) {
        // The context is taken through holder.fragment rather than the fragment field.
        MoreRecommendActivity.start(holder.fragment.getContext(), "热门推荐");
    }
}
