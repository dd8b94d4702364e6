/*
 * Shows the page named by the "url" extra with the stored session token, channel, version and
 * client parameters appended. The layout has its own title, back, close and share buttons and
 * pull-to-refresh. onCreate reads the extras and the current user id, and setupWebView then builds
 * the final URL, configures the WebView, registers the same two bridge names as
 * CurrencyWebActivity and loads the page. Pages call AppJsInterface to open app screens, start
 * login or read the user id. An RxBus "H5_LOGIN" event rebuilds the URL from originalUrl with the
 * fresh stored token and reloads it; the RxBus registration made in onCreate is undone in
 * onDestroy.
 */
package novel.utils.appbrowser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.x.mvp.ActivityStack;
import com.x.mvp.BaseApp;
import com.x.mvp.R;
import com.x.mvp.base.BaseActivity;
import com.x.mvp.utils.ChannelUtils;
import com.x.mvp.utils.PreferenceUtils;

import common.app.version.AppVersionUtils;

import novel.NovelApp;
import novel.di.NovelAppComponent;
import novel.ui.book.BookDetialActivity;
import novel.ui.user.login.LoginActivity;
import novel.utils.ActivityLayoutUtils;
import novel.utils.DeviceInfo;

import service.api.BookObservableApi;
import service.entity.user.ShareCopy;
import service.entity.user.UserInfo;

/**
 * 调用app内置webView加载原url
 */
