/*
 * Serializable chapter listing: a list of BookChapter entries plus update time, source type and
 * ids. BookChapter is also used by ChaptersInfoNew, so changes to its fields affect both
 * responses.
 */
package service.entity;

import java.io.Serializable;
import java.util.List;

public class ChapterList implements Serializable {
    public String updated;
    public String sourceType;
    public String _id;
    public List<BookChapter> chapters;
    public String book;

    public long chapter_id;
    public String title;
    public int is_time_limit; //是否限时

    /**
     * start, end and chapter_id are longs, while source_type and currency are ints.
     */
    public static class BookChapter implements Serializable {
        public long start;
        public long end;
        public String title;
        public String link;
        public String _id;
        public String id;
        public boolean isVip;
        public int source_type;
        public int currency;
        public long chapter_id;
        public boolean isDownload;
        public String sourceName;
        public boolean unreadble;
    }

}
