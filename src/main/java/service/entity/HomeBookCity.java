/*
 * Home page payload: a Banner list and three BookModules lists named recommend, love and look.
 */
package service.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, along with its nested Banner and BookModules types.
 */
public class HomeBookCity implements Serializable {
    public List<Banner> banner;
    public List<BookModules> recommend;
    public List<BookModules> love;
    public List<BookModules> look;

    /**
     * Carries snake_case book fields; word_count is an int here, unlike the long word_count in
     * BookListsBean, and BookWithTimeList also reuses this type.
     */
    public static class BookModules implements Serializable {
        public String book_id;
        public String book_name;
        public String author;
        public String cover;
        public int cat_id;
        public String cat_name;
        public int status;
        public int word_count;
        public String update_time;
        public int source_type;
        public String recentReadingTime;
        public String short_intro;
    }

    /**
     * Pairs an image_url with an int type and a jump string, with no logic of its own.
     */
    public static class Banner implements Serializable {
        public String banner_id;
        public String name;
        public String image_url;
        public int  type;
        public String jump;
    }
}
