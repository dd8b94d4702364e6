/*
 * One page of CommentUser entries plus paging fields counts, limit, page and last_page.
 */
package service.entity;

import java.util.List;

public class BookNewAndHot {

    public List<CommentUser> comment_list;
    public int counts;
    public int limit;
    public int page;
    public boolean last_page;


}
