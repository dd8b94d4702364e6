/*
 * Coordinates sharing for one Activity. It builds ShareContent from the current tab, from a title
 * and URL, or from a URL that may be an image, and shows the share dialogs. The chosen share runs
 * as an explicit ACTION_SEND intent to a resolved activity or through a platform share object.
 * getInstance keeps one instance per Activity in a static map until release removes it, and each
 * instance owns its ShareDialog and a Handler. The screenshot path runs scheduleShare, then after
 * a fixed delay DelayedShareTask, shareWithScreenShot and ScreenShotSaveListener, which opens the
 * sheet; sheet taps come back through shareToTarget or startShareIntent.
 */
package com.xp.browser.extended.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.mob.MobSDK;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.MenuManager;
import com.xp.browser.extended.share.item.QQShareItem;
import com.xp.browser.extended.share.item.QZoneShareItem;
import com.xp.browser.extended.share.item.ShareBaseItem;
import com.xp.browser.extended.share.item.SinaWeiboShareItem;
import com.xp.browser.extended.share.item.WechatMomentsShareItem;
import com.xp.browser.extended.share.item.WechatShareItem;
import com.xp.browser.utils.BitmapHelper;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.UrlDownloader;
import com.xp.browser.view.ScreenShotView;

import java.io.File;
import java.util.HashMap;

public class ShareManager {
    /**
     * Keyed by Activity; getInstance creates an entry on first use for each Activity, and it stays
     * until release.
     */
    private volatile static HashMap<Activity, ShareManager> instances = new HashMap<Activity, ShareManager>();
    public static final int TYPE_TEXT = 0;
    public static final int TYPE_IMAGE = 1;
    public static final String MIME_TEXT = "text/plain";
    public static final String MIME_IMAGE = "image/*";
    private static final String SHARE_IMAGE_FILE_NAME = "share.png";
    /**
     * Read from the device's external storage root when the class loads.
     */
    private static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Downloaded share images are written here, while getCachedImagePath points into the app cache
     * directory.
     */
    public static final String SHARE_IMAGE_PATH = STORAGE_ROOT + File.separator + SHARE_IMAGE_FILE_NAME;
    /**
     * Delay in milliseconds between showing the progress dialog and starting the screenshot.
     */
    public static final int SHARE_DELAY_MILLIS = 400;

    Activity activity;
    ShareDialog shareDialog;

    private ShareManager(Activity activity) {
        this.activity = activity;
        shareDialog = new ShareDialog(activity);
        // MobSDK is initialized with each new instance's Activity.
        MobSDK.init(activity);
    }

    private void fillDefaultContent(ShareContent shareContent) {
        // Used on the navigation tab: app name, a fixed share text and the official website URL.
        // No type is set, so it stays TYPE_TEXT.
        shareContent.setTitle(activity.getString(R.string.app_name));
        shareContent.setText(activity.getString(R.string.share_nav));
        shareContent.setUrl(activity.getString(R.string.official_website_url));
        shareContent.setText(activity.getString(R.string.share_nav));
        shareContent.setImagePath(getCachedImagePath());
    }

    private void fillPageContent(ShareContent shareContent) {
        // Page content is text built as start string + tab title + end string, with the URL of
        // MenuManager's current page.
        shareContent.setType(TYPE_TEXT);
        shareContent.setTitle(BrowserController.getInstance().getCurrentTab().getTitle());
        shareContent.setText(activity.getResources().getString(R.string.share_content_start) +
                BrowserController.getInstance().getCurrentTab().getTitle() +
                activity.getResources().getString(R.string.share_content_end));
        shareContent.setUrl(MenuManager.getInstance().getCurrentPage().getUrl());
        shareContent.setImagePath(getCachedImagePath());
    }

    final void shareWithScreenShot(final ShareContent shareContent) {
        ScreenShotView screenShotView = new ScreenShotView(activity, null);
        ScreenShotView.SaveImageCallback callback = new ScreenShotSaveListener(this, shareContent);
        screenShotView.setSaveImageCallBack(callback);
        screenShotView.saveScreenShotSilently();
    }

    /**
     * Created with the constructing thread's Looper, so delayed tasks run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Set by createPlatformShare during shareToTarget, and reset to null first so an earlier share
     * is not run again.
     */
    private ShareBaseItem pendingShare;

    public void scheduleShare(final ShareContent shareContent) {
        shareDialog.showScreenshotDialog();
        // The progress dialog stays up until ScreenShotSaveListener dismisses it after the save.
        handler.postDelayed(new DelayedShareTask(this, shareContent), SHARE_DELAY_MILLIS);
    }

