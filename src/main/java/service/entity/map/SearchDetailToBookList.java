/*
 * Maps search results into a BookList whose Books list holds one BookModules per found book, in
 * result order, and passes the ok flag through.
 */
package service.entity.map;

import java.util.ArrayList;

import service.entity.BookList;
import service.entity.HomeBookCity;

import zssqservice.bean.SearchDetail;

/**
 * Tags : 搜索结果数据映射
 */
public class SearchDetailToBookList implements IMap<SearchDetail,BookList> {
    @Override
    public BookList map(SearchDetail searchDetail) {

        BookList target = new BookList();
        BookList.Books books = new BookList.Books();
        books.list = new ArrayList<>();
        target.ok = searchDetail.ok;

        // A null books field throws NullPointerException, while zero results give an empty list.
        for (SearchDetail.SearchBooks searchBook : searchDetail.books) {

            HomeBookCity.BookModules book = new HomeBookCity.BookModules();
            book.book_id = searchBook._id;
            book.book_name = searchBook.title;
            book.author = searchBook.author;
            // Covers get the IMG_BASE_URL prefix, and the update time is not copied.
            book.cover = IMG_BASE_URL + searchBook.cover;
            book.short_intro = searchBook.shortIntro;

            books.list.add(book);
        }
        target.data = books;

        return target;
    }
}
