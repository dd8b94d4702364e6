/*
 * Each row binds one BookListsBean: its title into the title view and its cover URL into the image
 * through Glide, and a click starts ReadActivityNew with that bean. Rows use the same item layout
 * as the author's-books list on the detail screen.
 */
package novel.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

import novel.ui.read.ReadActivityNew;

import service.entity.BookListsBean;

/**
 * The reading history: a cover and a title per book; a tap opens the book where it was left.
 */
public class ReadRecordAdapter extends BaseRecyclerAdapter<BookListsBean, ReadRecordAdapter.RecordHolder> {
    final Context context;

    public ReadRecordAdapter(RecyclerView recyclerView, Context context) {
        super(recyclerView);
        this.context = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_book_detail_book;
    }

    @Override
    protected RecordHolder createViewHolder(View view, int viewType) {
        return new RecordHolder(view);
    }

    @Override
    protected void bindViewHolder(RecordHolder holder, int position, int viewType, boolean editMode) {
        holder.bind(getData().get(position));
    }

    class RecordHolder extends BaseViewHolder<BookListsBean> {
        RecordHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BookListsBean book) {
            ((TextView) itemView.findViewById(R.id.book_detail_book_title)).setText(book.title);
            ImageView cover = itemView.findViewById(R.id.book_detail_book_cover);
            // With no cover the pending Glide load and the image are cleared, since a recycled row
            // would otherwise keep the previous book's cover.
            if (!TextUtils.isEmpty(book.cover)) {
                Glide.with(context).load(book.cover).into(cover);
            } else {
                Glide.with(context).clear(cover);
                cover.setImageDrawable(null);
            }
            // The listener is set again on each bind so a recycled row opens the book it now
            // shows.
            itemView.setOnClickListener(v -> ReadActivityNew.start(context, book));
        }
    }
}
