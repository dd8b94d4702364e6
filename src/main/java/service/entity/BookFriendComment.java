/*
 * Response of comment and ranking data: summary counts, a list of ranked users and a comment_list
 * of comments. The counts arrive as Strings, so arithmetic needs them parsed first.
 */
package service.entity;

import java.util.List;

public class BookFriendComment {

    public String comment_count;
    public String like_count;
    public String reply_comment_count;
    public String influence;
    public String rank;
    public List<BookFriendRankData> list;
    public List<BookFriendCommentData> comment_list;

    /**
     * A rank entry can nest a HomeBookCity and a threeData list of further entries of its own
     * type.
     */
    public class BookFriendRankData {
        public String user_id;
        public String nick_name;
        public String head_url;
        public String influence;
        public String info_status;
        public String sort_tag;
        public int vip_status;
        public HomeBookCity homeBookCity;
        public List<BookFriendRankData> threeData;

    }

    public class BookFriendCommentData {
        public String comment_id;
        /**
         * comment_user_id is an int while user_id is a String, so comparing them needs a
         * conversion.
         */
        public int comment_user_id;
        public String comment_time;
        public String comment_content;
        public String reply_comment_count;
        public List<String> comment_picture;
        public String like_count;
        public int is_like;
        public String essence_status;  //是否是精华
        public String user_id;
        public String nick_name;
        public String head_url;
        public String reply_count;
        public int vip_status;
        public String book_id;
        public String book_name;
        public String book_cover;
        public String book_author;


    }
}
