/*
 * Caps BookDetialActivity's catalog adapter at four rows: with 10 entries getItemCount reports 4,
 * and with 3 entries it reports 3.
 */
package novel.ui.book;

import androidx.recyclerview.widget.RecyclerView;

class LimitedBookDetailAdapter extends BookDetialActivity.CatalogAdapter {

    final BookDetialActivity activity;


    LimitedBookDetailAdapter(BookDetialActivity activity, RecyclerView view) {
        // CatalogAdapter is an inner class, so its constructor needs the enclosing activity, given
        // through the qualified super call.
        activity.super(view);
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() <= 4 ? super.getItemCount() : 4;
    }
}
