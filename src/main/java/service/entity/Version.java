/*
 * Base response describing an app version: name, description, file size, icon, a force_update int
 * and a download URL.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Version extends Base {
    @Expose
    public String name;
    @Expose
    public String description;
    @Expose
    public long   file_size;
    @Expose
    public String icon;
    @Expose
    @SerializedName("force_update")
    public int    forceUpdate;
    @Expose
    @SerializedName("download_url")
    public String downloadUrl;
}
