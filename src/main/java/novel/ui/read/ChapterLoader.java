/*
 * Loads a book's chapter list and chapter bodies for the reader through ChapterRepositoryImpl. It
 * falls back to the locally saved chapter list whenever the remote list request fails.
 */
package novel.ui.read;

import rx.Observable;

import service.api.BookObservableApi;
import service.entity.BookListsBean;
import service.entity.Chapter;
import service.entity.ChaptersInfo;

public class ChapterLoader {
    public static final int MODE_ALL = 9;
    public static final int MODE_LOCAL = 1;
    public static final int MODE_REMOTE = 2;
    BookListsBean book;

    ChapterRepositoryImpl repository;

    public ChapterLoader(BookObservableApi api, BookListsBean book) {
        super();

        this.book = book;
        this.repository = new ChapterRepositoryImpl(api);
    }

    /**
     * 获取章节列表
     */
    public Observable<ChaptersInfo> loadChapters() {
        // Any error from the remote source switches to ChapterCacheLoader. A subscriber sees an
        // error only when both the remote request and the saved list fail.
        return repository.getChapterInfo(book)
                .onErrorResumeNext(loadChaptersFromCache());
    }

    /**
     * Deferred through Observable.create, so storage is read only when the fallback is actually
     * subscribed.
     */
    Observable<ChaptersInfo> loadChaptersFromCache() {
        return Observable.create(new ChapterCacheLoader(this));
    }

    /**
     * 获取章节详细内容
     */
    public Observable<Chapter> loadChapterContent(String url) {
        return repository.getChapter(url, book);
    }
}
