/*
 * Gson model of a comment's detail: its book, the comment entries and the users who liked it.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentDetail {

    @Expose
    @SerializedName("book_info")
    public BookInfo book_info;
    @Expose
    @SerializedName("comment_info")
    public List<CommentUser> comment_info;
    @Expose
    @SerializedName("like_user_list")
    public List<String> like_user_list;

    public  class BookInfo {
        public String book_author;
        public String book_cover;
        public String book_id;
        public String book_name;
        public String cat_name;
    }
}
