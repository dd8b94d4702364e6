/*
 * Base response for one user: user_info entries plus that user's book comments as HeComment and
 * topic comments as HeTopConver.
 */
package service.entity;

import java.util.List;

import service.entity.user.HeUserInfo;

public class PersonalData extends Base {

    public List<HeUserInfo> user_info;
    public List<HeComment> book_comment;
    public List<HeTopConver> topic_comment;


    /**
     * like_count and reply_count are Strings here, while ids and create_time are numeric.
     */
    public class HeComment {
        public int book_id;
        public String book_name;
        public int comment_id;
        public long create_time;
        public int essence_status;
        public String content;
        public String like_count;
        public int reply_id;
        public String reply_count;
        public int type;
        public String reply_content;
        public List<String> comment_picture;
        public List<String> reply_picture;
    }

    /**
     * essence_status is a String here but an int in HeComment, so code reading both needs separate
     * handling.
     */
    public class HeTopConver {
        public int comment_id;
        public String content;
        public long create_time;
        public String essence_status;
        public int topic_id;
        public String topic_name;
        public List<String> topic_picture;
    }
}
