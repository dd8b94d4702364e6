/*
 * Holds a list of UserCommentData entries mixing comment and topic fields with writer data and
 * pictures.
 */
package service.entity;

import java.util.List;

public class UserComment {


    public List<UserCommentData> comment_list;

    /**
     * Most counts and ids are Strings, but reply_id, comment_user_id and vip_status are ints.
     */
    public class UserCommentData{
        public String book_id;
        public String book_name;
        public String comment_time;
        public String comment_content;
        public String comment_id;
        public String topic_id;
        public String content;
        public int vip_status;

        public String reply_count;
        public String head_url;
        public String nick_name;
        public String essence_status;
        public String like_count;//点赞人数
        public String like_people_count;
        public String title;
        public int reply_id;
        public String user_id;
        public int comment_user_id;


        public List<String> comment_picture;
    }
}
