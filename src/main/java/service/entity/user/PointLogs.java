/*
 * Lists point changes: each Point has a type, id, name, an is_add flag, amount as text and a
 * creation time.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import service.entity.Base;

public class PointLogs extends Base {

    public List<Point> list;

    public static class Point {

        /**
         * type, id and name map by field name.
         */
        public String type;
        public String id;
        public String name;

        //添加积分还是消费积分,  1:添加,0:消费
        @SerializedName("is_add")
        @Expose
        public int isAdd;
        public String amount;//数量

        @SerializedName("create_time")
        @Expose
        public String createTime;
    }
}
