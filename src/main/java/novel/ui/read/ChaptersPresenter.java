/*
 * Takes the book from the intent, gives its id to the activity and loads its chapters.
 * ChapterLoader's result passes through ChapterLoadOnSubscribe on the io thread before the
 * chapters reach the list on the main thread. A tap forwards the position to the reader and closes
 * this screen.
 */
package novel.ui.read;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.x.mvp.base.presenter.BasePresenter;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookListsBean;

/**
 * The table of contents of the book in INTENT_BOOKID: loads its chapter list (server, else the
 * stored list) and opens the reader at the chapter picked.
 */
public class ChaptersPresenter extends BasePresenter<ChaptersActivity> {
    final BookObservableApi api;
    BookListsBean book;

    @Inject
    ChaptersPresenter(BookObservableApi api) {
        this.api = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        book = (BookListsBean) view.getIntent().getSerializableExtra(ChapterFragmentPresenter.EXTRA_BOOKID);
        // With no book in the intent, nothing loads and the list stays empty.
        if (book != null) {
            view.bookId = book._id;
            loadChapters();
        }
    }

    void loadChapters() {
        // The flatMap runs one ChapterLoadOnSubscribe per result, so the list shown is whatever
        // that step emits. Any failure along the chain shows the same fixed message.
        addSubscription(new ChapterLoader(api, book).loadChapters()
                .flatMap(info -> Observable.create(new ChapterLoadOnSubscribe(this, book, info)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> view.showChapters(info.chapterInfo.chapters),
                        e -> view.showMessage("目录加载失败")));
    }

    void postChapterSelected(int position) {
        ReadActivityNew.startAtChapter(view, book, position);
        view.finish();
    }
}
