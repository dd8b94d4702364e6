/*
 * Saves a chapter list on the subscribing thread. If the list and its chapters are non-null and
 * non-empty, BookStateManager stores the chapters under the list's _id and then CollectionManager
 * marks that id as saved. It then emits one empty string and completes, even when nothing was
 * stored.
 */
package novel;

import novel.manager.BookStateManager;
import novel.manager.CollectionManager;

import rx.Subscriber;
import rx.Observable;

import service.entity.ChapterList;

class ChapterSaver implements Observable.OnSubscribe<String> {
    final NovelApp app;
    final ChapterList chapterList;

    ChapterSaver(NovelApp app, ChapterList chapterList) {
        this.app = app;
        this.chapterList = chapterList;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        if (chapterList != null && chapterList.chapters != null && chapterList.chapters.size() > 0) {
            BookStateManager.getInstance().saveChapters(NovelApp.getAppContext(), chapterList._id, chapterList);
            CollectionManager.getInstance().markChaptersSaved(chapterList._id);
        }

        subscriber.onNext("");
        subscriber.onCompleted();
    }
}
