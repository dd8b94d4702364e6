/*
 * Deserialised answer for one ranking: an ok flag and a ranking whose books each carry an id,
 * title, author, cover, intro and update time.
 */
package zssqservice.bean;

import java.util.List;

/** One ranking and its books. */
public class Rankings {
    public boolean ok;
    public RankingBean ranking;

    public static class RankingBean {
        public List<BooksBean> books;

        public static class BooksBean {
            public String _id;
            public String title;
            public String author;
            public String cover;
            public String shortIntro;
            public String updated;
        }
    }
}
