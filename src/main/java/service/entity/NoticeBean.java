/*
 * One page of Notice messages, each with id, text, long creation time and int type.
 */
package service.entity;

import java.util.List;

public class NoticeBean {

    public int counts;
    public int limit;
    public int page;
    public boolean last_page;
    public List<Notice> list;

    public class Notice{
        public int message_id ;
        public String message_content ;
        public long create_time ;
        public int type ;
    }


}
