/*
 * Opens the book detail screen for a tapped list item, choosing the launch variant by the fragment
 * presenter's type.
 */
package novel.ui.book;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.BookListsBean;

class BookLstItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BookListsBean> {
    final BookLstFragment fragment;

    BookLstItemClickListener(BookLstFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(View itemView, BookListsBean bookListsBean, int position) {
        // Only type 4 passes extras: a fixed label string and the presenter's "RangeId" parameter.
        // Every other type opens the detail screen with the book id alone.
        if (fragment.presenter.getType()==4){
            BookDetialActivity.startActivityWithExtras(fragment.getContext(),bookListsBean._id, "\u6392\u884c\u699c",fragment.presenter.getParam("RangeId"));
        }else {
            BookDetialActivity.startActivity(fragment.getContext(),bookListsBean._id);
        }
    }
}
