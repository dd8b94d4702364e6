/*
 * Gson model of one comment or reply: the writer's identity, content, like and reply counts, time
 * and attached picture links.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentUser {

    public int book_id;
    public int comment_id;
    public int essence_status;
    public String head_url;
    public int is_like;
    public int like_count;
    public int like_people_count;
    public String nick_name;
    public  int reply_id;

    /**
     * Starts as an empty string, so a bean made through the constructor has non-null content until
     * something sets it.
     */
    public String comment_content ="";
    public int type;
    public int vip_status;
    public int reply_count;

    public int user_id;
    public int comment_user_id;
    public long comment_time;

    @Expose
    @SerializedName("comment_picture")
    public List<String> comment_picture;

}
