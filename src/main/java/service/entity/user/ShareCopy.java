/*
 * Share text data with title, description, image URL and jump URL, all mapped by explicit JSON
 * keys.
 */
package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareCopy implements Serializable {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("desc")
    @Expose
    public String desc;
    @SerializedName("img_url")
    @Expose
    public String img_url;
    @SerializedName("jump_url")
    @Expose
    public String jump_url;


    @Override
    public String toString() {
        // Labels itself ShareCopyData and prints null fields as null inside the quotes, e.g.
        // title='null'.
        return "ShareCopyData{" +
                "title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", img_url='" + img_url + '\'' +
                ", jump_url='" + jump_url + '\'' +
                '}';
    }
}
