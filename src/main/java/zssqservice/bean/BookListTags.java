/*
 * Deserialised answer that lists book-list tags by name, with an ok flag.
 */
package zssqservice.bean;

import java.util.List;

/** Book-list tags. */
public class BookListTags {
    public boolean ok;
    public List<DataBean> data;

    public static class DataBean {
        public String name;
    }
}
