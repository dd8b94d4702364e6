/*
 * Base response, also Serializable, whose oss_url list holds image URLs mapped from the "oss_url"
 * JSON key.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UploadImg extends Base implements Serializable {

    @Expose
    @SerializedName("oss_url")
    public List<String> oss_url;
}
