/*
 * Builds a fresh BookDetail from another one, copying its fields and turning the relative cover
 * path into a full image address by prefixing IMG_BASE_URL.
 */
package service.entity.map;

import service.entity.BookDetail;
import service.entity.TagList;

/**
 * tags : 书籍详情
 */
public class BookDetialMap implements IMap<BookDetail, BookDetail> {

    @Override
    public BookDetail map(BookDetail bookDetail) {

        BookDetail detail = new BookDetail();

        detail._id = bookDetail._id;
        detail.author = bookDetail.author;
        // This is plain string concatenation: a cover of "/a.jpg" becomes IMG_BASE_URL followed by
        // "/a.jpg", and a null cover becomes the prefix followed by "null".
        detail.cover = IMG_BASE_URL + bookDetail.cover;
        detail.lastChapter = bookDetail.lastChapter;
        detail.longIntro = bookDetail.longIntro;
        detail.serializeWordCount = bookDetail.serializeWordCount;
        detail.title = bookDetail.title;
        detail.updated = bookDetail.updated;
        detail.chaptersCount = bookDetail.chaptersCount;
        // cat gets a new empty Tag instead of the source's value.
        detail.cat = new TagList.Tag();

        detail.majorCate = bookDetail.majorCate;
        detail.minorCate = bookDetail.minorCate;
        // tags and categories are assigned by reference, so the result shares those objects with
        // the input.
        detail.tags = bookDetail.tags;
        detail.categories = bookDetail.categories;

        return detail;
    }
}
