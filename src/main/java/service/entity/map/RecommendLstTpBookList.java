/*
 * Turns recommended book lists into BookList entries, one BookModules per booklist. The book
 * fields are reused to hold each list's id, title, author, cover and description.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.BookList;
import service.entity.HomeBookCity;

import zssqservice.bean.RecommendBookList;

/**
 * Tags : 推荐榜数据映射
 */
public class RecommendLstTpBookList implements IMap<RecommendBookList,BookList> {
    @Override
    public BookList map(RecommendBookList recommendBookList) {

        BookList target =new BookList();
        BookList.Books books = new BookList.Books();
        books.list = new ArrayList<>();
        target.ok = recommendBookList.ok;

        // A null booklists field throws NullPointerException, and the output keeps source order.
        for (RecommendBookList.RecommendBook recommendBook : recommendBookList.booklists) {

            HomeBookCity.BookModules book = new HomeBookCity.BookModules();

            // The id comes from the source's id field rather than _id, and desc fills short_intro.
            book.book_id = recommendBook.id;
            book.book_name = recommendBook.title;
            book.author = recommendBook.author;
            book.cover = IMG_BASE_URL + recommendBook.cover;
            book.short_intro = recommendBook.desc;
            books.list.add(book);
        }
        target.data = books;
        return target;
    }
}
