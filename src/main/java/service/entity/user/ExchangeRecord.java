/*
 * Holds exchange records parsed by Gson: list contains one Record per exchange, with goods id,
 * name, amount, creation time and an integer expire time.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import service.entity.Base;

public class ExchangeRecord extends Base {

    public List<Record> list;

    public static class Record {
        /**
         * Has no annotation, so it maps by its field name, as amount does.
         */
        public int type;
        @SerializedName("goods_id")
        @Expose
        public String goodsId;
        // 兑换数量
        public String amount;
        @SerializedName("goods_name")
        @Expose
        public String goodsName;
        // 时间
        @SerializedName("create_time")
        @Expose
        public String createTime;
        // 有效时间
        @SerializedName("expire_time")
        @Expose
        public int expireTime;
    }

}
