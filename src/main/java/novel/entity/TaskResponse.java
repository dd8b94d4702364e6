/*
 * Gson-mapped shape of a task response: a data object that holds a list of new tasks under the key
 * new_task and a list of daily tasks under daily_task. Both item types bind the same JSON keys.
 * Every field is a String except is_done, which is an int. @SerializedName ties each snake_case
 * key to its camelCase field, and @Expose only matters when the Gson instance is built to exclude
 * fields that lack it.
 */
package novel.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskResponse {

    private TaskList data;

    public static class TaskList {
        @Expose
        @SerializedName("new_task")
        public List<NewTaskItem> newTasks;

        @Expose
        @SerializedName("daily_task")
        public List<DailyTaskItem> dailyTasks;


        public static class NewTaskItem {
            @Expose
            @SerializedName("task_id")
            public String taskId;
            @Expose
            @SerializedName("task_name")
            public String taskName;
            @Expose
            @SerializedName("task_date_step")
            public String taskDateStep;
            @Expose
            @SerializedName("task_type")
            public String taskType;
            @Expose
            @SerializedName("task_order")
            public String taskOrder;
            @Expose
            @SerializedName("task_value")
            public String taskValue;
            @Expose
            @SerializedName("task_status")
            public String taskStatus;
            @Expose
            @SerializedName("task_points")
            public String taskPoints;
            @Expose
            @SerializedName("task_icon")
            public String taskIcon;
            /**
             * This is an int, so a JSON value that cannot be read as an integer makes parsing
             * fail, unlike with the string fields.
             */
            @Expose
            @SerializedName("is_done")
            public int isDone;
        }

        /**
         * It has the same fields and JSON keys as NewTaskItem but is kept as a separate type.
         */
        public static class DailyTaskItem {

            @Expose
            @SerializedName("task_id")
            public String taskId;
            @Expose
            @SerializedName("task_name")
            public String taskName;
            @Expose
            @SerializedName("task_date_step")
            public String taskDateStep;
            @Expose
            @SerializedName("task_type")
            public String taskType;
            @Expose
            @SerializedName("task_order")
            public String taskOrder;
            @Expose
            @SerializedName("task_value")
            public String taskValue;
            @Expose
            @SerializedName("task_status")
            public String taskStatus;
            @Expose
            @SerializedName("task_points")
            public String taskPoints;
            @Expose
            @SerializedName("task_icon")
            public String taskIcon;
            @Expose
            @SerializedName("is_done")
            public int isDone;
        }
    }
}
