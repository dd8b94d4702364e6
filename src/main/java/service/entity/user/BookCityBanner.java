/*
 * Describes the book-city banner payload that Gson fills from JSON. Its data field wraps a list of
 * Banner and a list of Nav entries, each with a type, share flag, title, link, icon and optional
 * ShareCopy. Nav also carries configure_id and nav_id, and Banner carries banner_id and book_id.
 * Nothing here computes anything.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import service.entity.Base;

public class BookCityBanner extends Base {

    public BookCityBannerData data;

    public class Nav implements Serializable {

        @SerializedName("configure_id")
        @Expose
        public String configure_id;
        @SerializedName("nav_id")
        @Expose
        public String nav_id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("is_share")
        @Expose
        public int is_share;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("link_url")
        @Expose
        public String link_url;
        @SerializedName("icon")
        @Expose
        public String icon;

        //分享文案数据
        public ShareCopy activity_list;
    }

    public class Banner implements Serializable {
        @SerializedName("banner_id")
        @Expose
        public String banner_id;
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("book_id")
        @Expose
        public String book_id;
        @SerializedName("is_share")
        @Expose
        public int is_share;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("link_url")
        @Expose
        public String link_url;
        @SerializedName("icon")
        @Expose
        public String icon;

        //分享文案数据
        public ShareCopy activity_list;
    }

    /**
     * Either list is null when its key is missing from the JSON, so callers check before
     * iterating.
     */
    public class BookCityBannerData implements Serializable {
        public List<Banner> banner_list;
        public List<Nav> nav_list;
    }


}
