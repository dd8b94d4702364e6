// Stand-in for ShareSDK (MobTech), cn.sharesdk.framework.ShareSDK: not served by any registry.
package cn.sharesdk.framework;

import android.content.Context;

import com.mob.MobSDK;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private ShareSDK() {
    }

    /** The platform of that name (QQ.NAME, Wechat.NAME, ...), or null for an unknown name. */
    public static Platform getPlatform(String name) {
        Context c = MobSDK.getContext();
        if (c == null) {
            throw new IllegalStateException("MobSDK.init was not called");
        }
        if (QQ.NAME.equals(name)) return new QQ(c);
        if (QZone.NAME.equals(name)) return new QZone(c);
        if (Wechat.NAME.equals(name)) return new Wechat(c);
        if (WechatMoments.NAME.equals(name)) return new WechatMoments(c);
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(c);
        return null;
    }
}
