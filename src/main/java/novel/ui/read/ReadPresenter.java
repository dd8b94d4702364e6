/*
 * Presenter for ReadActivityNew. It loads a book's chapter list and chapter bodies, tracks reading
 * through ReadTaskManager, and decides on exit whether to offer adding the book to the shelf.
 * setBook must run before the chapter methods because it builds the ChapterLoader they use, and
 * onCreate builds the theme items, tracker and settings popup. Network work runs on the IO
 * scheduler, results are observed on the main thread, and each Subscription goes to
 * addSubscription.
 */
package novel.ui.read;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.x.mvp.DebugConfig;
import com.x.mvp.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import novel.entity.ReadStats;
import novel.manager.BusEvents;
import novel.manager.CollectionManager;
import novel.manager.ReadTaskManager;
import novel.manager.ReadTheme;
import novel.read.widget.page.ChapterItem;
import novel.ui.dialog.BookSourceDialog;
import novel.ui.dialog.CommitDialog;
import novel.ui.dialog.LstDialog;
import novel.ui.dialog.VideoPopup;
import novel.utils.EventLogger;
import novel.utils.NetworkStatus;
import novel.utils.ToastHelper;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.APIException;
import service.api.BookObservableApi;
import service.entity.BookListsBean;
import service.entity.ChapterList;
import service.entity.user.UserInfo;

class ReadPresenter extends BasePresenter<ReadActivityNew> {

    BookObservableApi api;
    /**
     * Five fixed problem labels added in the constructor, plus one extra entry when
     * DebugConfig.DEBUG is set; showSourceList displays them.
     */
    ArrayList<String> tips;
    BookListsBean book;
    LstDialog chapterListDialog;
    CommitDialog addShelfDialog;
    ChapterLoader chapterLoader;
    ReadTaskManager bookTracker;
    ChapterList chapterList;
    List<ReadStats> pages;
    ReadAdManager loader;
    BookSourceDialog sourceDialog;
    VideoPopup readSettingDialog;

    ArrayList<View> views = new ArrayList<>();

    /**
     * Set when the presenter is constructed; checkAddShelf compares the elapsed reading time
     * against it.
     */
    long startTime = System.currentTimeMillis();

    @Inject
    ReadPresenter(BookObservableApi api) {
        this.api = api;
        tips = new ArrayList<>();
        tips.add("章节顺序错乱");
        tips.add("内容缺失");
        tips.add("没有更新");
        tips.add("乱码错别字");
        tips.add("排版混乱");


        if (DebugConfig.DEBUG) {
            tips.add("test");
        }
    }

    /**
     * Never returns null: with no book set, it returns a new empty bean that is not stored.
     */
    public BookListsBean getBook() {
        if (book != null) {
            return book;
        } else {
            return new BookListsBean();
        }
    }

    public String getBookSource() {
        if (book != null) {
            return book.getZssqBookSource();
        } else {
            return "";
        }

    }

    public void checkAddShelf() {
        // The dialog is built on first use and reused afterwards.
        if (addShelfDialog == null) {
            addShelfDialog = new CommitDialog(view, "取消", "确定", "加入书架");
            addShelfDialog.setListener(new ReadDialogCallback(this));
        }

        // The limit is 1000*60*5 = 300000 ms. For example, leaving after 6 minutes with a book not
        // yet collected shows the dialog, while leaving after 4 minutes finishes at once. book
        // must already be set.
        if (System.currentTimeMillis() - startTime > 1000 * 60 * 5 && !CollectionManager.getInstance().isInCollection(book._id)) {
            addShelfDialog.showWithMessage("加入书架，下次继续阅读ヽ(ﾟ▽ﾟ)ノ");
        } else {
            view.finish();
        }

    }

    public void stopTimer() {
        if (bookTracker != null) {
            bookTracker.pause();
        }
    }

    /**
     * //停止定时任务
     */
    @Override
    public void onDestroy() {
        // Releases the ad manager, tracker and settings popup and dismisses the shelf dialog
        // before the base teardown. readSettingDialog is nulled so a repeated call skips it.
        if (loader != null) {
            loader.release();
        }
        if (bookTracker != null) {
            bookTracker.release();
        }
        if (addShelfDialog != null) addShelfDialog.dismiss();


        if (readSettingDialog != null) {
            readSettingDialog.release();
            readSettingDialog = null;
        }
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        if (bookTracker != null) {
            bookTracker.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bookTracker != null) {
            bookTracker.resume();
        }
    }

