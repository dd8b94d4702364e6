/*
 * Deserialised answer listing a tag's books, with the same fields as a category's books plus an
 * updated time.
 */
package zssqservice.bean;

import java.util.List;

/** Books of a tag. */
public class BooksByTag {
    public boolean ok;
    public List<TagBook> books;

    public static class TagBook {
        public String _id;
        public String title;
        public String author;
        public String cover;
        public String shortIntro;
        public String updated;
    }
}
