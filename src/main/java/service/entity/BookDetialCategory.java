/*
 * Ad response extending BaseAd, whose JSON data array becomes the adMembers list of AdMember
 * entries.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookDetialCategory extends BaseAd {
    @SerializedName("data")
    @Expose
    public List<AdMember> adMembers;

    public class AdMember {

        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("url")
        @Expose
        public String url;


        @SerializedName("image")
        @Expose
        public String image;

        /**
         * category is filled from the JSON key book_id, not from a key named category.
         */
        @SerializedName("book_id")
        @Expose
        public String category;


        @SerializedName("status")
        @Expose
        public String status;


    }
}
