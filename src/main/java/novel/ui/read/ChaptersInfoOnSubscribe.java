package novel.ui.read;

import com.x.mvp.BaseApp;

import novel.manager.BookStateManager;

import rx.Observable;
import rx.Subscriber;

import service.entity.BookListsBean;
import service.entity.ChaptersInfo;

/**
 * Keeps the chapter list the server sent for the book, so the book opens without the network
 * (ChapterCacheLoader reads it back), then emits it once.
 */
class ChaptersInfoOnSubscribe implements Observable.OnSubscribe<ChaptersInfo> {
    final ChapterRepositoryImpl repository;
    final BookListsBean book;
    final ChaptersInfo chaptersInfo;

    ChaptersInfoOnSubscribe(ChapterRepositoryImpl repository, BookListsBean book, ChaptersInfo chaptersInfo) {
        this.repository = repository;
        this.book = book;
        this.chaptersInfo = chaptersInfo;
    }

    @Override
    public void call(Subscriber<? super ChaptersInfo> subscriber) {
        if (chaptersInfo != null && chaptersInfo.chapterInfo != null && chaptersInfo.chapterInfo.chapters != null
                && !chaptersInfo.chapterInfo.chapters.isEmpty()) {
            BookStateManager.getInstance().saveChapters(BaseApp.getApplication(), book._id, chaptersInfo.chapterInfo);
        }
        subscriber.onNext(chaptersInfo);
        subscriber.onCompleted();
    }
}
