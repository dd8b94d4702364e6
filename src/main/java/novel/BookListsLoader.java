package novel;

import java.util.List;

import novel.manager.CollectionManager;

import rx.Xa;
import rx.ha;

import service.entity.BookListsBean;

class BookListsLoader implements ha.a_2<String> {
    final NovelApp app;

    BookListsLoader(NovelApp app) {
        this.app = app;
    }

    @Override
    public void call(Xa<? super String> subscriber) {
        List<BookListsBean> bookLists = CollectionManager.getInstance().readCollectionFile();
        if (bookLists != null && (bookLists.size() > 0)) {
            app.getDatabaseHelper().putCollectionList(bookLists);
        }
    }
}