    public static ShareManager getInstance(Activity activity) {
        // The second lookup inside the lock returns an instance that another caller created in the
        // meantime.
        if (instances.get(activity) == null) {
            synchronized (instances) {
                if (instances.get(activity) == null) {
                    synchronized (instances) {
                        instances.put(activity, new ShareManager(activity));
                    }
                }
            }
        }
        return instances.get(activity);
    }

    protected void startShareIntent(ShareItem e, ShareContent shareContent) {
        Intent shareIntent = createIntentIfValid(e, shareContent);
        // A null intent means validation failed; the user sees a toast and no activity is started.
        if (shareIntent == null) {
            if (activity != null) {
                Toast.makeText(activity, R.string.share_info_exception, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        try {
            activity.startActivity(shareIntent);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private Intent createIntentIfValid(final ShareItem e, final ShareContent shareContent) {
        if (shareContent == null) {
            return null;
        }
        if (null == e) {
            return null;
        }
        // Image content needs its file present at imagePath; text content needs a non-empty URL.
        if (TYPE_IMAGE == shareContent.getType() && !new File(shareContent.getImagePath()).exists()) {
            return null;
        }
        if (shareContent.getType() == TYPE_TEXT && TextUtils.isEmpty(shareContent.getUrl())) {
            return null;
        }
        return buildShareIntent(e, shareContent);
    }

    public void dismissShareSheet() {
        if (shareDialog != null) {
            shareDialog.dismissAll();
        }
    }

    public void showShareSheet(ShareContent shareContent) {
        shareDialog.showShare(shareContent);
    }

    private String getCachedImagePath() {
        return PlatformHelper.getCacheDirPath() + File.separator + SHARE_IMAGE_FILE_NAME;
    }

    protected void shareToTarget(ShareItem e, ShareContent shareContent) {
        if (shareContent == null) {
            return;
        }
        pendingShare = null;
        // Items without a matching app name leave pendingShare null, so nothing is shared.
        createPlatformShare(e.getAppName(), shareContent);
        if (pendingShare != null) {
            pendingShare.share();
        }
    }

    public void release() {
        try {
            // Only this manager's map entry is removed; its dialogs are not dismissed here.
            shareDialog = null;
            if (instances != null) {
                instances.remove(activity);
            }
            activity = null;
        } catch (Exception e) {

        }
    }

    /**
     * 构建分享的intent
     */
    private Intent buildShareIntent(ShareItem e, final ShareContent shareContent) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (shareContent.getType() == TYPE_TEXT) {
            shareIntent.setType(MIME_TEXT);
            // Text and URL are concatenated directly, so any separator must already be in the
            // text.
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareContent.getText() + shareContent.getUrl());
        } else if (TYPE_IMAGE == shareContent.getType()) {
            shareIntent.setType(MIME_IMAGE);
            File file = new File(shareContent.getImagePath());
            Uri contentUri;
            // From Android 7.0 (API 24), file URIs may not be passed to other apps, so a
            // FileProvider content URI with a read grant is used; older releases get a plain file
            // URI.
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                contentUri = FileProvider.getUriForFile(BrowserApplication.getInstance(), "com.xp.browser.fileprovider", file);
            }else {
                contentUri = Uri.fromFile(file);
            }
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        }
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        String packageName = e.getPackageName();
        // The explicit component sends the intent straight to the chosen activity, without a
        // chooser.
        ComponentName cName = new ComponentName(packageName, e.getActivityName());
        shareIntent.setPackage(packageName);
        shareIntent.setComponent(cName);
        return shareIntent;
    }

    /**
     * A downloadable URL is fetched on the calling thread and the sheet is shown right away.
     * Otherwise the URL is shared as text, and ImageLoader tries to load it as an image whose
     * callback shows the sheet.
     */
    public ShareContent createShareContent(String url) {
        ShareContent shareContent = new ShareContent();
        if (UrlDownloader.isDownloadable(url)) {
            fetchImageForShare(url, shareContent);
        } else {
            shareContent.setType(ShareManager.TYPE_TEXT);
            shareContent.setText(url);
            shareContent.setUrl(url);
            // The progress dialog is closed before the image attempt; in this branch the sheet
            // appears only through ShareImageCallback.
            shareDialog.dismissScreenshotDialog();
            if (!NetworkUtils.getInstance().isNetworkAvailable(activity)) {
                // When offline, the text content is returned without showing any sheet.
                return shareContent;
            }
            // The callback may later switch this same object to image type, after it has already
            // been returned.
            ImageLoader.getInstance().loadBitmap(url, new ShareImageCallback(shareContent, url));
        }

        return shareContent;
    }

    /**
     * An image that is read, decoded and saved is shared as an image; anything else as its URL.
     */
    private void fetchImageForShare(String url, final ShareContent shareContent) {
        final UrlDownloader urlDownloader;
        shareDialog.dismissScreenshotDialog();
        try {
            urlDownloader = new UrlDownloader(url);
            byte[] data = urlDownloader.download();
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            File file = BitmapHelper.saveBitmapToFile(bitmap, SHARE_IMAGE_PATH);
            // Either branch ends with the sheet being shown on the calling thread.
            if (file != null && file.exists()) {
                shareContent.setType(ShareManager.TYPE_IMAGE);
                shareContent.setImagePath(file.getAbsolutePath());
            } else {
                shareContent.setType(ShareManager.TYPE_TEXT);
                shareContent.setText(url);
                shareContent.setUrl(url);
            }
            showShareSheet(shareContent);
        } catch (Exception e) {
            // What cannot be read or decoded as an image is shared as its URL, as an unsaved
            // image is.
            e.printStackTrace();
            shareContent.setType(ShareManager.TYPE_TEXT);
            shareContent.setText(url);
            shareContent.setUrl(url);
            showShareSheet(shareContent);
        }
    }

    public ShareContent createDefaultShareContent() {
        ShareContent shareContent = new ShareContent();
        // The navigation tab gets the default app content; any other tab shares its own title and
        // URL.
        if (BrowserController.getInstance().isNavigationTab()) {
            fillDefaultContent(shareContent);
        } else {
            fillPageContent(shareContent);
        }
        return shareContent;
    }

    public ShareContent createTextShareContent(String title, String url) {
        ShareContent shareContent = new ShareContent();
        shareContent.setType(ShareManager.TYPE_TEXT);
        shareContent.setTitle(title);
        // Same start + title + end pattern as page content, with the cached image path set even
        // though the type is text.
        shareContent.setText(activity.getResources().getString(R.string.share_content_start) +
                title +
                activity.getResources().getString(R.string.share_content_end));
        shareContent.setUrl(url);
        shareContent.setImagePath(getCachedImagePath());
        return shareContent;
    }

    /**
     * Any value outside the five names, including null, leaves pendingShare unchanged.
     */
    private void createPlatformShare(ShareAppName platform, ShareContent shareContent) {
        if (platform == ShareAppName.QQ) {
            pendingShare = new QQShareItem(shareContent);
        } else if (platform == ShareAppName.Wechat) {
            pendingShare = new WechatShareItem(shareContent);
        } else if (platform == ShareAppName.WechatMoments) {
            pendingShare = new WechatMomentsShareItem(shareContent);
        } else if (platform == ShareAppName.SINA) {
            pendingShare = new SinaWeiboShareItem(shareContent);
        } else if (platform == ShareAppName.QZONE) {
            pendingShare = new QZoneShareItem(shareContent);
        }
    }

    public enum ShareAppName {
        QZONE, QQ, Wechat, WechatMoments, SINA
    }

    /**
     * Receives ImageLoader results for a non-downloadable URL. Every outcome closes the progress
     * dialog, and both a failure and a loaded bitmap end by showing the sheet.
     */
    public class ShareImageCallback implements ImageLoader.ImageLoadCallback {
        private ShareContent content;
        private String imageUrl;

        public ShareImageCallback(ShareContent shareContent, String imageUrl) {
            this.content = shareContent;
            this.imageUrl = imageUrl;
        }

        @Override
        public void onLoadStarted(Drawable drawable) {
            shareDialog.dismissScreenshotDialog();
        }

        @Override
        public void onLoadFailed(Drawable drawable) {
            shareDialog.dismissScreenshotDialog();
            //否则启动分享
            content.setType(ShareManager.TYPE_TEXT);
            content.setText(imageUrl);
            showShareSheet(content);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            shareDialog.dismissScreenshotDialog();
            // Saved to the same SHARE_IMAGE_PATH that fetchImageForShare uses.
            File file = BitmapHelper.saveBitmapToFile(bitmap, ShareManager.SHARE_IMAGE_PATH);
            if (file.exists()) {
                content.setType(ShareManager.TYPE_IMAGE);
                content.setImagePath(file.getAbsolutePath());
            } else {
                content.setType(ShareManager.TYPE_TEXT);
                content.setText(imageUrl);
            }
            //显示分享
            showShareSheet(content);
        }
    }
}
