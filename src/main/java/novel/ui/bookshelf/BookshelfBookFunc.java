/*
 * Wraps each Base item, with this function and its presenter, in a BookshelfBookTask, so the task
 * runs only once the returned Boolean Observable is subscribed.
 */
package novel.ui.bookshelf;

import rx.Observable;
import rx.functions.Func1;

import service.entity.Base;

/**
 * 将书籍转成布尔值
 */
class BookshelfBookFunc implements Func1<Base, Observable<Boolean>> {

    final BookshelfPresenter presenter;

    BookshelfBookFunc(BookshelfPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Observable<Boolean> call(Base base) {
        return Observable.create(new BookshelfBookTask(this, base));
    }
}
