/*
 * Sign-in calendar: list holds one Sign per day with a signed flag, type, point and day number as
 * text, and date as a long.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import service.entity.Base;

public class SignList extends Base {

    public List<Sign> list;

    public static class Sign {
        //1:已签到，0未签到
        @SerializedName("is_signed")
        @Expose
        public int isSigned;
        public String type;
        public String point;
        @SerializedName("day_no")
        @Expose
        public String dayNo;

        public long date;
    }
}
