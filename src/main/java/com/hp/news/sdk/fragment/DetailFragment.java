/*
 * Shows a news article or ad page in a WebView and handles back navigation, sharing and downloads
 * started from the page. newInstance copies the launching intent's URL extra, data URI and article
 * into the arguments, and onCreate rebuilds an intent from them. onActivityCreated then uses that
 * intent to pick the URL, bind views, configure and load the WebView, and apply the theme. The
 * WebView clients drive the progress bar, loading image and title. The download listener either
 * hands media to another app or queues a DownloadManager request whose completion receiver can
 * start the package installer.
 */
package com.hp.news.sdk.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hp.news.R;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.utils.BrowserSettings;
import com.news.sdk.utils.NetWorkUtils;
import com.news.sdk.utils.Tools;
import com.news.sdk.dialog.INightModeView;

import java.io.Serializable;
import java.lang.reflect.Method;

@SuppressLint({"ValidFragment", "NewApi"})
public class DetailFragment extends BaseFragment implements INightModeView {

    private WebView mWebView;
    private LinearLayout mGoBack;
    private ViewGroup vgShare;
    private ImageView mLoading;
    private ProgressBar progressBar;
    private ImageView mAppBarImage;
    private RelativeLayout mRootView;
    private TextView mTitleBarBackTitle;
    private Activity mActivity;
    // Set by initData from the intent's data URI, or else from the article. It stays null when
    // neither is present, and then initWebView loads nothing.
    private String news_url;
    private Intent mIntent;
    private View mView;
    private String news_title;
    // True only when the URL extra equals one of the two outside-launch markers. Back handling
    // then reopens the app's launcher activity, and the flag is cleared once that happens.
    private boolean isFromOutSide;
    // Set by the first navigation that passes through shouldOverrideUrlLoading. Until then
    // setTitle leaves the title bar text alone.
    private boolean mClickLoad;
    private Article mNews;//从item传过来的数据
    private BroadcastReceiver receiver;
    // Id returned by the latest enqueue. Each receiver compares against its own captured copy, so
    // a later download overwriting this field does not affect earlier receivers.
    private long downloadId;
    /**
     * 用于响应点击事件
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vId = v.getId();
            if (vId == R.id.back) {
                onBackPressed();
            } else if (vId == R.id.share) {
                share();
            }
        }
    };

    public static DetailFragment newInstance(Intent intent) {
        return getDetailFragment(intent);
    }

    @NonNull
    private static DetailFragment getDetailFragment(Intent intent) {
        DetailFragment detailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        // The URL extra is read as a Serializable and cast. It also serves as the outside-launch
        // marker checked in initOutSidemsg.
        String webUrl = (String) intent.getSerializableExtra("extra_value_url");
        Uri uri = intent.getData();
        bundle.putString("extra_value_url", webUrl);
        if (uri != null) {
            bundle.putString("adUrl", uri.toString());
        }
        bundle.putSerializable("new_item", intent.getSerializableExtra("new_item"));
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    // Rebuilds mIntent from the arguments in the same shape newInstance read them, so later steps
    // can treat it like the launching intent. onCreate catches any exception thrown here.
    public void bindIntentData() {
        Bundle bundle = getArguments();
        mIntent = new Intent();
        String webUrl = bundle.getString("extra_value_url");
        String adUrl = bundle.getString("adUrl");
        Serializable newsInfo = bundle.getSerializable("new_item");
        mIntent.putExtra("extra_value_url", webUrl);
        if (adUrl != null) {
            Uri adItemUrl = Uri.parse(adUrl);
            mIntent.setData(adItemUrl);
        }
        mIntent.putExtra("new_item", newsInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses mActivity, which onAttach sets before onCreateView runs. The layout is inflated
        // without a parent.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.newsdk_details, null);
        return mView;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            bindIntentData();
        } catch (Exception e) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters. mIntent must already be built in onCreate. initView must bind the
        // progress and title views before initWebView starts a load whose callbacks use them.
        // changeTheme needs the views from initView.
        initOutSidemsg(mIntent);
        initData(mIntent);
        initView();
        initWebView();
        changeTheme();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);
        if (mView != null) {
            initWebView();
        }
    }

    private void initOutSidemsg(Intent intent) {
        // Only the two exact marker strings set the flag; any other value leaves it unchanged.
        String outsideFrom = (String) intent.getSerializableExtra("extra_value_url");
        if ("from_widget".equals(outsideFrom) || "from_notification".equals(outsideFrom)) {
            isFromOutSide = true;
        }
    }

    /**
     * 初始化数据
     */
    private void initData(Intent intent) {
        // The data URI wins over the article. For example, an intent with a data URI loads that
        // URI with an empty title even if an article is attached. With neither present, news_url
        // keeps its previous value.
        mActivity = getActivity();
        Uri intentdata = intent.getData();
        if (intentdata != null) {
            news_url = intentdata.toString();
            news_title = "";
        } else {
            mNews = (Article) intent.getSerializableExtra("new_item");
            if (mNews != null) {
                news_url = mNews.getUrl();
                news_title = mNews.getTitle();
            }
        }

    }

