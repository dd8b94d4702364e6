/*
 * Base response with a list of Serializable Range entries: id, title, cover and an is_show_hot
 * int.
 */
package service.entity;

import java.io.Serializable;
import java.util.List;

public class RangeList extends Base {
    public List<Range> ranges;

    public static class Range implements Serializable{
        public String _id;
        public String title;
        public String cover;
        public int is_show_hot;
    }
}
