/*
 * Holds a count string, a vip_status flag and a list of TopicCommentData entries, each a comment
 * with its writer, likes and pictures.
 */
package service.entity;

import java.util.List;

public class TopicComment {

    public String counts;
    public int vip_status;
    public List<TopicCommentData> comment_list;


    public class TopicCommentData {
        public String user_id;
        public String comment_id;
        public String nick_name;
        public String head_url;
        public int vip_status;
        public String comment_time;
        public String comment_content;
        public int essence_status;
        public int is_like;
        public String like_count;
        public String topic_id;
        /**
         * Reuses TopicDetail.TopicDetailData, so a comment can carry the full data of its topic.
         */
        public TopicDetail.TopicDetailData topic_info;
        public String counts;
        public List<String> comment_picture;
    }
}