    /**
     * 初始化View
     */
    private void initView() {
        // The title text starts hidden; setTitle changes only its text, not its visibility.
        mRootView = mView.findViewById(R.id.root_view_detil);
        vgShare = mView.findViewById(R.id.share);
        mAppBarImage = mView.findViewById(R.id.app_bar_image);
        mTitleBarBackTitle = mView.findViewById(R.id.title_bar_back_text);
        mTitleBarBackTitle.setVisibility(View.GONE);
        progressBar = mView.findViewById(R.id.webview_progressbar);
        mLoading = mView.findViewById(R.id.webview_loading);
        progressBar.setVisibility(View.VISIBLE);
        mGoBack = mView.findViewById(R.id.back);
        mGoBack.setOnClickListener(mClickListener);
        vgShare.setOnClickListener(mClickListener);
    }

    // The title changes only after the user has followed a link, so the first page leaves the
    // title bar as it is. An empty title with an empty URL keeps the previous text.
    private void setTitle(WebView view) {
        if (!mClickLoad) {
            return;
        }
        String title = getTitle(view);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleBarBackTitle.setText(title);

    }

    private String getTitle(WebView view) {
        // Falls back to the URL when the page has no title yet, for example before the title has
        // loaded.
        return TextUtils.isEmpty(view.getTitle()) ? view.getUrl() : view.getTitle();
    }

    private void initWebView() {
        // The view is looked up again on each call, so onNewIntent reuses the same WebView. With
        // an empty URL, nothing is configured or loaded.
        mWebView = mView.findViewById(R.id.webview_detail);
        if (!TextUtils.isEmpty(news_url)) {
            setWebViewSetting(mWebView);
            mWebView.setWebChromeClient(new MyWebChromeClient());
            mWebView.setWebViewClient(new MyWebViewClient());
            mWebView.setDownloadListener(mDownloadListener);
            mWebView.loadUrl(news_url);
        }

    }

