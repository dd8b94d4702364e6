/*
 * A cupboard entity whose row _id 1 stores a StartView as a JSON string in lst.
 */
package novel.db;

public class StartData {
    public Long _id;
    public String lst;
}
