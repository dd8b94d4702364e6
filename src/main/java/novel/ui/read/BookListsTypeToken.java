/*
 * Gson type token capturing List<BookListsBean>, so JSON can be parsed into that generic list
 * despite type erasure.
 */
package novel.ui.read;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import service.entity.BookListsBean;

class BookListsTypeToken extends TypeToken<List<BookListsBean>> {
    final ReadActivityNew activity;
    BookListsTypeToken(ReadActivityNew activity){
        this.activity = activity;
    }
}
