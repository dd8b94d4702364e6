/*
 * A cupboard entity keyed by a day key from DbUtil.createDate; remain holds the progress last
 * written for that day.
 */
package novel.db;

public class TaskProgress {
    public Long _id;
    public long remain;
    public int type;
}
