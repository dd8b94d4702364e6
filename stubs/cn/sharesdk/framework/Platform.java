// Stand-in for ShareSDK (MobTech), cn.sharesdk.framework.Platform: not served by any registry.
// Sharing hands the content to the platform's own client app through Android's ACTION_SEND
// (text, or an image file), the way ShareSDK does for client-side sharing; without the client
// installed it answers onError.
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_SHARING = 9;
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    protected final Context context;
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Package of the platform's client app. */
    protected abstract String getClientPackage();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public Context getContext() {
        return context;
    }

    public boolean isClientValid() {
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Builds the intent that hands the content to the client. */
    public Intent buildShareIntent(ShareParams sp) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        String path = sp.getImagePath();
        if (sp.getShareType() == SHARE_IMAGE && !TextUtils.isEmpty(path) && new File(path).exists()) {
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        } else {
            intent.setType("text/plain");
            StringBuilder text = new StringBuilder();
            if (!TextUtils.isEmpty(sp.getText())) {
                text.append(sp.getText());
            }
            if (!TextUtils.isEmpty(sp.getUrl()) && text.indexOf(sp.getUrl()) < 0) {
                text.append(' ').append(sp.getUrl());
            }
            intent.putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        }
        if (!TextUtils.isEmpty(sp.getTitle())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, sp.getTitle());
        }
        intent.setPackage(getClientPackage());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void share(ShareParams sp) {
        Intent intent = buildShareIntent(sp);
        try {
            if (!isClientValid()) {
                throw new ActivityNotFoundException(getName() + " client is not installed");
            }
            context.startActivity(intent);
            // onComplete fires here as soon as the client's screen is started, before the user has
            // shared anything; ShareSDK reports completion only after the client returns.
            if (listener != null) {
                listener.onComplete(this, ACTION_SHARING, new HashMap<String, Object>());
            }
        } catch (RuntimeException e) {
            if (listener != null) {
                listener.onError(this, ACTION_SHARING, e);
            }
        }
    }

    /** Content to share; the keys follow ShareSDK's names. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public ShareParams() {
        }

        public void setTitle(String title) { params.put("title", title); }
        public String getTitle() { return (String) params.get("title"); }
        public void setText(String text) { params.put("text", text); }
        public String getText() { return (String) params.get("text"); }
        public void setUrl(String url) { params.put("url", url); }
        public String getUrl() { return (String) params.get("url"); }
        public void setTitleUrl(String url) { params.put("titleUrl", url); }
        public String getTitleUrl() { return (String) params.get("titleUrl"); }
        public void setSite(String site) { params.put("site", site); }
        public void setSiteUrl(String url) { params.put("siteUrl", url); }
        public void setImagePath(String path) { params.put("imagePath", path); }
        public String getImagePath() { return (String) params.get("imagePath"); }
        public void setImageUrl(String url) { params.put("imageUrl", url); }
        public String getImageUrl() { return (String) params.get("imageUrl"); }
        public void setShareType(int type) { params.put("shareType", type); }

        public int getShareType() {
            Object t = params.get("shareType");
            return t instanceof Integer ? (Integer) t : SHARE_TEXT;
        }

        public HashMap<String, Object> toMap() {
            return params;
        }
    }
}
