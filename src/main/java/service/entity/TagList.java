/*
 * Base response typed by a list of Tag; each Tag can nest child Tags in subclass, forming a tree,
 * and BookListsBean.cat refers to one Tag.
 */
package service.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TagList extends Base<List<TagList.Tag>> {
    public static class Tag implements Serializable{
        public String cat_id;
        public String cat_type;
        public String cat_name;
        public String cat_icon;
        public ArrayList<Tag> subclass;
    }
}
