/*
 * Emits a book's chapter list to an RxJava subscriber after two side effects. First it updates the
 * stored collection entry when the fetched list is longer than the stored count. Then it posts the
 * list on the event bus unless BookStateManager already holds the book's id. When nothing throws,
 * the subscriber gets exactly the ChaptersInfo given to the constructor, followed by completion.
 */
package novel.ui.read;

import novel.manager.BookStateManager;
import novel.manager.BusEvents;
import novel.manager.CollectionManager;

import rx.Observable;
import rx.Subscriber;

import service.entity.BookListsBean;
import service.entity.ChaptersInfo;

class ChapterLoadOnSubscribe implements Observable.OnSubscribe<ChaptersInfo> {
    final ChaptersPresenter presenter;
    final BookListsBean bookList;
    final ChaptersInfo chaptersInfo;

    ChapterLoadOnSubscribe(ChaptersPresenter presenter, BookListsBean bookList, ChaptersInfo chaptersInfo) {
        this.presenter = presenter;
        this.bookList = bookList;
        this.chaptersInfo = chaptersInfo;
    }

    @Override
    public void call(Subscriber<? super ChaptersInfo> subscriber) {
        // The stored record is updated only for books already in the collection; any other book
        // goes straight to the bus step and the emission.
        if (CollectionManager.getInstance().findBook(bookList._id) != null && chaptersInfo != null) {
            if (chaptersInfo.chapterInfo != null && chaptersInfo.chapterInfo.chapters != null && chaptersInfo.chapterInfo.chapters.size() > 0) {
                // The count only grows. With a stored count of 120 and 125 fetched chapters,
                // chaptersCount becomes 125 and lastChapter takes the title at index 124. A list
                // of equal or smaller size leaves the record as it was.
                if ((chaptersInfo.chapterInfo.chapters.size() > bookList.chaptersCount)) {
                    bookList.chaptersCount = chaptersInfo.chapterInfo.chapters.size();
                    bookList.lastChapter = chaptersInfo.chapterInfo.chapters.get(bookList.chaptersCount - 1).title;
                    CollectionManager.getInstance().mergeBook(bookList);
                }
            }
        }

        if (!BookStateManager.getInstance().contains(bookList._id)) {
            BusEvents.postChapterList(bookList._id, chaptersInfo.chapterInfo);
        }
        subscriber.onNext(chaptersInfo);
        subscriber.onCompleted();
    }
}
