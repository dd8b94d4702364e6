/*
 * Represents a book on the shelf, with its metadata, reading and update state, and an optional
 * chapter list, and can travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must use the same order and types field by field. The chapter list is not
 * written, so a copy made through a Parcel comes back with bookChapterList null. CollBookCreator,
 * held in CREATOR, rebuilds instances from a Parcel. setLocal and setIsLocal write the same field,
 * and so do setUpdateFlag and setIsUpdateFlag.
 */
package novel.read.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import service.entity.ChapterList;

public class CollBookBean implements Parcelable {
    /**
     * Type codes that no method of this class reads.
     */
    public static final int TYPE_UPDATE = 1;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_LOCAL = 2;
    /**
     * Android looks up this static CREATOR field by name to unmarshal the class, so renaming or
     * removing it breaks reading from a Parcel.
     */
    public static final Parcelable.Creator<CollBookBean> CREATOR = new CollBookCreator();
    private String bookId;
    private String title;
    private String author;
    private String shortIntro;
    private String cover;
    private boolean hasCp;
    private int latelyFollower;
    private double retentionRatio;
    private String updated;
    private int chaptersCount;
    private String lastChapter;
    /**
     * This list is not part of the Parcel form; it exists only in memory.
     */
    private List<ChapterList.BookChapter> bookChapterList;
    private String lastRead;
    /**
     * Defaults to true, and the no-arg and Parcel constructors set it again before anything reads
     * it.
     */
    private boolean updateFlag = true;
    private boolean local = false;

    /**
     * Sets every field except bookChapterList, which stays null until setBookChapterList is
     * called; the _id argument becomes bookId.
     */
    public CollBookBean(String _id, String title, String author, String shortIntro, String cover, boolean hasCp,
                        int latelyFollower, double retentionRatio, String updated, String lastRead, int chaptersCount, String lastChapter, boolean updateFlag, boolean local) {
        this.bookId = _id;
        this.title = title;
        this.author = author;
        this.shortIntro = shortIntro;
        this.cover = cover;
        this.hasCp = hasCp;
        this.latelyFollower = latelyFollower;
        this.retentionRatio = retentionRatio;
        this.updated = updated;
        this.lastRead = lastRead;
        this.chaptersCount = chaptersCount;
        this.lastChapter = lastChapter;
        this.updateFlag = updateFlag;
        this.local = local;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getChaptersCount() {
        return chaptersCount;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setShortIntro(String shortIntro) {
        this.shortIntro = shortIntro;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLatelyFollower() {
        return latelyFollower;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public String getBookId() {
        return bookId;
    }

    public boolean isHasCp() {
        return hasCp;
    }

    public boolean isLocal() {
        return local;
    }

    public boolean isUpdateFlag() {
        return updateFlag;
    }

    @Override
    public String toString() {
        // The output includes bookChapterList, so a long chapter list makes this string large.
        return "CollBookBean{" +
                "_id='" + bookId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", shortIntro='" + shortIntro + '\'' +
                ", cover='" + cover + '\'' +
                ", hasCp=" + hasCp +
                ", latelyFollower=" + latelyFollower +
                ", retentionRatio=" + retentionRatio +
                ", updated='" + updated + '\'' +
                ", lastRead='" + lastRead + '\'' +
                ", chaptersCount=" + chaptersCount +
                ", lastChapter='" + lastChapter + '\'' +
                ", isUpdate=" + updateFlag +
                ", isLocal=" + local +
                ", bookChapterList=" + bookChapterList +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: five strings, then hasCp as a byte, then an int, a double, two
        // strings, an int, a string and two flag bytes. Each boolean goes out as 1 or 0. Any
        // change here needs the same change in the Parcel constructor.
        dest.writeString(this.bookId);
        dest.writeString(this.title);
        dest.writeString(this.author);
        dest.writeString(this.shortIntro);
        dest.writeString(this.cover);
        dest.writeByte(this.hasCp ? (byte) 1 : (byte) 0);
        dest.writeInt(this.latelyFollower);
        dest.writeDouble(this.retentionRatio);
        dest.writeString(this.updated);
        dest.writeString(this.lastRead);
        dest.writeInt(this.chaptersCount);
        dest.writeString(this.lastChapter);
        dest.writeByte(this.updateFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.local ? (byte) 1 : (byte) 0);
    }

    public void setHasCp(boolean hasCp) {
        this.hasCp = hasCp;
    }

    public void setLatelyFollower(int latelyFollower) {
        this.latelyFollower = latelyFollower;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public void setLastRead(String lastRead) {
        this.lastRead = lastRead;
    }

    public void setUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public boolean getUpdateFlag() {
        return updateFlag;
    }

    public void setUpdated(String updated) {
        this.updated = updated;
    }

    public double getRetentionRatio() {
        return retentionRatio;
    }

    public void setRetentionRatio(double retentionRatio) {
        this.retentionRatio = retentionRatio;
    }

    public void setIsLocal(boolean local) {
        this.local = local;
    }

    public void setIsUpdateFlag(boolean updateFlag) {
        this.updateFlag = updateFlag;
    }

    public String getCover() {
        return cover;
    }

    public boolean getHasCp() {
        return hasCp;
    }

    public void setChaptersCount(int chaptersCount) {
        this.chaptersCount = chaptersCount;
    }

    public List<ChapterList.BookChapter> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * Stores the given list itself and rewrites every chapter's _id to this book's id, so call
     * setBookId first or the chapters take the old id. A null list is assigned and then makes the
     * loop throw a NullPointerException.
     */
    public void setBookChapterList(List<ChapterList.BookChapter> bookChapterList) {
        this.bookChapterList = bookChapterList;
        for (ChapterList.BookChapter bookChapter : this.bookChapterList) {
            bookChapter._id = getBookId();
        }
    }

    public String getAuthor() {
        return author;
    }

    /**
     * Repeats the field defaults: the update flag is on and the book is not local.
     */
    public CollBookBean() {
        this.updateFlag = true;
        this.local = false;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, and any non-zero byte
     * counts as true. The last two reads overwrite the defaults set at the top.
     */
    protected CollBookBean(Parcel in) {
        this.updateFlag = true;
        this.local = false;
        this.bookId = in.readString();
        this.title = in.readString();
        this.author = in.readString();
        this.shortIntro = in.readString();
        this.cover = in.readString();
        this.hasCp = in.readByte() != 0;
        this.latelyFollower = in.readInt();
        this.retentionRatio = in.readDouble();
        this.updated = in.readString();
        this.lastRead = in.readString();
        this.chaptersCount = in.readInt();
        this.lastChapter = in.readString();
        this.updateFlag = in.readByte() != 0;
        this.local = in.readByte() != 0;
    }
}
