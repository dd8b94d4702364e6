/*
 * Plain profile object, not a Base subclass. It holds counters for reads, replies, likes, topics
 * and comments, status ints, avatar and nickname, influence as text, and recent books as
 * RecentReadBean entries.
 */
package service.entity.user;

import java.util.List;

public class HeUserInfo {

    public int read_time;
    public int reply_count;
    public int like_count;
    public int topic_comment_count;
    public int topic_count;
    public int vip_status;
    public int sex_status;
    public String head_url;
    public String nick_name;
    public int read_book_count;//阅读过的书的数量
    public int comment_count;

    public String influence;//影响力

    //最近阅读的书籍列表
    public List<RecentReadBean> read_books;

    public static class RecentReadBean {
        public String book_cover;
        public String book_id;
        public String book_name;

    }


}
