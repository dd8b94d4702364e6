package com.xp.browser.extended.share.item;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.mob.MobSDK;
import com.xp.browser.R;
import com.xp.browser.extended.share.ShareContent;
import com.xp.browser.extended.share.ShareManager;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares one ShareContent to one platform through ShareSDK (MobSDK.init has run in ShareManager):
 * a text/web page share for TYPE_TEXT, an image share for TYPE_IMAGE. A failure (no client app)
 * is shown as a toast.
 */
public abstract class ShareBaseItem implements PlatformActionListener {
    protected final ShareContent shareContent;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected ShareBaseItem(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    /** ShareSDK's platform name (QQ.NAME, Wechat.NAME, ...). */
    protected abstract String platformName();

    /** The content in the platform's share fields. */
    protected Platform.ShareParams buildParams() {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareContent.getTitle());
        sp.setTitleUrl(shareContent.getUrl());
        sp.setText(shareContent.getText());
        sp.setUrl(shareContent.getUrl());
        sp.setSiteUrl(shareContent.getUrl());
        if (shareContent.getType() == ShareManager.TYPE_IMAGE && !TextUtils.isEmpty(shareContent.getImagePath())) {
            sp.setImagePath(shareContent.getImagePath());
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(TextUtils.isEmpty(shareContent.getUrl()) ? Platform.SHARE_TEXT : Platform.SHARE_WEBPAGE);
        }
        return sp;
    }

    /** Hands the content to the platform; the outcome arrives in onComplete / onError / onCancel. */
    public void share() {
        Platform platform = ShareSDK.getPlatform(platformName());
        if (platform == null) {
            onError(null, Platform.ACTION_SHARING, new IllegalStateException("no platform " + platformName()));
            return;
        }
        platform.setPlatformActionListener(this);
        platform.share(buildParams());
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        final Context context = MobSDK.getContext();
        if (context == null) {
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, R.string.share_client_missing, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }
}
