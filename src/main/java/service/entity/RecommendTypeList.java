/*
 * Base response for recommendation sections, with an optional BookCityBanner and a list of
 * RecommendType entries, each of which can hold banners, nav entries and books.
 * getDefaultRecommendTypeList builds a placeholder two-section list without reading any instance
 * state.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import service.entity.user.BookCityBanner;

public class RecommendTypeList extends Base {
    public BookCityBanner bookCityBanner;
    public List<RecommendType> list;
    /**
     * typeId, typeName and typeOrder are Strings mapped from type_id, type_name and type_order.
     */
    public static class RecommendType implements Serializable{
        @Expose
        @SerializedName("type_id")
        public String typeId;
        @Expose
        @SerializedName("type_name")
        public String typeName;
        @Expose
        @SerializedName("type_order")
        public String typeOrder;
        public List<BookCityBanner.Banner> banners;
        public List<BookCityBanner.Nav> nav_list;
        public List<BookListsBean> books;

    }

    /**
     * Returns a new list of size 2: index 0 has typeId "1" with one empty Banner, and index 1 has
     * typeId "10" with five empty Nav entries. typeName, typeOrder and books stay null in both
     * entries.
     */
    public List<RecommendType> getDefaultRecommendTypeList() {
        List<RecommendType> defRecommendTypeList = new ArrayList();
        RecommendType recommendType = new RecommendType();
        recommendType.typeId = "1";
        List<BookCityBanner.Banner> list = new ArrayList<BookCityBanner.Banner>();
        // Banner and Nav are inner classes of BookCityBanner, so each placeholder gets its own new
        // enclosing BookCityBanner.
        list.add(new BookCityBanner().new Banner());
        recommendType.banners = list;
        defRecommendTypeList.add(recommendType);
        RecommendType typeCategory = new RecommendType();
        List<BookCityBanner.Nav> navList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            navList.add(new BookCityBanner().new Nav());
        }
        typeCategory.typeId = "10";
        typeCategory.nav_list = navList;
        // The list holds one entry at this point, so inserting at index 1 appends.
        defRecommendTypeList.add(1, typeCategory);
        return defRecommendTypeList;
    }

}
