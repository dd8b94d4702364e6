/*
 * Holds tasks grouped under integer keys of task_list, each group a list of Task entries, and
 * offers two helpers. toString flattens every group in ascending key order. The shared
 * taskOrderComparator orders Task objects by taskOrder. toString does not use the comparator, so
 * it keeps each list's own order.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import service.entity.Base;

public class MyTask extends Base {
    /**
     * Keyed by Integer. toString below walks the keys in ascending order; they need not be contiguous.
     */
    @SerializedName("task_list")
    @Expose
    public HashMap<Integer, List<Task>> list;

    @Override
    public String toString() {
        // A null list makes the TreeMap copy throw NullPointerException, and so does a null key.
        StringBuilder builder = new StringBuilder();
        // Iterates the map's values in ascending key order, so gaps in the keys are fine.
        for (List<Task> tasks : new TreeMap<>(list).values()) {
            for (int i = 0; i < tasks.size(); i++) {
                // Each task is wrapped as {Task{...}} followed by a comma, so two tasks yield
                // "{Task{...}},{Task{...}}," with the trailing comma kept.
                builder.append("{").append(tasks.get(i)).append("},");
            }
        }
        return builder.toString();
    }

    public static class Task {
        @SerializedName("task_id")
        @Expose
        public String taskId;
        @SerializedName("task_date")
        @Expose
        public String taskDate;
        @SerializedName("task_type")
        @Expose
        public int taskType;
        @SerializedName("task_value")
        @Expose
        public long taskValue;
        @SerializedName("task_order")
        @Expose
        public int taskOrder;
        @SerializedName("task_remain_time")
        @Expose
        public long taskRemainTime;

        @Override
        public String toString() {
            return "Task{" +
                    "taskId='" + taskId + '\'' +
                    ", taskDate='" + taskDate + '\'' +
                    ", taskType=" + taskType +
                    ", taskValue=" + taskValue +
                    ", taskOrder=" + taskOrder +
                    ", taskRemainTime=" + taskRemainTime +
                    '}';
        }
    }

    /**
     * Raw Comparator, so any argument that is not a Task throws ClassCastException. It sorts
     * ascending: taskOrder 2 against 5 returns -1, and equal values return 0.
     */
    public static class TaskOrderComparator implements Comparator {


        @Override
        public int compare(Object o1, Object o2) {
            int taskOrder1 = ((Task) o1).taskOrder;
            int taskOrder2 = ((Task) o2).taskOrder;
            if (taskOrder1 > taskOrder2) {
                return 1;
            } else if (taskOrder1 < taskOrder2) {
                return -1;
            }
            return 0;
        }
    }

    public static TaskOrderComparator taskOrderComparator = new TaskOrderComparator();


}
