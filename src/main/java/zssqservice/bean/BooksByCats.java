/*
 * Deserialised answer listing a category's books, each with an id, title, author, cover and short
 * introduction.
 */
package zssqservice.bean;

import java.util.List;

/** Books of a category. */
public class BooksByCats {
    public boolean ok;
    public List<BooksBean> books;

    public static class BooksBean {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
    }
}
