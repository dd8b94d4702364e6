/*
 * Holds the task centre response. Its list groups three task lists, under the keys new_task,
 * daily_task and read_task, plus an ad URL, and all three share the DailyTaskBean shape. Each bean
 * carries identifiers, icons, status, point and progress figures, ordering and a link. Only
 * task_type and is_done are typed as int.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import service.entity.Base;

/**
 * 描述：新任务列表
 */
public class NewTaskList extends Base {

    /**
     * Maps by field name from the JSON key list, and stays null when that key is absent.
     */
    public ListBean list;

    public static class ListBean {

        @SerializedName("new_task")
        @Expose
        public List<DailyTaskBean> new_task;
        @SerializedName("daily_task")
        @Expose
        public List<DailyTaskBean> daily_task;
        @SerializedName("read_task")
        @Expose
        public List<DailyTaskBean> read_task;
        @SerializedName("adver_url")
        @Expose
        public String adver_url;

        public static class DailyTaskBean {
            @SerializedName("task_id")
            @Expose
            public String task_id;
            @SerializedName("task_name")
            @Expose
            public String task_name;
            @SerializedName("task_icon")
            @Expose
            public String task_icon;
            @SerializedName("task_icon_backup")
            @Expose
            public String task_icon_backup;
            @SerializedName("task_status")
            @Expose
            public String task_status;
            @SerializedName("task_type")
            @Expose
            public int task_type;
            /**
             * Numeric-looking values such as points, progress and order are Strings. Gson stores a
             * JSON number here as its text, and ordering by task_order as text puts "10" before
             * "9".
             */
            @SerializedName("task_points")
            @Expose
            public String task_points;
            @SerializedName("obtain_points")
            @Expose
            public String obtain_points;
            @SerializedName("task_read_total")
            @Expose
            public String task_read_total;
            @SerializedName("task_value")
            @Expose
            public String task_value;
            @SerializedName("task_read_num")
            @Expose
            public String task_read_num;
            @SerializedName("task_date_step")
            @Expose
            public String task_date_step;
            @SerializedName("task_order")
            @Expose
            public String task_order;
            @SerializedName("task_link_url")
            @Expose
            public String task_link_url;
            /**
             * This is an int, unlike task_status above, which arrives as a String.
             */
            @SerializedName("is_done")
            @Expose
            public int is_done;
        }
    }
}
