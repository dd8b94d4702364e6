/*
 * Holds a list of TopicSquareData entries, each a topic with title, description, cover, view and
 * like counts, and an is_hot int.
 */
package service.entity;

import java.util.List;

public class TopicSquare {
    public List<TopicSquareData> list;

    public class TopicSquareData {
        public String replay_count;
        public String topic_id;
        public String topic_title;
        public String describe;
        public String pv;
        public String cover;
        public int is_hot;
        public String like_count;
    }
}
