/*
 * Deserialised list of recommended book lists, each with an id, title, author, cover and
 * description.
 */
package zssqservice.bean;

import java.util.List;

/** Recommended book lists. */
public class RecommendBookList {
    public boolean ok;
    public List<RecommendBook> booklists;

    public static class RecommendBook {
        public String id;
        public String title;
        public String author;
        public String cover;
        public String desc;
    }
}
