/*
 * Gson TypeToken subclass that records List<BookListsBean> as a runtime generic type, so Gson can
 * deserialize a JSON array into BookListsBean items.
 */
package novel.ui.book;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import service.entity.BookListsBean;

class BookListTypeToken extends TypeToken<List<BookListsBean>> {
    final ReadRecordPresenter presenter;


    BookListTypeToken(ReadRecordPresenter presenter) {
        this.presenter = presenter;
    }
}
