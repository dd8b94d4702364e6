/*
 * Maps a BooksByCats result into a BookList whose data holds a Books with one BookModules per
 * book. Each entry copies the id, title, author and short intro, and its cover is prefixed with
 * IMG_BASE_URL.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.BookList;
import service.entity.HomeBookCity;

import zssqservice.bean.BooksByCats;

public class BooksByCatsToBookList implements IMap<BooksByCats, BookList> {
    @Override
    public BookList map(BooksByCats booksByCats) {

        BookList target = new BookList();
        BookList.Books books = new BookList.Books();
        // The list is created before the loop, so an empty books array still yields an empty,
        // non-null list.
        books.list =new ArrayList<>();
        target.ok = booksByCats.ok;

        // A null books field throws NullPointerException.
        for (BooksByCats.BooksBean booksBean : booksByCats.books) {

            HomeBookCity.BookModules book = new HomeBookCity.BookModules();

            book.book_id = booksBean._id;
            book.book_name = booksBean.title;
            book.author = booksBean.author;
            book.cover = IMG_BASE_URL + booksBean.cover;
            book.short_intro = booksBean.shortIntro;

            books.list.add(book);
        }

        target.data = books;

        return target;
    }
}
