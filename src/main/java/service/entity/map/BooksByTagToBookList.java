/*
 * Maps a BooksByTag result into a BookList with one BookModules per tagged book, in order, and
 * passes the ok flag through.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.BookList;
import service.entity.HomeBookCity;

import zssqservice.bean.BooksByTag;

public class BooksByTagToBookList  implements IMap<BooksByTag,BookList>{
    @Override
    public BookList map(BooksByTag booksByTag) {

        BookList target = new BookList();
        BookList.Books books =new BookList.Books();
        books.list = new ArrayList<>();
        target.ok = booksByTag.ok;

        for (BooksByTag.TagBook tagBook : booksByTag.books) {
            HomeBookCity.BookModules book =new HomeBookCity.BookModules();

            book.book_id = tagBook._id;
            book.book_name = tagBook.title;
            book.author = tagBook.author;
            // A relative cover such as "/c.jpg" becomes IMG_BASE_URL + "/c.jpg".
            book.cover = IMG_BASE_URL + tagBook.cover;
            book.short_intro = tagBook.shortIntro;
            // Unlike BooksByCatsToBookList, this mapper carries the update time over.
            book.update_time = tagBook.updated;

            books.list.add(book);
        }

        target.data =books;

        return target;
    }
}
