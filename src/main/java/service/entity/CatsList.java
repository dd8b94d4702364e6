/*
 * Base response holding a list of Serializable Cat entries, each with id, name, cover and book
 * count.
 */
package service.entity;

import java.io.Serializable;
import java.util.List;

public class CatsList extends Base {
    public List<Cat> cats;

    public static class Cat implements Serializable {
        public String _id;
        public int bookCount;
        public String cover;
        public String name;
    }
}
