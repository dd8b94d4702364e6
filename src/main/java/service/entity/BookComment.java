/*
 * Pairs a CommentUser list with a Conversion list read from one response.
 */
package service.entity;

import java.util.List;

public class BookComment {

    public List<CommentUser> hot_book_comment;//书友评论列表
    public List<Conversion> hot_topic;    //热门话题列表
}
