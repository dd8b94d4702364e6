/*
 * Shows one news article in a WebView with a bar offering the next list item and a
 * server-recommended article, a draggable floating view and handling for downloads the page
 * starts. newInstance copies the launching intent's extras into fragment arguments. onCreate
 * rebuilds them into mIntent, and onActivityCreated reads that to choose the article either from
 * the news list by position or from the intent's data URI. The back key steps back through web
 * history first. After that it either opens the app's launch activity in a new task, when opened
 * from a widget or notification, or hands back to the activity. Page downloads are either handed
 * to another app or queued in DownloadManager, and a broadcast receiver opens the file when it
 * finishes.
 */
package com.news.sdk.fragment;

import android.app.Activity;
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
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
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

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.news.sdk.BaseApplication;
import com.news.sdk.R;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.dialog.INightModeView;
import com.news.sdk.net.NetInterfaceManager;
import com.hp.news.sdk.utils.BrowserSettings;
import com.news.sdk.utils.FileOpenUtils;
import com.news.sdk.utils.NetWorkUtils;
import com.news.sdk.utils.Statistics;
import com.news.sdk.utils.Tools;
import com.news.sdk.view.FreeMoveView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseFragment implements INightModeView {

    private RelativeLayout mRootView;
    private View mRecommendRootView;
    private TextView mRecommend;
    private TextView mNextNews;
    private ImageView mRecommendClose;
    public FreeMoveView mFreeMoveView;
    private ImageView mAppBarImage;
    private TextView mTitleBarBackTitle;
    private ProgressBar progressBar;
    private String news_title;
    private String news_url;
    private View mView;
    private ImageView mLoading;
    private WebView mWebView;
    private boolean isFromOutSide;
    /**
     * Starts as the index of the article shown. initNextNewsTitle moves it ahead, so it then holds
     * the index of the item the "next" link will open.
     */
    private int mPosition;
    private List<NewsItem> mNewsList = new ArrayList<>();
    /**
     * First item of the last recommendation response; loadRecommendUrl opens it when the recommend
     * bar is tapped.
     */
    private NewsItem mRecommendNewsItem;
    private boolean mClickLoad;
    private LinearLayout mGoBack;
    private Intent mIntent;
    private NewsItem mNews;
    /**
     * Id of the most recent enqueued download; the completion receiver ignores broadcasts for any
     * other id.
     */
    private long downloadId;
    private Activity mActivity;

    /**
     * At most one completion receiver is kept registered on the application context; downloadApk
     * unregisters the old one before adding a new one.
     */
    private BroadcastReceiver receiver;

    /**
     * Routes taps from the recommend bar, the "next" link, the bar's close icon and the title-bar
     * back button.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Opens the recommended article, then asks again for a recommendation based on mNews,
            // which still refers to the first article.
            if (R.id.news_recommend_layout == id) {
                loadRecommendUrl();
                initRecommendTitle();
                initRecommendRootView();
                if (mNews != null) {
                    Statistics.onEvent("readnews_tab", "" + mNews.getChannel());
                    Statistics.onEvent("news_recommend_click", "" + mNews.getChannel());
                }
            } else if (R.id.next_news == id) {
                // Loads the item at mPosition; loadUrlInThisView then advances the "next" title to
                // the item after it.
                loadUrlInThisView();
                initRecommendRootView();
                if (mNews != null) {
                    Statistics.onEvent("readnews_tab", "" + mNews.getChannel());
                    Statistics.onEvent("news_next_click", "" + mNews.getChannel());
                }
            } else if (R.id.news_detail_recommend_close == id) {
                mRecommendRootView.setVisibility(View.GONE);
            } else if (id == R.id.back) {
                onBackPressed();
            }
        }
    };

    /**
     * Intent extras are carried as arguments so they survive the fragment being recreated;
     * onCreate turns them back into an Intent.
     */
    public static DetailFragment newInstance(Intent mIntent) {
        return getDetailFragment(mIntent);
    }

    @NonNull
    private static DetailFragment getDetailFragment(Intent mIntent) {
        DetailFragment mDetailFragment = new DetailFragment();
        Bundle bundle = new Bundle();
        // Besides a URL, this extra can hold the markers "from_widget" or "from_notification" that
        // initOutSidemsg checks.
        String url = (String) mIntent.getSerializableExtra("extra_value_url");

        Uri uri = mIntent.getData();
        bundle.putString("extra_value_url", url);
        if (uri != null) {
            bundle.putString("adUrl", uri.toString());
        }
        bundle.putSerializable("news_list", mIntent.getSerializableExtra("news_list"));
        // -1 is stored when the intent has no position.
        bundle.putInt("news_position", mIntent.getIntExtra("news_position", -1));
        mDetailFragment.setArguments(bundle);
        return mDetailFragment;
    }

    /**
     * Runs from onCreate and fills mIntent, which onActivityCreated reads, so it must run before
     * the view is set up. The data URI is only set when an "adUrl" argument was saved.
     */
    public void bindIntentData() {
        Bundle arguments = getArguments();
        mIntent = new Intent();
        String url = arguments.getString("extra_value_url");
        String uri = arguments.getString("adUrl");
        Serializable newsList = arguments.getSerializable("news_list");
        int newsPosition = arguments.getInt("news_position");
        mIntent.putExtra("extra_value_url", url);
        if (uri != null) {
            mIntent.setData(Uri.parse(uri));
        }
        mIntent.putExtra("news_list", newsList);
        mIntent.putExtra("news_position", newsPosition);
    }

    @Override
    public void changeTheme() {
        changeBgTheme();
        changeBackImageTheme();
        changeTitleTheme();
    }

    /**
     * Reports whether the floating view is being dragged. It reads mFreeMoveView, which is only
     * set once initView has run.
     */
    public boolean isIntercept() {
        return mFreeMoveView.isDrag;
    }

    /**
     * Returns false, so each theme method keeps its day resources.
     */
    private boolean isNightModeOn() {
        return false;
    }

    /**
     * The root view must be focusable and hold focus, or its key listener never receives the back
     * key. It is re-requested on each resume.
     */
    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                // Only reached when the WebView has no history left; when opened from outside, it
                // starts the app's launch activity in a new task and closes this one instead of
                // just leaving.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (isFromOutSide) {
                        isFromOutSide = false;
                        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        mActivity.finish();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void changeTitleTheme() {
        int colorid = R.color.news_detail_recommend_color;
        int nightcolorid = R.color.title_bar_back_text_h5_selector_night;

        int titlecolor = R.color.title_bar_back_text_h5_selector;
        int nightTitlecolor = R.color.title_bar_back_text_h5_selector_night;

        boolean nightMode = isNightModeOn();
        if (nightMode) {
            colorid = nightcolorid;
            titlecolor = nightTitlecolor;
        }
        // getResources throws when the fragment is not attached, so text colors are only applied
        // while it is added.
        if (isAdded()) {
            mRecommend.setTextColor(getResources().getColor(colorid));
            mNextNews.setTextColor(getResources().getColor(colorid));
            mTitleBarBackTitle.setTextColor(getResources().getColor(titlecolor));
        }

    }

    private void changeBackImageTheme() {
        int id = R.drawable.app_bar_back;
        int recommendId = R.drawable.news_detail_recommend_close;
        boolean nightMode = isNightModeOn();
        if (nightMode) {
            id = R.drawable.app_bar_back_dark;
            recommendId = R.drawable.news_detail_recommend_close_night;
        }

        mRecommendClose.setImageResource(recommendId);
        mAppBarImage.setImageResource(id);
    }

    private void changeBgTheme() {
        int bgId = R.color.setting_bgcolor;
        int btnId = R.drawable.app_bar_selector;
        boolean nightMode = isNightModeOn();
        if (nightMode) {
            bgId = R.color.nomal_page_btn_nomal_dark;
            btnId = R.drawable.app_bar_selector_dark;
        }
        mRootView.setBackgroundResource(bgId);
        mGoBack.setBackgroundResource(btnId);
    }

    private void initRecommendLayoutData() {
        initRecommendTitle();
        initNextNewsTitle();
        initRecommendRootView();
    }

    /**
     * Does nothing when no recommendation has arrived yet or its URL is empty.
     */
    private void loadRecommendUrl() {
        mClickLoad = true;
        if (mRecommendNewsItem == null) {
            return;
        }
        String url = mRecommendNewsItem.getUrl();
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }

    }

    /**
     * Loads the item at mPosition, which initNextNewsTitle set earlier, and then calls it to
     * advance the label to the following item. An out-of-range position loads nothing.
     */
    private void loadUrlInThisView() {
        mClickLoad = true;
        if (mNewsList != null && mPosition < mNewsList.size()) {
            String url = mNewsList.get(mPosition).getUrl();
            if (!TextUtils.isEmpty(url)) {
                mWebView.loadUrl(url);
                initNextNewsTitle();
            }
        }

    }

    /**
     * Advances mPosition to the next item and shows its title, or hides the "next" link when the
     * current index is the last one.
     */
    private void initNextNewsTitle() {
        // Example: with 5 items and mPosition 4, 4 >= 4 hides the link; with mPosition 2 it moves
        // on to 3.
        boolean emptyList = (mNewsList == null) || (mPosition >= (mNewsList.size() - 1));
        if (emptyList) {
            mNextNews.setVisibility(View.GONE);
            initRecommendRootView();
        } else {
            mPosition = mPosition + 1;
            int ntype = mNewsList.get(mPosition).getNtype();
            // An item whose ntype is 30 or 31 is skipped once. For example, from 2 the index goes
            // to 3 and then to 4, so item 4's title is shown.
            if (ntype == 30 ||
                    ntype == 31) {
                mPosition = mPosition + 1;
            }
            // The skip can push the index to the list size when the skipped item was last; the
            // label then keeps its old text and loadUrlInThisView will load nothing.
            if (mPosition < mNewsList.size() && isAdded()) {
                mNextNews.setText(getResources().getString(R.string.news_detail_next) + mNewsList.get(mPosition).getTitle());
            }
        }
    }

    private void initRecommendRootView() {
    }

    /**
     * Asks the server for recommendations for the current article's nid, or 0 when there is no
     * article. Both callbacks run asynchronously and update the recommend bar.
     */
    private void initRecommendTitle() {
        long docId = 0;
        if (mNews != null) {
            docId = mNews.getNid();
        }

        NetInterfaceManager.getInstance().requestRecommend(docId, 0,
                new Response.Listener<List<NewsItem>>() {
                    @Override
                    public void onResponse(List<NewsItem> response) {
                        // A null or empty answer, like an error, hides the recommend text.
                        if (response == null || response.size() <= 0) {
                            mRecommend.setVisibility(View.GONE);
                            initRecommendRootView();
                        } else {
                            // Only the first recommended item is kept and shown.
                            mRecommendNewsItem = response.get(0);
                            if (isAdded()) {
                                mRecommend.setText(getResources().getString(R.string.news_detail_recommend) +
                                        mRecommendNewsItem.getTitle());
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        mRecommend.setVisibility(View.GONE);
                        initRecommendRootView();
                    }
                });

    }

    /**
     * Looks up every view and wires listeners; it must run before changeTheme and the recommend
     * methods, which use these fields.
     */
    private void initView() {
        mRootView = mView.findViewById(R.id.root_view_detil);
        mAppBarImage = mView.findViewById(R.id.app_bar_image);
        mTitleBarBackTitle = mView.findViewById(R.id.title_bar_back_text);
        progressBar = mView.findViewById(R.id.webview_progressbar);
        mLoading = mView.findViewById(R.id.webview_loading);
        progressBar.setVisibility(View.VISIBLE);
        mRecommendRootView = mView.findViewById(R.id.news_recommend_layout);
        mRecommend = mView.findViewById(R.id.news_recomment);
        mNextNews = mView.findViewById(R.id.next_news);
        mRecommendClose = mView.findViewById(R.id.news_detail_recommend_close);
        mFreeMoveView = mView.findViewById(R.id.free_move_layout);
        mFreeMoveView.setOnClickLisenter(mFreeViewLisenter);
        mRecommendRootView.setOnClickListener(mClickListener);
        mNextNews.setOnClickListener(mClickListener);
        mRecommendClose.setOnClickListener(mClickListener);

        mGoBack = mView.findViewById(R.id.back);
        mGoBack.setOnClickListener(mClickListener);
    }

    /**
     * The floating icon loads a fixed campaign page in the article WebView and logs an event; the
     * delete button hides the floating view.
     */
    FreeMoveView.OnClickLisenter mFreeViewLisenter = new FreeMoveView.OnClickLisenter() {

        @Override
        public void onClick(int id) {
            if (R.id.free_move_icon == id) {
                mWebView.loadUrl("https://engine.tuia.cn/index/activity?appKey=YOUR_APP_KEY&adslotId=YOUR_ADSLOT_ID");
                Statistics.onEvent("newspage_redpacket_click");
            } else if (R.id.free_move_delete == id) {
                mFreeMoveView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * With no article URL the WebView gets no clients, download listener or page load.
     */
    private void initWebView() {
        mWebView = mView.findViewById(R.id.webview_detail);
        if (TextUtils.isEmpty(news_url)) {
            return;
        }

        setWebViewSetting(mWebView);
        mWebView.setWebChromeClient(new MyWebChromeClient());
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setDownloadListener(mDownloadListener);
        mWebView.loadUrl(news_url);
    }

    protected void setWebViewSetting(WebView webView) {
        BrowserSettings.getInstance().initNavigationWebView(webView);
    }

    /**
     * A data URI takes priority over the list: its string becomes the URL and the title is
     * cleared. Otherwise the article is picked from the list by position.
     */
    private void initData(Intent intent) {
        mActivity = getActivity();
        Uri uri = intent.getData();
        if (uri == null) {
            mNewsList = (List<NewsItem>) intent.getSerializableExtra("news_list");
            mPosition = (Integer) intent.getSerializableExtra("news_position");
            if (mNewsList != null) {
                int newsListSize = mNewsList.size();
                // The article is only chosen when the position is below the list size; otherwise
                // news_url stays as it was.
                if (newsListSize > mPosition) {
                    mNews = mNewsList.get(mPosition);
                    news_url = mNews.getUrl();
                    news_title = mNews.getTitle();
                }
            }

        } else {
            news_url = uri.toString();
            news_title = "";
        }
    }

    private void setTitle(WebView webView) {
    }

    private void showWebView() {
        mLoading.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Falls back to the page URL while the page has no title.
     */
    private String getTitle(WebView webView) {
        if (TextUtils.isEmpty(webView.getTitle())) {
            return webView.getUrl();
        }

        return webView.getTitle();
    }

    /**
     * Either marker sets isFromOutSide, which later makes back open the app's launch activity
     * instead of returning to the previous screen.
     */
    private void initOutSidemsg(Intent intent) {
        String intentData = (String) intent.getSerializableExtra("extra_value_url");
        if ("from_widget".equals(intentData)) {
            isFromOutSide = true;
        } else if ("from_notification".equals(intentData)) {
            isFromOutSide = true;
        }

    }

    /**
     * Order matters: the intent is read first so news_url exists, then views are found, then the
     * WebView loads and the recommend bar fills, and the theme is applied last to the views found.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initOutSidemsg(mIntent);
        initData(mIntent);

        initView();
        initWebView();
        initRecommendLayoutData();

        changeTheme();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through mActivity, which onAttach set, and with no parent, so the layout's root
        // parameters are not applied.
        mView = LayoutInflater.from(mActivity).inflate(R.layout.details, null);
        return mView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from reading the arguments are ignored, leaving mIntent unset when they
        // occur.
        try {
            bindIntentData();
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before the super call so the activity is available to onCreateView and the
        // listeners.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 is skipped because onPageFinished hides the bar at the end of loading.
            if (newProgress != 100) {
                progressBar.setProgress(newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(view);
            // Swaps the loading image for the WebView as soon as a title arrives, before the page
            // has fully loaded.
            showWebView();
        }
    }

    private class MyWebViewClient extends android.webkit.WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            setTitle(view);
            // Hides the progress bar that onPageStarted showed for each page.
            progressBar.setVisibility(View.GONE);
            showWebView();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setTitle(view);
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            progressBar.setVisibility(View.GONE);
            showWebView();
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        /**
         * URLs containing "startapp" or "openapp" are treated as intent URIs and launched outside
         * the WebView. Every other URL, and any parse failure, gets the default handling.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mClickLoad = true;
            if (url.contains("startapp") || url.contains("openapp")) {
                try {
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    // The category is added and the component and selector are cleared, so the
                    // intent is resolved only by its action, data and categories.
                    intent.addCategory("android.intent.category.BROWSABLE");
                    intent.setComponent(null);
                    intent.setSelector(null);
                    ResolveInfo info = intent.resolveActivity(mActivity.getPackageManager());
                    // When an app resolves, it is started and the hosting activity is closed.
                    // Otherwise true is still returned, so the WebView does not try to load the
                    // URL itself.
                    if (info != null) {
                        startActivity(intent);
                        mActivity.finish();
                        return true;
                    } else {
                        // For this marker, a fixed mobile web page is loaded instead.
                        if (url.contains("jdmobile")) {
                            mWebView.loadUrl("https://m.jd.com/");
                        }
                        return true;
                    }
                } catch (Exception e) {
                }
            }

            // Ordinary links fall back to the base client's decision.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    /**
     * Also used by the title-bar back button, which skips the web-history step the back key takes.
     */
    public void onBackPressed() {
        if (isFromOutSide) {
            isFromOutSide = false;
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            mActivity.finish();
        } else {
            mActivity.onBackPressed();
            mActivity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Same order as the key listener in getFocus: web history first, then the launch activity when
     * opened from outside, else the default.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && isFromOutSide) {
            isFromOutSide = false;
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            mActivity.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is taken on each resume so the key listener keeps receiving the back key.
        getFocus();
    }

    /**
     * Re-reads the list and position from the new intent, loads the item at that position, points
     * the "next" link past it and refreshes the recommendation.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData(intent);

        loadUrlInThisView();
        initRecommendTitle();
    }

    /**
     * Queues the file with the system DownloadManager and registers a receiver that opens the file
     * when this download completes. An empty URL is ignored.
     */
    private void downloadApk(String url, String contentDisposition, String mimetype) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final DownloadManager downloadManager = (DownloadManager) mActivity
                .getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        try {
            // The public "newsdownload" directory may not be available. The exception is
            // swallowed, and the request keeps the manager's default destination.
            request.setDestinationInExternalPublicDir("newsdownload", fileName);
        } catch (IllegalStateException ex) {
        }

        // 在通知栏中显示，默认就是显示的
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // Downloads only proceed over Wi-Fi; on other networks the request waits in the queue.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        request.setMimeType(mimetype);
        // The id is stored in the field that the receiver compares against, so a newer download
        // replaces the one whose file will be opened.
        downloadId = downloadManager.enqueue(request);

        // 注册广播接收者，监听下载状态
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Drops any earlier receiver so only the latest download is watched.
        if (receiver != null) {
            BaseApplication.getInstance().unregisterReceiver(receiver);
            receiver = null;
        }
        receiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

                    // Completion broadcasts arrive for every download, so only the matching id is
                    // handled. The receiver unregisters itself and clears the field if it is still
                    // the current one.
                    if (downloadId == id) {
                        BaseApplication.getInstance().unregisterReceiver(this);
                        // A newer downloadApk call may already have replaced the field; in that
                        // case the newer receiver is left in place.
                        if (receiver == this) {
                            receiver = null;
                        }

                        // 获取下载好的文件
                        DownloadManager.Query query = new DownloadManager.Query()
                                .setFilterById(id);
                        // The manager's row for this id gives the local file path; a null cursor
                        // ends the handling.
                        Cursor cursor = downloadManager.query(query);

                        if (cursor == null) {
                            return;
                        }

                        try {
                            if (cursor.moveToFirst()) {
                                String filepath =
                                        cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_FILENAME));

                                // The file is opened through an intent built from its path and
                                // started from the application context, since this fragment may be
                                // gone.
                                Intent filenIntent = FileOpenUtils.openFile(filepath);
                                BaseApplication.getInstance().startActivity(filenIntent);
                            }
                        } finally {
                            cursor.close();
                        }

                    }
                } catch (Exception e) {

                }
            }
        };
        BaseApplication.getInstance().registerReceiver(receiver, filter);
        Toast.makeText(mActivity, R.string.downloading, Toast.LENGTH_SHORT).show();

    }

    private DownloadListener mDownloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {

            // Only video responses without an "attachment" disposition are offered to another app;
            // everything else, or a video no other app handles, is downloaded.
            if (matchContentDisposition(contentDisposition) && mimetype.contains("video")) {
                if (matchOpenChooser(url, contentDisposition,mimetype)) {
                    return;
                }

            }
            download(url, contentDisposition, mimetype);
        }

        // Resolves a VIEW intent for the URL and type. When it points to an activity other than
        // the hosting one, the file is either opened there or downloaded, and true stops
        // onDownloadStart.
        private boolean matchOpenChooser(String url, String contentDisposition, String mimetype) {
            Intent openChooser = new Intent(Intent.ACTION_VIEW);
            openChooser.setDataAndType(Uri.parse(url), mimetype);
            openChooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ResolveInfo schedule = mActivity.getPackageManager().resolveActivity(openChooser,
                    PackageManager.MATCH_DEFAULT_ONLY);

            // A null resolve result counts as no match, so the caller falls back to downloading.
            if (isDifferenceActivityInfo(schedule)) {
                // Playlist types are opened directly in the resolved app; any other type is
                // downloaded.
                if (matchMimeType(mimetype)) {
                    mActivity.startActivity(openChooser);
                    resetWebViewState();
                } else {
                    selectOpenOrDownload(url,contentDisposition,mimetype, openChooser);
                }
                return true;
            }
            return false;
        }

        // True when the header is null or does not begin with "attachment", ignoring case. For
        // example, "Attachment; filename=a.mp4" gives false and "inline" gives true.
        private boolean matchContentDisposition(String contentDisposition) {
            return contentDisposition == null ||
                    !contentDisposition.regionMatches(true, 0,
                            "attachment", 0, 10);
        }

        // Matches the two playlist MIME types, ignoring case.
        private boolean matchMimeType(String mimetype) {
            return mimetype.equalsIgnoreCase("application/x-mpegurl") ||
                    mimetype.equalsIgnoreCase("application/vnd.apple.mpegurl");
        }

        // True when the resolved activity differs from the hosting activity in package or class
        // name, so a VIEW intent cannot just reopen this screen.
        private boolean isDifferenceActivityInfo(ResolveInfo scheduleActivityInfo) {
            boolean diff = false;
            if (scheduleActivityInfo != null) {
                ComponentName currentChromeComponent = mActivity.getComponentName();
                String chromeComponentName = currentChromeComponent.getPackageName();
                String chosenComponentName = scheduleActivityInfo.activityInfo.packageName;
                String chooserName = scheduleActivityInfo.activityInfo.name;
                diff = !chromeComponentName.equals(chosenComponentName) ||
                        !currentChromeComponent.getClassName().equals(chooserName);
            }
            return diff;
        }

        private void selectOpenOrDownload(String url, String contentDisposition,String mimetype, Intent openChooser) {
            download(url,contentDisposition,mimetype);

        }

        // Skips the download when the network or external storage check fails. Errors thrown while
        // queueing are shown as a short toast.
        private void download(String url, String contentDisposition, String mimetype) {
            if (checkHasException(mActivity)) {
                return;
            }
            try {
                downloadApk(url, contentDisposition, mimetype);
            } catch (Exception e) {
                Toast.makeText(mActivity, String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }

        private void resetWebViewState() {
        }
    };

    /**
     * Both checks always run, so both toasts can appear; the result is true if either the network
     * or external storage is unavailable.
     */
    private boolean checkHasException(Context mContext) {
        boolean hasException = false;

        boolean isAvailable = NetWorkUtils.getInstance().isAvailable(mContext);
        if (!isAvailable) {
            hasException = true;
            Toast.makeText(mContext, R.string.no_network, Toast.LENGTH_LONG).show();
        }

        if (!Tools.isExistSDCard()) {
            hasException = true;
            Toast.makeText(mContext, R.string.no_sdcard_exit, Toast.LENGTH_LONG).show();
        }

        return hasException;
    }
}
