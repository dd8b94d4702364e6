/*
 * Holds one round of a book-listing event with its times and figures, plus the list of FindBook
 * entries it covers.
 */
package service.entity;

import java.util.List;

public class FindNoAdBook {
    /**
     * Every String field here and in FindBook starts as an empty string instead of null.
     */
    public String id = "";
    public String period = "";//期次了
    public String start_time = "";//活动开始时间
    public String residue_time = "";//活动剩余时间
    public String end_time = "";//活动结束时间
    public String tune_extent = "";//屏蔽指数增涨
    public String create_time = "";//创建时间
    public String delete_status = "";//删除状态
    public List<FindBook> book_list;

    /**
     * Non-static inner class, so creating one in code needs an enclosing FindNoAdBook instance.
     */
    public class FindBook{
        public String book_cover = "";//影响的书封面
        public String book_name = "";//影响的书名称
        public String book_id = "";//影响的书ID
        public String heat = "";//影响的书屏蔽指数增涨
        public String book_author = "";//影响的书作者
        public String cat_name = "";//影响的书分类
        public String book_short_intro = "";//影响的书简介
    }
}
