/*
 * Wraps one TopicDetailData: the topic's text, counts, timestamps, cover and the users in
 * like_user_list.
 */
package service.entity;

import java.util.List;

public class TopicDetail {
    public TopicDetailData topic_info;

    public class TopicDetailData {
        public String replay_count;
        public String topic_id;
        public String user_topic_like;
        public String initiator;
        public String like_count;
        public int is_like;
        public String topic_title;
        public String content;
        public String create_time;
        public String update_time;
        public String cover;
        public String pv;
        public List<TopicDetailHead> like_user_list;

    }

    /**
     * Holds only a head_url, so like_user_list gives the head images of users who liked the topic.
     */
    public class TopicDetailHead {
        public String head_url;
    }
}
