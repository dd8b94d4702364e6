package zssqservice.bean;

import java.util.List;

/** A book's table of contents from one source. */
public class BookAtoc {
    public String _id;
    public String updated;
    public List<ChaptersBean> chapters;

    public static class ChaptersBean {
        public String title;
        public String link;
        public boolean unreadble;
    }
}
