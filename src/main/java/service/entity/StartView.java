/*
 * Holds a counts string and StartData entries, each with a title, click URL and picture, all
 * starting as empty strings.
 */
package service.entity;

import java.util.List;

public class StartView {
    public String counts;
    public List<StartData> list;

    public class StartData {
        public String titile = "";
        public String click_url = "";
        public String pic_normal = "";
    }
}
