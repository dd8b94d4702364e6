/*
 * Opens a book when a download list row is tapped. A row with isDownCache set opens the reader and
 * closes the list. Other rows open the book's detail page when the network is available; when it
 * is not, they open the reader and close the list.
 */
package novel.ui.download;

import android.view.View;

import novel.entity.DownloadQueue;
import novel.ui.book.BookDetialActivity;
import novel.ui.read.ReadActivityNew;
import novel.utils.NetworkStatus;

import service.entity.BookListsBean;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

class DownloadItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<DownloadQueue> {
    final DownloadActivity activity;

    DownloadItemClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, DownloadQueue downloadQueue, int i) {
        if (downloadQueue.isDownCache) {
            // When the queue carries no full book object, a minimal one is built from the queue's
            // id and title so the reader can still start.
            if (downloadQueue.bookListsBean != null) {
                ReadActivityNew.start(activity, downloadQueue.bookListsBean);
            } else {
                BookListsBean bookListsBean = new BookListsBean();
                bookListsBean._id = downloadQueue.bookId;
                bookListsBean.title = downloadQueue.title;
                ReadActivityNew.start(activity, bookListsBean);
            }
            activity.finish();
        } else {
            // Only this online branch leaves the list activity open, so going back from the detail
            // page returns to the list.
            if (NetworkStatus.isNetworkAvailable(view.getContext())) {
                BookDetialActivity.startActivity(activity, downloadQueue.bookId);
            } else {
                BookListsBean bookListsBean = new BookListsBean();
                bookListsBean._id = downloadQueue.bookId;
                bookListsBean.title = downloadQueue.title;
                ReadActivityNew.start(activity, bookListsBean);
                activity.finish();
            }
        }
    }
}
