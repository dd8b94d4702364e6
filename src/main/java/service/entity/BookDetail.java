/*
 * Book detail response that carries both flat top-level fields and a nested data payload whose
 * info, category and author parts are Info records. buildBean turns data.info into a BookListsBean
 * and also copies the zssq id and source, which BookDetailOnSubscribe may have set from
 * sourceName.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BookDetail extends Base<BookDetail.BookDetailIntern> implements Serializable {


    public String _id;
    public String title;
    public String author;
    public String cover;
    /**
     * Read from the JSON key sourceType; defSource below likewise comes from sourceUrl.
     */
    @SerializedName("sourceType")
    @Expose
    public int type;
    public int book_friend;
    public String longIntro;

    public String sourceName;

    public String defSourceName;

    @SerializedName("sourceUrl")
    @Expose
    public String defSource;
    public List<String> tags;
    public int wordcount;

    public int chaptersCount;
    public int serializeWordCount;
    public TagList.Tag cat;
    public List<String> categories;
    public String majorCate;
    public String minorCate;
    public String lastChapter;
    public String isSerial;
    public String updated;
    public int book_status;
    public int comment_count;

    /**
     * _no and source_id are private and are reached only through the getZssqBook and setZssqBook
     * accessors.
     */
    private String _no;

    public String getZssqBookId() {
        return _no;
    }

    public String getZssqBookSource() {
        return source_id;
    }

    private String source_id;


    public void setZssqBookId(String zssqBookId) {
        this._no = zssqBookId;
    }

    public void setZssqBookSource(String zssqBookSource) {
        this.source_id = zssqBookSource;
    }


    public class Info {
        public int book_id;
        public int cat_id;
        public String cat_name;
        public String book_tags;
        public String book_name;
        public String author;
        public String cover;
        public String short_intro;
        public int source_type;

        public int chapter_id;
        public String chapter_name;
        public int word_count;
        public int status;
        public int book_status;
        public int chapter_count;

    }


    /**
     * Needs data and data.info to be non-null. Numbers become text through string concatenation:
     * book_id 42 gives _id "42" and status 1 gives isSerial "1". sourceName gets the numeric
     * source_type as text rather than this object's sourceName, source_type also fills type, and
     * short_intro fills both intros.
     */
    public BookListsBean buildBean() {
        BookListsBean bean = new BookListsBean();
        bean._id = "" + this.data.info.book_id;
        bean.setZssqBookId(getZssqBookId());
        bean.setZssqBookSource(getZssqBookSource());
        bean.title = this.data.info.book_name;
        bean.author = this.data.info.author;
        bean.cover = this.data.info.cover;
        bean.source_type = this.data.info.source_type;
        bean.sourceName = "" + this.data.info.source_type;
        bean.isSerial = "" + this.data.info.status;
        bean.type = this.data.info.source_type;
        bean.wordcount = this.data.info.word_count;
        bean.longIntro = this.data.info.short_intro;
        bean.shortIntro = this.data.info.short_intro;
        bean.chaptersCount = this.data.info.chapter_count;
        bean.book_status = this.data.info.book_status;
        return bean;
    }

    /**
     * In this data payload, info feeds buildBean, while the category and author lists are left to
     * callers.
     */
    public static class BookDetailIntern {
        public Info info;
        public List<Info> category;
        public List<Info> author;
    }


}
