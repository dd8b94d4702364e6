/*
 * One page of Interaction records with paging fields counts, limit, page and last_page. Each
 * record joins a user's comment or reply with the book or topic it concerns and its picture links.
 */
package service.entity;

import java.util.List;

public class InteractionBean {

    public int counts;
    public int limit;
    public int page;
    public boolean last_page;
    public List<Interaction> list;

    /**
     * Non-static inner class; comment_id and reply_id are ints while book_id and topic_id are
     * Strings.
     */
    public class Interaction{
        public int comment_id ;
        public int comment_only_id ;
        public int user_id ;
        public String nick_name ;
        public String head_url ;
        public int vip_status ;
        public long time ;
        public String content ;
        public String book_name ;
        public String book_id ;
        public int reply_id ;
        public int like_count ;
        public int type ;
        public String title ;
        public String topic_id ;
        public String reply_content ;
        public List<String> comment_picture ;
        public List<String> topic_picture ;
        public List<String> reply_picture ;
    }


}