    protected void setWebViewSetting(WebView mWebView) {
        // Shared browser defaults are applied first. On API 21 and later, mixed content
        // compatibility mode follows, so an HTTPS page can still load some HTTP subresources.
        BrowserSettings.getInstance().initNavigationWebView(mWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Web history takes priority: back goes to the previous page while there is one. Only at
        // the first page does an outside launch reopen the app's launcher activity and finish this
        // one.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isFromOutSide) {
            isFromOutSide = false;
            // NEW_TASK is set because this activity finishes right after starting the launcher
            // entry.
            Intent launchIntent = mActivity.getPackageManager().getLaunchIntentForPackage(NewsApplication.getInstance()
                    .getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            mActivity.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Handles the title bar back button. Unlike the key handlers it does not step through web
    // history; when not launched from outside, it delegates to the activity with a slide-right
    // transition.
    public void onBackPressed() {
        if (isFromOutSide) {
            isFromOutSide = false;
            Intent launchIntent = mActivity.getPackageManager().getLaunchIntentForPackage(NewsApplication.getInstance()
                    .getPackageName());
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            mActivity.finish();
        } else {
            mActivity.onBackPressed();
            mActivity.overridePendingTransition(R.anim.newsdk_slide_in_left, R.anim.newsdk_slide_out_right);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getFocus();
    }

    private void getFocus() {
        // Focus is taken on every resume so the key listener below receives the hardware back key.
        // Returning false passes unmatched keys on to the activity.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isFromOutSide) {
                    isFromOutSide = false;
                    Intent launchIntent = mActivity.getPackageManager().getLaunchIntentForPackage
                            (NewsApplication.getInstance()
                                    .getPackageName());
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launchIntent);
                    mActivity.finish();
                    return true;
                }
                return false;
            }
        });
    }

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            /**
             * 页面未加载完时更新进度条
             */

            if (newProgress != 100) {
                // 100 is skipped because onPageFinished hides the bar at completion.
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            /**设置title */

            super.onReceivedTitle(view, title);
            // Receiving a title counts as enough content to swap the loading image for the WebView
            // before the page finishes.
            setTitle(view);
            showWebView();
        }
    }

    private class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any navigation through here means the user has left the first page, which enables
            // title updates.
            mClickLoad = true;
            // Links containing either app-launch word are parsed as intent URIs. BROWSABLE is
            // added and the selector and component are cleared, so the intent resolves only
            // through normal browsable matching, not to a named component.
            if (url.contains("startapp") || url.contains("openapp")) {
                Intent intent;
                try {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setSelector(null);
                    intent.setComponent(null);
                    // If an app can handle the intent, it is started and this screen closes. If
                    // none can, the navigation is still consumed, and one specific kind of link
                    // loads a fixed fallback page instead.
                    if (intent.resolveActivity(mActivity.getPackageManager()) != null) {
                        startActivity(intent);
                        mActivity.finish();
                        return true;
                    }
                    if (url.contains("jdmobile")) {
                        mWebView.loadUrl("https://m.jd.com/");
                    }
                    return true;
                } catch (Exception e) {
                }
            }
            // Schemes other than http and https are consumed and not loaded; a parse failure above
            // also falls through to this check.
            if (!URLUtil.isNetworkUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setTitle(view);
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setTitle(view);
            progressBar.setVisibility(View.GONE);
            showWebView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            // Every certificate error cancels the request instead of proceeding.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // On a load error the loading image is still replaced by the WebView, so the spinner
            // does not stay up.
            progressBar.setVisibility(View.GONE);
            showWebView();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 显示WebView
     */
    private void showWebView() {
        mLoading.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    private DownloadListener mDownloadListener = new DownloadListener() {
        // True when there is no Content-Disposition or it does not begin with attachment. The
        // match is case-insensitive over the first 10 characters, so "Attachment; filename=a.mp4"
        // gives false.
        private boolean matchContentDisposition(String contentDisposition) {
            return contentDisposition == null ||
                    !contentDisposition.regionMatches(true, 0, "attachment", 0, 10);
        }

        private boolean matchMimeType(String mimeType) {
            // Matches the two HLS playlist MIME types.
            return mimeType.equalsIgnoreCase("application/x-mpegurl") ||
                    mimeType.equalsIgnoreCase("application/vnd.apple.mpegurl");
        }

        private boolean matchOpenChooser(String url, String contentDisposition, String mimetype) {
            // Resolves a VIEW intent for the file. If another activity handles it, playlists open
            // there, other types are downloaded, and true is returned. Otherwise false lets
            // onDownloadStart download the file.
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), mimetype);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            final PackageManager pm = mActivity.getPackageManager();
            final ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (isDifferenceActivityInfo(ri)) {
                if (matchMimeType(mimetype)) {
                    mActivity.startActivity(intent);
                    resetWebViewState();
                } else {
                    selectOpenOrDownload(url, contentDisposition, mimetype, intent);
                }
                return true;
            }
            return false;
        }

        // True when a handler resolved and it is not this very activity (different package or
        // class). A null result means no handler.
        private boolean isDifferenceActivityInfo(ResolveInfo ri) {
            if (ri != null) {
                final ComponentName componentName = mActivity.getComponentName();
                final String myName = componentName.getPackageName();
                final String riName = ri.activityInfo.packageName;
                final String riClassName = ri.activityInfo.name;
                if (!myName.equals(riName) || !componentName.getClassName().equals(riClassName)) {
                    return true;
                }
            }
            return false;
        }

        private void resetWebViewState() {
        }

        private void selectOpenOrDownload(String url, String contentDisposition, String mimetype, Intent intent) {
            download(url, contentDisposition, mimetype);
        }

        private void download(String url, String contentDisposition, String mimetype) {
            // Downloads only when a network and external storage are both present.
            if (!checkHasException(mActivity)) {
                try {
                    downloadApk(url, contentDisposition, mimetype);
                } catch (Exception e) {

                }
            }
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            // Only inline video or playlist content that another activity can view skips the
            // normal path. Attachments and all other types are downloaded.
            if (matchContentDisposition(contentDisposition) && (mimetype.contains("video") || matchMimeType(mimetype)) &&
                    matchOpenChooser(url, contentDisposition, mimetype)) {
                return;
            }
            download(url, contentDisposition, mimetype);
        }
    };

    // Checks both conditions without stopping at the first, so both toasts can appear. Returns
    // true if either check failed.
    private boolean checkHasException(Context context) {
        boolean exit = false;
        if (!NetWorkUtils.getInstance().isAvailable(context)) {
            Toast.makeText(context, R.string.newsdk_no_network
                    , Toast.LENGTH_LONG).show();
            exit = true;
        }
        if (!Tools.isExistSDCard()) {
            Toast.makeText(context, R.string.newsdk_no_sdcard_exit, Toast.LENGTH_LONG).show();
            exit = true;
        }
        return exit;
    }

    private void downloadApk(String url, String contentDisposition, String mimetype) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Application application = NewsApplication.getInstance();
        // Uses the application, so the service and the receiver below are not tied to this
        // fragment's activity.
        final DownloadManager downloadManager = (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Builds the name from the URL, Content-Disposition and MIME type. For example, a URL
        // ending in /app.apk with no header gives app.apk.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);//获取文件名称

        Log.v("downloadApk", "fileName" + fileName);
        try {
            // Saves into a folder of public external storage. If that directory cannot be used,
            // the exception is logged and the request keeps its default destination.
            request.setDestinationInExternalPublicDir("newsdk_ad_download", fileName);
        } catch (IllegalStateException e) {
            Log.v("downloadApk", "downloadApk e111111111111111111" + e.toString());
        }

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Wi-Fi only: on mobile data the download waits until Wi-Fi is available.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType(mimetype);
        downloadId = downloadManager.enqueue(request);
        // Captured so the receiver matches its own download even if downloadId is overwritten by a
        // later one.
        final long enqueuedId = downloadId;
        // Installation is offered when the name ends in .apk or the MIME type is the package
        // archive type.
        final boolean isApk = fileName.endsWith(".apk")
                || "application/vnd.android.package-archive".equalsIgnoreCase(mimetype);


        IntentFilter finishedFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Every finished download is broadcast here. The -1 default never equals a
                    // real id, so unrelated completions are ignored and this receiver stays
                    // registered for its own.
                    long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (enqueuedId == reference) {
                        // Unregisters itself once its download completes, so each receiver acts at
                        // most once.
                        NewsApplication.getInstance().unregisterReceiver(this);

                        DownloadManager.Query query = new DownloadManager.Query();
                        query.setFilterById(reference);
                        Cursor cursor = downloadManager.query(query);

                        if (cursor == null) {
                            return;
                        }
                        try {
                            // A row exists for the id, so its file URI is fetched and, for APKs,
                            // passed to the installer. The cursor is closed in finally even if the
                            // install throws.
                            if (cursor.moveToFirst()) {

                                Uri fileUri = downloadManager.getUriForDownloadedFile(reference);
                                Log.v("downloadApk", "fileUri =" + fileUri);
                                if (isApk) {
                                    installApk(context, fileUri);
                                }
                            }
                        } finally {
                            cursor.close();
                        }

                    }

                } catch (Exception e) {
                    Log.v("downloadApk", "downloadApk e" + e.toString());
                }
            }
        };
        NewsApplication.getInstance().registerReceiver(receiver, finishedFilter);

        Toast.makeText(mActivity, R.string.newsdk_downloading, Toast.LENGTH_SHORT).show();

    }

    private void installApk(Context context, Uri apkUri) {
        //安装下载完的语句
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed because the activity is started from the application context. The
        // read grant lets the installer open the DownloadManager URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        NewsApplication.getInstance().startActivity(intent);
    }

    /**
     * 判断是否是android8.0
     * 因为要实现的跳转到未知应用程序安装界面的安装方法是android8.0独有的
     */
    private boolean checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean canInstall = NewsApplication.getInstance().getPackageManager().canRequestPackageInstalls();
            if (!canInstall) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10012);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    public void share() {
        try {
            String title = mWebView.getTitle();
            String url = mWebView.getUrl();
            // Sharing is resolved by reflection. If the class or its share(Activity, String,
            // String) method is absent, the exception is printed and nothing is shared.
            Class<?> shareEventObject = Class.forName("com.xp.browser.extended.share.ShareEventBean");
            Object shareEventBean = shareEventObject.newInstance();
            Method method = shareEventObject.getDeclaredMethod("share", Activity.class, String.class, String.class);
            method.invoke(shareEventBean, mActivity, title, url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * change background theme
     */
    private void changeBgTheme() {
        int bgColorRes = R.color.newsdk_white;
        int bgSeletor = R.drawable.news_app_bar_selector;
        mRootView.setBackgroundResource(bgColorRes);
        mGoBack.setBackgroundResource(bgSeletor);
    }

    /**
     * change title theme
     */
    private void changeTitleTheme() {
        int color = R.color.newsdk_title_bar_back_text_h5_selector;
        // Guards getResources, which needs the fragment to be attached.
        if (isAdded()) {
            mTitleBarBackTitle.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * change image theme
     */
    private void changeBackImageTheme() {
        int backIconId = R.drawable.news_app_bar_back;
        // isNightModeOn returns false, so the light icon is used.
        if (isNightModeOn()) {
            backIconId = R.drawable.news_app_bar_back_dark;
        }
        mAppBarImage.setImageResource(backIconId);
    }

    @Override
    public void changeTheme() {
        // Called after initView, because every step here uses views bound there.
        changeBgTheme();
        changeBackImageTheme();
        changeTitleTheme();
    }

    private boolean isNightModeOn() {
        return false;
    }
}
