/*
 * Holds one book's data and turns it into a BookDetail through buildBean. Identity rests on _id:
 * equals and hashCode both use it when it is non-empty and fall back to object identity otherwise,
 * so instances can serve as set members or map keys by that id. The private _no field and the
 * public source_id field are reached through the getZssqBookId/setZssqBookId and
 * getZssqBookSource/setZssqBookSource pairs, and buildBean copies both through those accessors.
 */
package service.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Serializable book entry with two parallel field sets, camelCase (title, shortIntro, wordcount)
 * and snake_case (book_name, short_intro, word_count). buildBean reads only the camelCase set plus
 * type, defSource, defSourceName and comment_count.
 */
public class BookListsBean implements Serializable {
    /**
     * Fixed so serialized instances stay readable after the class changes; altering it makes
     * previously serialized data fail to deserialize.
     */
    private static final long serialVersionUID = -4111483373370097956L;

    /**
     * 书籍原id
     */
    public String _id;
    /**
     * Reachable only through getZssqBookId and setZssqBookId; toString also prints it.
     */
    private String _no;

    /**
     * Reads source_id, the public field declared below, so this accessor and direct field access
     * always see the same value.
     */
    public String getZssqBookSource() {
        return source_id;
    }

    public void setZssqBookSource(String source_id) {
        this.source_id = source_id;
    }

    public String title;//书名
    public String author;//作者
    public String cover;//封面链接
    public String shortIntro;//简介
    public String longIntro;
    public String lastChapter;//最新章节名
    public String updated;//最近更新时间
    public String sourceName;//源名称
    public String source_id;//源id
    public int latelyFollower;//追书人数
    public String majorCate;
    public String minorCate;
    public String isSerial;//连载状态
    public String recentReadingTime;//最近阅读时间
    public int chaptersCount;
    public int wordcount;
    public TagList.Tag cat;
    public boolean haveSave;
    public int unreadCont;//未读章节数
    public boolean wantDel;//移出书架标志
    public boolean recentUpdate;//近期是否更新
    public String localFilePath;//本地存储路径
    /**
     * Separate from type: buildBean copies only type, while source_type has just its own getter
     * and setter.
     */
    public int source_type;

    public int cat_id;
    public String cat_name;
    public String update_time;
    public int comment_count;//评论数量
    public int book_status;
    public int status; //连载状态
    public String book_id;//书籍id
    public String short_intro;//简介
    public String book_name;//书籍名称
    /**
     * A long, unlike the int wordcount that buildBean copies; nothing in this class keeps the two
     * in step.
     */
    public long  word_count;//书籍字数
    public String defSource;//默认源
    public String defSourceName;//默认源名称
    /**
     * Both flags start false on a new bean; buildBean, equals and hashCode read neither of them.
     */
    public boolean isSaveChapterLst = false;
    public int type;
    public boolean isLocalFile=false;


    /**
     * Builds a new BookDetail on each call, copying field by field; object references such as cat
     * are shared, so a change to that Tag shows through both objects.
     */
    public BookDetail buildBean(){
        BookDetail bookDetail = new BookDetail();
        bookDetail._id = _id;
        // Goes through the accessors, so _no and source_id reach the detail's own id and source
        // setters.
        bookDetail.setZssqBookId(getZssqBookId());
        bookDetail.setZssqBookSource(getZssqBookSource());
        bookDetail.title = title;
        bookDetail.author = author;
        bookDetail.cover = cover;
        bookDetail.lastChapter = lastChapter;
        bookDetail.updated = updated;
        bookDetail.sourceName = sourceName;
        bookDetail.majorCate = majorCate;
        bookDetail.minorCate = minorCate;
        bookDetail.isSerial = isSerial;
        bookDetail.chaptersCount = chaptersCount;
        bookDetail.type = type;
        bookDetail.defSource = defSource;
        bookDetail.defSourceName = defSourceName;
        bookDetail.cat = cat;
        bookDetail.wordcount = wordcount;
        bookDetail.longIntro = shortIntro;
        bookDetail.chaptersCount=chaptersCount;
        bookDetail.comment_count=comment_count;

        return bookDetail;
    }

    @Override
    public boolean equals(Object obj) {
        // TextUtils.isEmpty is true for null or length 0, which sends an empty id to identity
        // comparison. Example: two beans with _id "42" but different titles are equal, while two
        // beans with null _id are equal only if they are the same object.
        if(!TextUtils.isEmpty(_id)&&obj instanceof BookListsBean){
            return _id.equals(((BookListsBean) obj)._id);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so beans equal by _id share a hash; changing _id after putting a bean in
        // a HashSet or HashMap leaves it filed under the old hash.
        if(!TextUtils.isEmpty(_id)){
            return _id.hashCode();
        }
        return super.hashCode();
    }

    public String getZssqBookId() {
        return _no;
    }

    public void setZssqBookId(String zssqBookId) {
        this._no = zssqBookId;
    }

    /**
     * Leaves every field at its default: null references, zero numbers, and false for
     * isSaveChapterLst and isLocalFile.
     */
    public BookListsBean() {
    }


    /**
     * Accessors from here down cover the snake_case fields, plus author, cover and
     * recentReadingTime, which both field sets share.
     */
    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public int getCat_id() {
        return cat_id;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getShort_intro() {
        return short_intro;
    }

    public void setShort_intro(String short_intro) {
        this.short_intro = short_intro;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getRecentReadingTime() {
        return recentReadingTime;
    }

    public void setRecentReadingTime(String recentReadingTime) {
        this.recentReadingTime = recentReadingTime;
    }

    /**
     * Returns the long word_count, not the int wordcount that buildBean uses.
     */
    public long getWord_count() {
        return word_count;
    }

    public void setWord_count(long word_count) {
        this.word_count = word_count;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * book_id, book_name, short_intro, word_count, cat_id, cat_name, update_time, status,
     * book_status and source_type are left out, as are recentUpdate, localFilePath and
     * isLocalFile.
     */
    @Override
    public String toString() {
        return "BookListsBean{" +
                "_id='" + _id + '\'' +
                ", _no='" + _no + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", cover='" + cover + '\'' +
                ", shortIntro='" + shortIntro + '\'' +
                ", longIntro='" + longIntro + '\'' +
                ", lastChapter='" + lastChapter + '\'' +
                ", updated='" + updated + '\'' +
                ", sourceName='" + sourceName + '\'' +
                ", source_id='" + source_id + '\'' +
                ", latelyFollower=" + latelyFollower +
                ", majorCate='" + majorCate + '\'' +
                ", minorCate='" + minorCate + '\'' +
                ", isSerial=" + isSerial +
                ", recentReadingTime='" + recentReadingTime + '\'' +
                ", chaptersCount=" + chaptersCount +
                ", wordcount=" + wordcount +
                ", cat=" + cat +
                ", haveSave=" + haveSave +
                ", unreadCont=" + unreadCont +
                ", wantDel=" + wantDel +
                ", type=" + type +
                ", defSource='" + defSource + '\'' +
                ", defSourceName='" + defSourceName + '\'' +
                ", isSaveChapterLst=" + isSaveChapterLst +
                ", comment_count=" + comment_count +
                '}';
    }

}
