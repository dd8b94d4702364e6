/*
 * A cupboard entity whose single row, _id 1, holds the collection list as a JSON string in lst.
 */
package novel.db;

public class BookLst {
    public Long _id;
    public String lst;
}
