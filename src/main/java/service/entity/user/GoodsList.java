/*
 * Gson fills integral and a list of Goods. In each entry, price, status and type arrive as strings
 * while the period time is a long, so numeric comparisons on them need parsing first.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import service.entity.Base;

public class GoodsList extends Base {

    //用户总阅词积分
    public String integral;
    public List<Goods> list;

    //商品列表
    public static class Goods {

        @SerializedName("goods_id")
        @Expose
        public String goodsId;

        /**
         * Unannotated, so it is mapped from the JSON key type.
         */
        public String type;

        //所需阅词积分
        public String price;

        @SerializedName("goods_name")
        @Expose
        public String goodsName;

        //描述
        public String desc;

        //图片
        public String image;

        public String status;

        //周期
        public long time;

        //图标
        public String icon;

    }
}
