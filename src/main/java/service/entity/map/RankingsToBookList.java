/*
 * Converts one ranking's books into a BookList of BookModules. Each entry carries the id, title,
 * author, intro and update time, and its cover is prefixed with IMG_BASE_URL.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.BookList;
import service.entity.HomeBookCity;

import zssqservice.bean.Rankings;

/**
 * Tags : 排行榜搜索数据映射
 */
public class RankingsToBookList implements IMap<Rankings,BookList> {
    @Override
    public BookList map(Rankings rankings) {

        BookList target = new BookList();

        BookList.Books books =new BookList.Books();
        books.list =new ArrayList<>();
        target.ok = rankings.ok;

        // rankings.ranking and its books must be non-null, and an empty books list gives an empty,
        // non-null list.
        for (Rankings.RankingBean.BooksBean booksBean : rankings.ranking.books) {
            HomeBookCity.BookModules book = new HomeBookCity.BookModules();

            book.book_id = booksBean._id;
            book.book_name = booksBean.title;
            book.author = booksBean.author;
            book.cover = IMG_BASE_URL + booksBean.cover;
            book.short_intro = booksBean.shortIntro;
            book.update_time = booksBean.updated;
            books.list.add(book);
        }
        target.data = books;

        return target;
    }
}
