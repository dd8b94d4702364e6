/*
 * Base response for one page of replies as CommentUser entries, with paging fields starting at 0
 * and false.
 */
package service.entity;

import java.util.List;

public class ReplayList extends Base {

    public int counts = 0;
    public int limit = 0;
    public int page = 0;
    public boolean last_page = false;
    public List<CommentUser> reply_list;

}
