/*
 * Reads the book from the launching intent and loads its chapter list on the io thread through
 * ChapterLoader. The chapters are handed to the screen on the main thread. Picking one starts the
 * reader at that position and closes this screen.
 */
package novel.ui.read;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookListsBean;

/**
 * The chapter list of BookChapterActivity: loads it and opens the reader at the chapter picked.
 */
public class ChapterPresenter extends BasePresenter<BookChapterActivity> {
    final BookObservableApi api;
    BookListsBean book;

    @Inject
    ChapterPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // The extra under the book-id key holds the whole serialized book, not just an id.
        book = (BookListsBean) view.getIntent().getSerializableExtra(ChapterFragmentPresenter.EXTRA_BOOKID);
        // Any failure shows a fixed load-failed message rather than the exception text.
        addSubscription(new ChapterLoader(api, book).loadChapters()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> view.showChapters(info.chapterInfo.chapters),
                        e -> view.showMessage("目录加载失败")));
    }

    void selectChapter(int position) {
        ReadActivityNew.startAtChapter(view, book, position);
        view.finish();
    }
}
