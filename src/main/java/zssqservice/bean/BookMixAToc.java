/*
 * Deserialised mixed table of contents: an ok flag and one mixToc holding the book id, the
 * chapters' update time and the chapter entries, each with an id, title, link and readability
 * flag.
 */
package zssqservice.bean;

import java.util.List;

/** A book's mixed table of contents. */
public class BookMixAToc {
    public boolean ok;
    public mixToc mixToc;

    public static class mixToc {
        public String _id;
        public String book;
        public String chaptersUpdated;
        public List<Chapters> chapters;

        public static class Chapters {
            public String id;
            public String title;
            public String link;
            public boolean unreadble;
        }
    }
}
