/*
 * Remote chapter data source backed by BookObservableApi. getChapterInfo fetches the book's
 * chapter info starting at 0 and passes the result through ChaptersInfoOnSubscribe via flatMap.
 * getChapter requests a body by its link alone.
 */
package novel.ui.read;

import rx.Observable;

import service.api.BookObservableApi;
import service.entity.BookListsBean;
import service.entity.Chapter;
import service.entity.ChaptersInfo;

public class ChapterRepositoryImpl implements ChapterDataSource {


  BookObservableApi api;

  public ChapterRepositoryImpl(BookObservableApi api) {
    super();

    this.api = api;
  }

  @Override
  public Observable<ChaptersInfo> getChapterInfo(BookListsBean book) {
    // Only the single ChaptersInfo built by buildChapters reaches subscribers, not the raw api
    // response.
    return api.getChapterInfoAt(book._id, 0)
      .flatMap((chaptersInfo) -> {

        return buildChapters(book, chaptersInfo);
      });
  }

  Observable<ChaptersInfo> buildChapters(BookListsBean book, ChaptersInfo chaptersInfo) {
    return Observable.create(new ChaptersInfoOnSubscribe(this, book, chaptersInfo));
  }

  @Override
  public Observable<Chapter> getChapter(String partialLink, BookListsBean book) {
    return api.getChapter(partialLink);
  }
}
