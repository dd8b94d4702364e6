/*
 * Describes one book download job: which book, which chapters and which range, plus status flags
 * and a progress counter that other code reads and updates while the job runs. Three constructors
 * take a BookListsBean, given directly or built from a BookDetail, and copy the identity fields
 * out of it. The one taking raw ids builds a new bean and copies those ids into it.
 * getChapterIndex maps a position in list back to a position in alllist, which only the
 * five-argument constructor fills.
 */
package novel.entity;

import java.io.Serializable;
import java.util.List;

import service.entity.BookDetail;
import service.entity.BookListsBean;
import service.entity.ChapterList;

public class DownloadQueue implements Serializable {
    /**
     * These are the values for the stoping field, which starts at WAITING; no method of this class
     * changes it.
     */
    public static final int WAITING = -1;//等待状态
    public static final int RUN = 0;//正在运行状态
    public static final int STOPING = 1;//停止中
    public static final int STOPED = 2;//已经停止

    public String bookId;
    public String zssqId;
    public String zssqSource;
    public String title;
    public boolean EVENT_CANCEL = false;
    public boolean EVENT_CANCEL_VALUE = false;
    public boolean isStartDownload = false;
    public boolean isDownCache = false;
    public boolean isCancel = false;
    public int stoping = WAITING;
    public boolean isFinish = false;
    public int pregress = 0;
    public int start;
    public int end;
    public List<ChapterList.BookChapter> list;
    public List<ChapterList.BookChapter> alllist;

    /**
     * Converts a 1-based position in list into the 1-based position of the same chapter in
     * alllist, and returns i unchanged when either list is null or i exceeds list.size(). Example:
     * list holds alllist entries 4, 5 and 6, so getChapterIndex(2) takes list.get(1), finds it at
     * index 5 of alllist and returns 6. A chapter absent from alllist gives indexOf -1 and a
     * result of 0; an i of 0 or below makes list.get throw.
     */
    public int getChapterIndex(int i) {
        if (alllist == null || list == null) return i;
        else {
            if (i <= list.size()) {
                ChapterList.BookChapter bookChapter = list.get(i - 1);
                return alllist.indexOf(bookChapter) + 1;
            }
        }
        return i;
    }

    public BookListsBean bookListsBean;

    public DownloadQueue(String title, String bookId, String zssqId, String zssqSource, List<ChapterList.BookChapter> list, int start, int end) {
        this.bookId = bookId;
        this.zssqId = zssqId;
        this.list = list;
        this.start = start;
        this.end = end;
        this.title = title;
        this.zssqSource = zssqSource;
        // A fresh bean is built from the raw ids so that code needing a BookListsBean for this job
        // has one.
        this.bookListsBean = new BookListsBean();
        bookListsBean._id = bookId;
        bookListsBean.setZssqBookId(zssqId);
        bookListsBean.setZssqBookSource(zssqSource);
        bookListsBean.title = title;
    }

    public DownloadQueue(BookListsBean bookListsBean, List<ChapterList.BookChapter> list, int start, int end) {
        this.bookListsBean = bookListsBean;
        this.bookId = bookListsBean._id;
        this.zssqId = bookListsBean.getZssqBookId();
        this.list = list;
        this.start = start;
        this.end = end;
        this.title = bookListsBean.title;
        this.zssqSource = bookListsBean.getZssqBookSource();
    }

    /**
     * buildBean on the detail supplies the bean, and the identity fields are then read back from
     * that bean.
     */
    public DownloadQueue(BookDetail bookDetail, List<ChapterList.BookChapter> list, int start, int end) {
        this.bookListsBean = bookDetail.buildBean();
        this.bookId = bookListsBean._id;
        this.zssqId = bookListsBean.getZssqBookId();
        this.list = list;
        this.start = start;
        this.end = end;
        this.title = bookListsBean.title;
        this.zssqSource = bookListsBean.getZssqBookSource();
    }

    /**
     * Only this constructor sets alllist, which getChapterIndex needs in order to map positions.
     */
    public DownloadQueue(BookListsBean bookListsBean, List<ChapterList.BookChapter> alllist, List<ChapterList.BookChapter> list, int start, int end) {
        this.bookListsBean = bookListsBean;
        this.bookId = bookListsBean._id;
        this.zssqId = bookListsBean.getZssqBookId();
        this.alllist = alllist;
        this.list = list;
        this.start = start;
        this.end = end;
        this.title = bookListsBean.title;
        this.zssqSource = bookListsBean.getZssqBookSource();
    }

    /**
     * Leaves every field at its default, so bookListsBean, list, alllist and the identity strings
     * are null.
     */
    public DownloadQueue() {

    }
}
