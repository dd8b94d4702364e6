/*
 * Deserialised search answer: an ok flag and the matching books with id, title, author, cover and
 * intro.
 */
package zssqservice.bean;

import java.util.List;

/** Search results. */
public class SearchDetail {
    public boolean ok;
    public List<SearchBooks> books;

    public static class SearchBooks {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
    }
}
