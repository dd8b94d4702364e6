// Stand-in for ShareSDK (MobTech), cn.sharesdk.tencent.qzone.QZone: not served by any registry.
package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String getClientPackage() {
        return "com.qzone";
    }

    public static class ShareParams extends Platform.ShareParams {
    }
}
