/*
 * Reads the saved collection file through CollectionManager and writes it into the app's database
 * helper if it has at least one entry. The subscriber is never signalled, so only a thrown
 * exception reaches it.
 */
package novel;

import java.util.List;

import novel.manager.CollectionManager;

import rx.Subscriber;
import rx.Observable;

import service.entity.BookListsBean;

class BookListsLoader implements Observable.OnSubscribe<String> {
    final NovelApp app;

    BookListsLoader(NovelApp app) {
        this.app = app;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        List<BookListsBean> bookLists = CollectionManager.getInstance().readCollectionFile();
        if (bookLists != null && (bookLists.size() > 0)) {
            app.getDatabaseHelper().putCollectionList(bookLists);
        }
    }
}
