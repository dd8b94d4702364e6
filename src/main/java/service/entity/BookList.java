/*
 * List response whose data Books holds raw HomeBookCity.BookModules; getBookList converts them
 * into BookListsBean entries once and caches the result.
 */
package service.entity;

import java.util.ArrayList;
import java.util.List;

public class BookList extends Base<BookList.Books> {

    public static class Books {
        public int count;
        public List<HomeBookCity.BookModules> list;

        private List<BookListsBean> bookLists = new ArrayList<>();

        public List<BookListsBean> getBookList() {
            // Conversion runs only while the cache is empty and list is non-null; once the cache
            // is filled, later changes to list are not reflected, and a null list returns the
            // empty cache.
            if (bookLists.isEmpty() && list != null) {
                for (HomeBookCity.BookModules book : list) {
                    BookListsBean bean = new BookListsBean();
                    bean._id = book.book_id;
                    bean.cat_id = book.cat_id;
                    bean.cat_name = book.cat_name;
                    bean.author = book.author;
                    bean.cover = book.cover;
                    bean.shortIntro = book.short_intro;
                    bean.type = book.source_type;
                    bean.recentReadingTime = book.recentReadingTime;
                    bean.title = book.book_name;
                    bean.wordcount = book.word_count;
                    // The int status becomes text, so a status of 1 gives isSerial "1".
                    bean.isSerial = String.valueOf(book.status);
                    bookLists.add(bean);
                }
            }
            // Returns the cache itself, so a caller's edits change what later calls return.
            return bookLists;

        }

    }

}
