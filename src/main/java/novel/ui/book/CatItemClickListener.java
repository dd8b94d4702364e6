/*
 * Item click listener for CatActivity's book list: a tapped BookListsBean opens the book detail
 * screen with only the book's _id, and the position is ignored.
 */
package novel.ui.book;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.BookListsBean;

class CatItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BookListsBean> {
    final CatActivity activity;

    CatItemClickListener(CatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(View itemView, BookListsBean bookListsBean, int position) {
        BookDetialActivity.startActivity(activity,bookListsBean._id);
    }
}
