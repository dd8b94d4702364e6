/*
 * One page of friends, where counts, page, limit and the last_page flag describe paging and list
 * holds the Friend entries.
 */
package service.entity;

import java.util.List;

public class BookFriend {
    public int counts;
    public int page;
    public int limit;
    public boolean last_page;
    public List<Friend> list;

    public class Friend {
        public String user_id;
        public String nick_name;
        public String head_url;
        public int info_status;
        public int vip_status;
    }
}
