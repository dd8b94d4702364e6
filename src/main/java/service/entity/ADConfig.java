/*
 * Gson-mapped ad and feature configuration in which most fields take their JSON keys from
 * @SerializedName.
 */
package service.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ADConfig extends Base {
    /**
     * The JSON key switch is a Java keyword, hence the field name iSwitch.
     */
    @SerializedName("switch")
    @Expose
    public int iSwitch;

    public String channelId;
    @SerializedName("show")
    @Expose
    public int show;
    /**
     * Gson runs the no-arg constructor, so this 10 stays when ad_bg_time is absent, and regPoint's
     * 20 behaves the same way.
     */
    @SerializedName("ad_bg_time")
    @Expose
    public int adGbTime = 10;

    @SerializedName("qq_switch")
    @Expose
    public int qqSwitch;

    @SerializedName("reg_point")
    @Expose
    public int regPoint = 20;

    @SerializedName("qq_no")
    @Expose
    public String qqNno;


    @SerializedName("ent_isopen")
    @Expose
    public int ac_ent_isopen;

    @SerializedName("ent_video")
    @Expose
    public int ent_video;

    @SerializedName("ent_pastatus")
    @Expose
    public int ent_pastatus;

    @SerializedName("ent_url")
    @Expose
    public String entUrl;

    @SerializedName("ent_position")
    @Expose
    public int entPosition;

    @SerializedName("ent_paimage")
    @Expose
    public String ent_paimage;
    @SerializedName("ent_paurl")
    @Expose
    public String ent_paurl;

    @SerializedName("ent_switch")
    @Expose
    public int entSwitch;

    @SerializedName("bookshelf_logo")
    @Expose
    public String bookshelf_logo;


    public int ratio;

    public int wx_switch;
}
