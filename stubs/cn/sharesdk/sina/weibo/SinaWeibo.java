// Stand-in for ShareSDK (MobTech), cn.sharesdk.sina.weibo.SinaWeibo: not served by any registry.
package cn.sharesdk.sina.weibo;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    public SinaWeibo(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.sina.weibo";
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
