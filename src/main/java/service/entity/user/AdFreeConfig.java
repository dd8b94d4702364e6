package service.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import service.entity.Base;

/**
 * 描述：整点免广告实体类
 */
public class AdFreeConfig extends Base {
    //是否开启广告
    @SerializedName("ad_is_open")
    @Expose
    public int adIsOpen;
    //倒计时秒数
    @SerializedName("ad_expire_time")
    @Expose
    public int adExpireTime;
}