    /**
     * Replaces the loader together with the book, so later chapter requests target the new book.
     * It also records the book as last read.
     */
    public void setBook(BookListsBean bean) {
        this.book = bean;
        this.chapterLoader = new ChapterLoader(api, book);

        CollectionManager.getInstance().saveLastReadBook(bean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);

        pages = ReadTheme.buildThemeItems(0);

        bookTracker = new ReadTaskManager(api, 2);

        initData();

        // The cast requires the attached view to be an Activity.
        readSettingDialog = new VideoPopup((Activity) view,   view);
    }

    public UserInfo.User getUser() {
        return api.getUser();
    }


    void addBookToShelf() {

        EventLogger.getInstance().logEvent("addbookself",1);

        CollectionManager.getInstance()
                .addToCollection(book);

        ToastHelper.showShortUncached("已加入书架");
    }

    public void initData() {
    }


    public void loadChapters() {
        // subscribeOn(io) runs the remote request and any cache fallback off the main thread, and
        // observeOn delivers the view calls on it.
        Subscription subscription = chapterLoader.loadChapters()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        (data) -> {
                            if (data != null) {
                                this.chapterList = data.chapterInfo;
                                // A value of 1 disables page control; any other value leaves it
                                // unchanged.
                                if (chapterList.is_time_limit == 1) {
                                    view.pageController.setEnabled(false);
                                }
                                view.showChapters(data.chapterInfo.chapters);
                            }
                        }, (e) -> {

                            // Only errors that survived the loader's cache fallback arrive here.
                            if (e instanceof APIException) {
                                view.showMessage(((APIException) e).getMsg());
                            } else {
                                if (!NetworkStatus.isNetworkAvailable(view.getBaseContext())) {
                                    view.showMessage("网络不可用，请检查网络");
                                } else {
                                    view.showMessage("当前书源不可用，尝试换源阅读！");
                                }
                            }
                        },
                        () -> {

                        });
        addSubscription(subscription);
    }

    public String getBookId() {

        if (book != null) {
            return book._id;
        }

        return "";
    }


    void addToShelf(boolean finish) {

        // An already-collected book returns at once: no request is made, and the view is not
        // finished even when finish is true.
        if (CollectionManager.getInstance().isInCollection(book._id)) {
            return;
        }

        Subscription subscription = api.getBookDetailAsync(book._id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe((data) -> {

                            view.dismissProgressDialog();

                            // The bean built from the fetched detail is stored, not the current
                            // book.
                            BookListsBean bean = data.buildBean();

                            EventLogger.getInstance().logEvent("addbookself",1);

                            CollectionManager.getInstance().addToCollection(bean);
                            BusEvents.postChapterList(bean._id, chapterList);
                            view.showMessage("已加入书架");


                            // With finish true the view closes after success, error and completion
                            // alike.
                            if (finish)
                                view.finish();
                        },
                        (e) -> {
                            if (finish)
                                view.finish();
                        },
                        () -> {
                            if (finish)
                                view.finish();

                        });
        addSubscription(subscription);
    }

    void showSourceList(String key) {

        // The dialog is built once and always lists tips.
        if (chapterListDialog == null) {
            chapterListDialog = new LstDialog(view);
            chapterListDialog.setListener(new ChapterListDialogCallback(this));
        }

        chapterListDialog.showItems(tips);
    }

    void loadBookDetail(String id) {
        Subscription subscription =
                api.getBookDetailAsync(id)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe((data) -> {

                            // Fills book only when none is set, so a book given to setBook is
                            // kept. chapterLoader is not created here.
                            if (book == null) {
                                book = data.buildBean();
                            }

                        }, (e) -> {
                            System.out.println(e + "");

                        }, () -> {


                        });
        addSubscription(subscription);
    }


    /**
     * index is handed to ChapterContentSubscriber, which uses it to pick the chapter title the
     * body is saved under.
     */
    public void loadChapterContent(String url, int index) {
        Subscription subscription = chapterLoader.loadChapterContent(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ChapterContentSubscriber(this, index));


        addSubscription(subscription);
    }

    @Deprecated
    public void cacheChapters(List<ChapterItem> data) {
        // Runs only when a non-empty chapter list is loaded, then starts one content request per
        // item, each with its own subscription.
        if (chapterList != null && chapterList != null && chapterList.chapters != null && chapterList.chapters.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ChapterItem item = data.get(i);
                loadChapterContent(item.getLink(), item.index);
            }
        }
    }

}