public class WebViewActionActivity extends BaseActivity {
    @BindView(R.id.my_webview)
    WebView webView;
    BookObservableApi api;
    /**
     * Holds the user id from getTimeSinceBackground. It stays empty until a user with a non-empty
     * id is seen, and openActivity and shareBack treat empty as logged out.
     */
    String token = "";
    /**
     * The stored preference token; loadPageWithToken re-reads it on every call.
     */
    String sessionToken = "";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.rlShared)
    RelativeLayout rlShared;

    @BindView(R.id.rlBack)
    RelativeLayout rlBack;

    String url;
    /**
     * The URL from the extra without the appended parameters, kept so loginResult can rebuild url
     * without stacking a second set.
     */
    String originalUrl = "";
    boolean isLotteryPage = false;
    boolean loginRefreshed = false;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    boolean canShare = false;

    //活动类型
    private String activityType = "";
    private String lotteryKeyword = "lottery";

    ShareCopy shareCopy;
    String shareTitle;
    String shareDesc;

    @Override
    protected void onCreate(@Nullable Bundle saveInst) {
        super.onCreate(saveInst);
        // Registered here so loginResult receives "H5_LOGIN" events; onDestroy unregisters.
        RxBus.get().register(this);
        NovelApp.getInstance();
        api = ((NovelAppComponent) BaseApp.getAppComponent()).getApi();

        Intent intent = getIntent();
        // api must be set before this call; it fills token before any page can call openActivity.
        getTimeSinceBackground();

        canShare = intent.getBooleanExtra("iscanshare", false);
        if (intent.getStringExtra("activitytype") != null) {
            activityType = intent.getStringExtra("activitytype");
        }
        // The extra is read once for the null check and again for the cast; shareTitle and
        // shareDesc stay null when it is absent.
        if (intent.getSerializableExtra("sharecopy") != null) {
            shareCopy = (ShareCopy) intent.getSerializableExtra("sharecopy");
            shareTitle = shareCopy.title;
            shareDesc = shareCopy.desc;
        }

        url = intent.getStringExtra("url");
        // The url extra is required: without it originalUrl is null and indexOf throws
        // NullPointerException.
        originalUrl = url;
        if (originalUrl.indexOf(lotteryKeyword) != -1) {
            isLotteryPage = true;
        }

        setupWebView();
    }

    @OnClick({R.id.rlClose, R.id.rlBack, R.id.rlShared})
    public void onClick(View view) {
        // rlClose moves back one page when the WebView can and finishes otherwise; rlBack always
        // finishes.
        int id = view.getId();
        if (id == R.id.rlClose) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                Log.i("ubai----", "ubai-----销毁");
                finish();
            }

        } else if (id == R.id.rlBack) {
            finish();
        } else if (id == R.id.rlShared) {
            showSharePopup();
        }
    }

    /**
     * 重新获取登录用户
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the user on return, so a login made in another activity updates token.
        getTimeSinceBackground();
    }

    private void setupWebView() {
        // Runs first so that the visibility checks and loadUrl below see the URL with its
        // parameters.
        loadPageWithToken();

        // The share button is only ever made visible here; when canShare is false it keeps its
        // layout visibility.
        if (canShare)
            rlShared.setVisibility(View.VISIBLE);

        // This is a substring match on the full URL, so any of these fragments found anywhere,
        // including inside a parameter, shows the back button.
        if (url.contains("1hocang") || url.contains("haowu") || url.contains("Public/view/apph5/#/FreeAdvert") || url.contains("Public/view/apph5/#/BuyVip") || url.contains("Public/view/apph5/#/ExchangeRecord"))
            rlBack.setVisibility(View.VISIBLE);
        else
            rlBack.setVisibility(View.GONE);

        swipeRefresh.setColorSchemeResources(R.color.color_ee5554,
                R.color.blue,
                R.color.pink,
                R.color.color_4A90E2);
        //设置无滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //设置utf-8防止乱码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Uses the same bridge names as CurrencyWebActivity, so one page script works in either
        // activity.
        webView.addJavascriptInterface(new AppJsInterface(), "falcon");
        webView.addJavascriptInterface(new WebViewActionActivity.WechatJsInterface(), "bxmApi");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new ActionWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient());

        loadUrl(url);
        swipeRefresh.setOnRefreshListener(new ActionRefreshListener(this));
    }

    /**
     * 读取本地数据sessionToken并拼接到url参数中
     * */
    private void loadPageWithToken() {
        sessionToken = PreferenceUtils.read(WebViewActionActivity.this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
        // Appends to url in place, using "?" when it has no query yet and "&" otherwise. For
        // example, "a/p" becomes
        // "a/p?token=T&channelid=C&scene=C&app_version=V&client_type=1&source_type=novel", with
        // the channel code used for both channelid and scene. Every call appends again, so callers
        // reset url first.
        url += url.indexOf("?") == -1 ? "?" : "&";
        url += "token=" + sessionToken +
                "&channelid=" + ChannelUtils.getChannelCode(BaseApp.getApplication()) +
                "&scene=" + ChannelUtils.getChannelCode(BaseApp.getApplication()) +
                "&app_version=" + AppVersionUtils.getVersionName(WebViewActionActivity.this, false) +
                "&client_type=1" +
                "&source_type=novel";
    }

    /**
     * 读取当前登录用户的id
     */
    public void getTimeSinceBackground() {

        // Keeps the previous token when no user or an empty id is returned; this method never
        // clears token.
        UserInfo.User user = api.getUser();
        if (user != null && !TextUtils.isEmpty(user.id)) {
            token = user.id;
        }
    }

    /**
     * 加载Url
     *
     * @param url
     */
    public void loadUrl(String url) {
        // A null or empty url loads about:blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("about:blank");
        }
    }


    /**
     * 定义一个js调用的类
     */
    public class AppJsInterface {

        public boolean isLoggedIn() {
            return api.getUser() != null;
        }

        @JavascriptInterface
        public void openActivity(final String activityType) {
            // Codes "0", "1" and "2" all finish every activity in ActivityStack. "5" and "7"
            // branch on login state, "6" acts only when logged out, and other codes are ignored.
            switch (activityType) {
                case "0":
                    ActivityStack.getInstance().finishAll();
                    break;
                case "1":
                    ActivityStack.getInstance().finishAll();
                    break;
                case "2":
                    ActivityStack.getInstance().finishAll();
                    break;
                case "5":
                    // Uses the cached token rather than a fresh api call; unlike
                    // CurrencyWebActivity, the opened page gets no token parameter.
                    if (TextUtils.isEmpty(token)) {
                        LoginActivity.fixInputMethodLeak(WebViewActionActivity.this);
                    } else
                        startActivity(new Intent(WebViewActionActivity.this, CurrencyWebActivity.class).putExtra("url", "http://novel.webapp.example/Public/view/apph5/#/MyIntegral").putExtra("title", "我的积分"));
                    break;
                case "6":
                    if (TextUtils.isEmpty(token)) {
                        LoginActivity.fixInputMethodLeak(WebViewActionActivity.this);
                    }
                    break;
                case "7":
                    // Checks the live user but passes the cached token, which holds that user's id
                    // once getTimeSinceBackground has seen it.
                    if (api.getUser() == null) {
                        LoginActivity.fixInputMethodLeak(WebViewActionActivity.this);
                    } else
                        WebViewActivity.start(WebViewActionActivity.this, token);
                    break;
                default:
                    break;
            }

        }

        @JavascriptInterface
        public void openBookDetail(String bookid) {
            BookDetialActivity.startActivity(WebViewActionActivity.this, bookid);
        }

        @JavascriptInterface
        public void goLogin(String action) {
            // Calls LoginActivity.startWithBackUi with 3 and leaves this page open; a later
            // "H5_LOGIN" event reloads it.
            LoginActivity.startWithBackUi(WebViewActionActivity.this, 3);
        }

        //显示分享界面
        @JavascriptInterface
        public void showShareWindow() {
            showSharePopup();
        }

        @JavascriptInterface
        public void shareExec(String channel) {
            if (!channel.equals("weixin") && !channel.equals("weixin_f") && !channel.equals("qq") && !channel.equals("qqzone")) {
                channel.equals("weibo");
            }
        }

        @JavascriptInterface
        public String shareBack(String channel) {
            if (!channel.equals("weixin") && !channel.equals("weixin_f") && !channel.equals("qq") && !channel.equals("qqzone")) {
                channel.equals("weibo");
            }
            // Never returns null to the page: an unset token comes back as "".
            return TextUtils.isEmpty(token) ? "" : token;
        }

        @JavascriptInterface
        public void customShare(String title, String content, String url, String describe, String toUserName) {
        }

        @JavascriptInterface
        public void jumpMiniApp(String appId, String path) {
            // Any exception from launchMiniApp is caught and reported as a toast.
            try {
                launchMiniApp(appId, path);
            } catch (Exception e) {

                showToast("抱歉,服务器异常");
            }
        }
    }

    private void launchMiniApp(String appId, String path) {
    }


    private void showSharePopup() {
        ActivityLayoutUtils.showPopupWindow(this, R.layout.book_detial, new ActionShareWindowListener(this));
    }


    public class WechatJsInterface {
        @JavascriptInterface
        public void openWechat() {
            DeviceInfo.openApp("com.tencent.mm", WebViewActionActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no "H5_LOGIN" event reaches loginResult during teardown.
        RxBus.get().unregister(this);
        if (webView != null) {
            // Blanks the page and history, then detaches and destroys the WebView; the field is
            // nulled so onKeyDown skips it.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history while that is possible, otherwise it falls through to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param token 登录成功后回调
     */
    @Subscribe(tags = {@Tag("H5_LOGIN")})
    public void loginResult(String token) {
        try {
            loginRefreshed = true;
            // Without this reset, a second login would append a second set of parameters, e.g.
            // "...&token=A...&token=B...".
            url = originalUrl;
            // The posted token argument is not used; loadPageWithToken re-reads the stored token
            // instead.
            loadPageWithToken();
            webView.loadUrl(url);
        } catch (Exception e) {
            // Failures are only logged, and the current page stays as it was.
            Log.e("webaction", e.getMessage());
        }
    }




}
