/*
 * Plain holder for a topic's title, description, cover, reply count and id, with topic_id starting
 * at 0.
 */
package service.entity;

public class Conversion {

    public String describe;
    public String cover;
    public int replay_count;
    public String title;
    public int topic_id = 0;

}
