/*
 * RxJava 1 contract for loading a book's chapter index and a single chapter by link.
 */
package novel.ui.read;

import service.entity.BookListsBean;
import service.entity.Chapter;
import service.entity.ChaptersInfo;

public interface ChapterDataSource {
    rx.Observable<ChaptersInfo> getChapterInfo(BookListsBean book);

    rx.Observable<Chapter> getChapter(String link, BookListsBean book);
}
