/*
 * Holds a flat task list in which each Task maps task_-prefixed JSON keys onto short field names
 * such as name, type and order.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import service.entity.Base;

public class TaskList extends Base {

    public List<Task> list;

    public static class Task {
        @SerializedName("task_id")
        @Expose
        public String taskId;
        @SerializedName("task_name")
        @Expose
        public String name;
        @SerializedName("task_type")
        @Expose
        public int type;
        @SerializedName("task_value")
        @Expose
        public String value;
        @SerializedName("task_points")
        @Expose
        public String points;
        /**
         * order, value and points are text, so sorting by order compares strings unless parsed,
         * while isDone and status are ints.
         */
        @SerializedName("task_order")
        @Expose
        public String order;
        @SerializedName("is_done")
        @Expose
        public int isDone;
        @SerializedName("task_status")
        @Expose
        public int status;
    }
}
