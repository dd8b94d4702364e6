/*
 * A Serializable copy of a book's list data that converts to and from the service entities. The
 * constructor copies fields from a BookListsBean. buildBean turns the copy into a BookDetail, and
 * buildBookBean turns it back into a BookListsBean. The two private fields are reached only
 * through the ZssqBookId and ZssqBookSource accessors, and all three conversions use those
 * accessors.
 */
package novel.db;

import com.x.mvp.utils.ValueOfUtils;

import java.io.Serializable;

import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.TagList;

public class BookListsBeanDb implements Serializable {
    /**
     * A numeric key that is set only in the constructor; neither build method reads it.
     */
    public Long _id;
    public String id;
    /**
     * Holds the value of getZssqBookId and setZssqBookId.
     */
    private String _no;
    /**
     * Holds the value of getZssqBookSource and setZssqBookSource.
     */
    private String source_id;
    public String title;
    public String author;
    public String cover;
    public String lastChapter;
    public String updated;
    public String sourceName;
    public String majorCate;
    public String minorCate;
    public String isSerial;
    public int chaptersCount;
    public int type;
    public String defSource;
    public String defSourceName;//"faloo",
    /**
     * Every conversion assigns this by reference, so the copy and the beans it reads from or
     * builds share one Tag object. Serializing this object with a non-null cat also requires Tag
     * to be serializable.
     */
    public TagList.Tag cat;
    public int wordcount;
    public String longIntro;
    public String shortIntro;
    public int latelyFollower;//"6880",
    public boolean isSaveChapterLst = false;

    public String recentReadingTime;

    /**
     * The constructor copies the bean's _id into id. Both build methods copy id, not _id, into the result's _id.
     */
    public BookListsBeanDb(BookListsBean bookListsBean) {
        // The numeric form is what ValueOfUtils.intValueOf returns for the bean's string _id,
        // boxed as a Long.
        this._id = Long.valueOf(ValueOfUtils.intValueOf(bookListsBean._id));
        this.id = bookListsBean._id;
        // Goes through the setters so the values end up in _no and source_id.
        setZssqBookId(bookListsBean.getZssqBookId());
        setZssqBookSource(bookListsBean.getZssqBookSource());
        title = bookListsBean.title;
        author = bookListsBean.author;
        cover = bookListsBean.cover;
        lastChapter = bookListsBean.lastChapter;
        updated = bookListsBean.updated;
        sourceName = bookListsBean.sourceName;
        majorCate = bookListsBean.majorCate;
        minorCate = bookListsBean.minorCate;
        isSerial = bookListsBean.isSerial;
        chaptersCount = bookListsBean.chaptersCount;
        type = bookListsBean.type;
        defSource = bookListsBean.defSource;
        defSourceName = bookListsBean.defSourceName;
        cat = bookListsBean.cat;
        wordcount = bookListsBean.wordcount;
        longIntro = bookListsBean.longIntro;
        shortIntro = bookListsBean.shortIntro;
        this.chaptersCount = bookListsBean.chaptersCount;
        this.latelyFollower = bookListsBean.latelyFollower;
        this.isSaveChapterLst = bookListsBean.isSaveChapterLst;
        this.recentReadingTime = bookListsBean.recentReadingTime;
    }

    /**
     * Builds a BookDetail from this copy. Unlike buildBookBean, it sets no shortIntro,
     * latelyFollower, isSaveChapterLst or recentReadingTime on the result.
     */
    public BookDetail buildBean() {
        BookDetail bookListsBean = new BookDetail();
        bookListsBean._id = id;
        bookListsBean.setZssqBookId(getZssqBookId());
        bookListsBean.setZssqBookSource(getZssqBookSource());
        bookListsBean.title = title;
        bookListsBean.author = author;
        bookListsBean.cover = cover;
        bookListsBean.lastChapter = lastChapter;
        bookListsBean.updated = updated;
        bookListsBean.sourceName = sourceName;
        bookListsBean.majorCate = majorCate;
        bookListsBean.minorCate = minorCate;
        bookListsBean.isSerial = isSerial;
        bookListsBean.chaptersCount = chaptersCount;
        bookListsBean.type = type;
        bookListsBean.defSource = defSource;
        bookListsBean.defSourceName = defSourceName;
        bookListsBean.cat = cat;
        bookListsBean.wordcount = wordcount;
        bookListsBean.longIntro = longIntro;
        bookListsBean.chaptersCount = chaptersCount;
        return bookListsBean;
    }

    /**
     * Rebuilds a BookListsBean. shortIntro is the one field the constructor reads that is not set
     * here.
     */
    public BookListsBean buildBookBean() {
        BookListsBean bookListsBean = new BookListsBean();
        bookListsBean._id = id;
        bookListsBean.setZssqBookId(getZssqBookId());
        bookListsBean.setZssqBookSource(getZssqBookSource());
        bookListsBean.title = title;
        bookListsBean.author = author;
        bookListsBean.cover = cover;
        bookListsBean.lastChapter = lastChapter;
        bookListsBean.updated = updated;
        bookListsBean.sourceName = sourceName;
        bookListsBean.majorCate = majorCate;
        bookListsBean.minorCate = minorCate;
        bookListsBean.isSerial = isSerial;
        bookListsBean.chaptersCount = chaptersCount;
        bookListsBean.type = type;
        bookListsBean.defSource = defSource;
        bookListsBean.defSourceName = defSourceName;
        bookListsBean.cat = cat;
        bookListsBean.wordcount = wordcount;
        bookListsBean.longIntro = longIntro;
        bookListsBean.chaptersCount = chaptersCount;
        bookListsBean.latelyFollower = latelyFollower;
        bookListsBean.isSaveChapterLst = isSaveChapterLst;
        bookListsBean.recentReadingTime = recentReadingTime;
        return bookListsBean;
    }

    public String getZssqBookId() {
        return this._no;
    }

    public String getZssqBookSource() {
        return this.source_id;
    }

    public void setZssqBookId(String zssqBookId) {
        this._no = zssqBookId;
    }

    public void setZssqBookSource(String zssqBookSource) {
        this.source_id = zssqBookSource;
    }
}
