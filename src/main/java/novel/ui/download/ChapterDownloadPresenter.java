/*
 * Loads a book's chapter list and keeps the user's chapter selection for the download screen. init
 * reads the book from the activity's intent and, if one is there, builds a ChapterLoader and calls
 * loadChapters. loadChapters fetches on the io scheduler, delivers on the main thread, stores the
 * chapters and shows them. select, deselect, toggleSelectAll and clearSelection edit
 * selectedChapters and report its size to the view. downloadSelected turns the selection into a
 * DownloadQueue for DownloadBookService and closes the screen.
 */
package novel.ui.download;

import com.x.mvp.base.recycler.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import novel.entity.DownloadQueue;
import novel.manager.CollectionManager;
import novel.service.DownloadBookService;
import novel.ui.read.ChapterLoader;
import novel.utils.EventLogger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.APIException;
import service.api.BookObservableApi;
import service.entity.BookListsBean;
import service.entity.ChapterList;

public class ChapterDownloadPresenter extends BasePresenter<ChapterDownloadActivity> {
    /**
     * init casts the value stored under this key to a serialized BookListsBean, so callers must
     * put the whole book object here, not a plain id.
     */
    public static final String bookIdExtra = "INTENT_BOOKID";
    public static final String lastPosExtra = "INTENT_LAST_POS";

    BookObservableApi api;

    @Inject
    ChapterDownloadPresenter(BookObservableApi api) {
        this.api = api;
    }

    /**
     * Stays null until loadChapters succeeds; toggleSelectAll returns early while it is null.
     */
    List<ChapterList.BookChapter> chapters;
    List<ChapterList.BookChapter> selectedChapters = new ArrayList<>();

    public void select(ChapterList.BookChapter chapter) {
        // Removing before adding keeps one entry per chapter (matched by equals) and moves a
        // chapter selected again to the end. For example, selecting A, B, then A leaves [B, A]
        // with size 2.
        selectedChapters.remove(chapter);
        selectedChapters.add(chapter);
        view.updateSelectionInfo(selectedChapters.size());
    }

    public boolean isSelected(ChapterList.BookChapter chapter) {
        return selectedChapters.contains(chapter);
    }

    public void deselect(ChapterList.BookChapter chapter) {
        selectedChapters.remove(chapter);
        view.updateSelectionInfo(selectedChapters.size());
    }

    BookListsBean bookInfo;
    ChapterLoader chapterLoader;

    @Override
    public void init() {
        bookInfo = (BookListsBean) view.getIntent().getSerializableExtra(bookIdExtra);
        // Without a book in the intent, chapterLoader stays null, so loadChapters must only run
        // after this branch has set it.
        if (bookInfo != null) {
            chapterLoader = new ChapterLoader(api, bookInfo);
            loadChapters();
        }
    }

    public void toggleSelectAll() {
        if (chapters == null) {
            return;
        }
        // Any nonzero selection, even a partial one, is cleared, and only an empty selection
        // selects all. For example, 3 of 10 selected becomes 0, and 0 selected becomes 10. The
        // adapter is notified in both cases so the rows are redrawn.
        if (selectedChapters.size() != 0) {
            selectedChapters.clear();
            view.updateSelectionInfo(selectedChapters.size());
            view.createAdapter().notifyDataSetChanged();
        } else {
            selectedChapters.clear();
            selectedChapters.addAll(chapters);
            view.updateSelectionInfo(selectedChapters.size());
            view.createAdapter().notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        selectedChapters.clear();
        view.updateSelectionInfo(selectedChapters.size());
    }

    public void downloadSelected() {
        // With an empty selection nothing happens. Otherwise the book is added to the collection
        // and the event is logged before the queue is built.
        if (selectedChapters.size() > 0) {
            EventLogger.getInstance().logEvent("addbookself", 1);
            CollectionManager.getInstance().addToCollection(bookInfo);

            // The queue gets the full chapter list and the selection, together with the literal 1
            // and the selection size.
            DownloadQueue downloadQueue = new DownloadQueue(bookInfo, chapters, selectedChapters, 1, selectedChapters.size());
            DownloadBookService.addDownload(downloadQueue);
            // The screen closes right after queuing, and the download continues through
            // DownloadBookService.
            view.finish();
        }
    }

    public void loadChapters() {
        // Each terminal callback (success, error and completion) dismisses this dialog, so it
        // never stays open once the stream ends.
        view.showProgressDialog();
        addSubscription(chapterLoader.loadChapters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(chapterInfo -> {
                    chapters = chapterInfo.chapterInfo.chapters;
                    view.showChapters(chapters);
                    view.dismissProgressDialog();
                }, throwable -> {
                    // An APIException shows its own message as a toast; any other failure shows a
                    // fixed message that the network is unavailable.
                    if (throwable instanceof APIException) {
                        view.showToast(((APIException) throwable).getMsg());
                    } else {
                        view.showMessage("当前网络不可用");
                    }
                    view.dismissProgressDialog();
                }, () -> {
                    view.dismissProgressDialog();
                }));
    }

    @Override
    public void onPageChanged(int i) {

    }
}
