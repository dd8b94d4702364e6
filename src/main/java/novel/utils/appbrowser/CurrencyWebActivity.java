/*
 * Hosts a WebView that loads the page named by the "url" extra under an AppBarFragment toolbar
 * titled by the "title" extra. onCreate calls setupWebView, which configures the WebView,
 * registers the JavaScript bridge objects AppJsInterface and WechatJsInterface, adds the toolbar
 * and loads the page. The page can then call back into the bridge objects to open app screens.
 * When the "task" extra is "19", a CurrencyInitTask is posted on the handler five seconds after
 * loading starts, and onDestroy removes it. onDestroy also tears down the WebView, and the Back
 * key walks the WebView history before leaving the activity.
 */
package novel.utils.appbrowser;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.x.mvp.ActivityStack;
import com.x.mvp.BaseApp;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.BaseActivity;
import com.x.mvp.utils.PreferenceUtils;

import novel.NovelApp;
import novel.di.NovelAppComponent;
import novel.manager.ReadTaskManager;
import novel.ui.book.BookDetialActivity;
import novel.ui.user.login.LoginActivity;
import novel.utils.ActivityLayoutUtils;
import novel.utils.DeviceInfo;

import service.api.BookObservableApi;

/**
 * 调用app内置webView加载原url
 */
public class CurrencyWebActivity extends BaseActivity {
    @BindView(R.id.my_webview)
    WebView webView;
    String url = "";
    AppBarFragment appBarFragment;
    BookObservableApi api;
    ReadTaskManager userCache;
    long startTime = 0;
    String title;

    /**
     * Created when the activity is constructed on the main thread, so delayedTask runs there.
     */
    Handler handler = new Handler();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_currency_webview;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * onDestroy passes this same instance to removeCallbacks, so it must stay the object that was
     * posted.
     */
    Runnable delayedTask = new CurrencyInitTask(CurrencyWebActivity.this);

    @Override
    protected void onCreate(@Nullable Bundle saveInst) {
        super.onCreate(saveInst);
        setupWebView();
    }

    private void setupWebView() {
        startTime = System.currentTimeMillis();

        // Either extra is null when absent; loadUrl turns a null or empty url into about:blank.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // 只输出url的参数前部分，参数中可能带有token
        Log.i("http111111", "http222222222" + (url == null ? null : url.split("\\?")[0]));

        NovelApp.getInstance();
        // The application component is cast to NovelAppComponent to reach the shared
        // BookObservableApi, which the login checks in AppJsInterface use.
        api = ((NovelAppComponent) BaseApp.getAppComponent()).getApi();

        //设置无滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        //设置utf-8防止乱码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        // Pages reach these objects as window.falcon and window.bxmApi; they are registered before
        // loadUrl so the first page already sees them.
        webView.addJavascriptInterface(new AppJsInterface(), "falcon");
        webView.addJavascriptInterface(new WechatJsInterface(), "bxmApi");


        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CurrencyWebViewClient(this));

        appBarFragment = new AppBarFragment()
                .setBackClickListener(new CurrencyBackClickListener(this))
                .setToolbarBackground(R.color.white)
                .setTitle(title)
                .setBackIcon(R.drawable.ic_back_black);

        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        // replace rather than add leaves exactly one toolbar fragment in appbar_container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBarFragment)
                .commit();

        loadUrl(url);

        // The null check guards the equals call; any exception here is swallowed, so a bad extra
        // cannot stop the page load that has already started.
        try {
            if (getIntent().getStringExtra("task") != null) {
                if (getIntent().getStringExtra("task").equals("19"))
                    handler.postDelayed(delayedTask, 5000);

            }
        } catch (Exception e) {

        }


    }

    /**
     * 当前是否有登录用户
     */
    public boolean getTimeSinceBackground() {
        // Returns whether api.getUser() is non-null; openActivity case "5" uses it to choose
        // between opening the points page and calling LoginActivity.fixInputMethodLeak.
        return api.getUser() != null;
    }

    /**
     * 加载Url
     *
     * @param url
     */
    public void loadUrl(String url) {
        // TextUtils.isEmpty covers both null and "", so a missing url shows a blank page instead
        // of throwing.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl("about:blank");
        }
    }

    private void showSharePopup() {
        ActivityLayoutUtils.showPopupWindow(this, R.layout.book_detial, new CurrencyShareWindowListener(this));
    }

    /**
     * 定义一个js调用的类
     */
    public class AppJsInterface {
        /**
         * Page JavaScript calls this on the WebView's bridge thread, not the main thread. Code "0"
         * calls LoginActivity.fixInputMethodLeak, "1" and "2" finish every activity in
         * ActivityStack, "5" and "7" depend on login state, and "6" or any other code does
         * nothing. A null code makes the string switch throw NullPointerException.
         */
        @JavascriptInterface
        public void openActivity(final String activityType) {
            switch (activityType) {
                case "0":
                    LoginActivity.fixInputMethodLeak(CurrencyWebActivity.this);
                    break;
                case "1":
                    ActivityStack.getInstance().finishAll();
                    break;
                case "2":
                    ActivityStack.getInstance().finishAll();
                    break;
                case "5":
                    if (getTimeSinceBackground()) {
                        // The stored session token is appended as the token query parameter of the
                        // page opened in a new CurrencyWebActivity.
                        String ut = PreferenceUtils.read(CurrencyWebActivity.this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
                        startActivity(new Intent(CurrencyWebActivity.this, CurrencyWebActivity.class).putExtra("url", "http://novel.webapp.example/Public/view/apph5/#/MyIntegral?token=" + ut).putExtra("title", "我的积分"));
                    } else {
                        LoginActivity.fixInputMethodLeak(CurrencyWebActivity.this);
                    }
                    break;
                case "6":
                    break;
                case "7":
                    // Logged out: LoginActivity.fixInputMethodLeak. Logged in:
                    // WebViewActivity.start with the current user's id.
                    if (api.getUser() == null) {
                        LoginActivity.fixInputMethodLeak(CurrencyWebActivity.this);
                    } else
                        WebViewActivity.start(CurrencyWebActivity.this, api.getUser().id);
                    break;
                default:
                    break;
            }
        }

        @JavascriptInterface
        public void openBookDetail(String bookid) {
            BookDetialActivity.startActivity(CurrencyWebActivity.this, bookid);
        }


        @JavascriptInterface
        public void goLogin(String action) {
            LoginActivity.fixInputMethodLeak(CurrencyWebActivity.this);
            // This page is closed after the call instead of staying on the back stack.
            finish();
        }

        @JavascriptInterface
        public void openWeiXin() {
            // Opens the external app by its package name through DeviceInfo.openApp.
            DeviceInfo.openApp("com.tencent.mm", CurrencyWebActivity.this);
        }

        //显示分享界面
        @JavascriptInterface
        public void showShareWindow() {

            showSharePopup();
        }

        @JavascriptInterface
        public void shareExec(String channel) {
        }

        @JavascriptInterface
        public void customShare(String title, String content, String url, String describe, String toUserName) {
        }

    }

    public class WechatJsInterface {
        @JavascriptInterface
        public void openWechat() {
            DeviceInfo.openApp("com.tencent.mm", CurrencyWebActivity.this);
        }
    }

    @Override
    public void onDestroy() {
        // Removing the pending task first keeps it from running against a destroyed activity.
        handler.removeCallbacks(delayedTask);
        if (webView != null) {
            // Blanks the page and history, then detaches and destroys the WebView. The field is
            // nulled so the null check in onKeyDown skips it afterwards.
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
        // Back steps through WebView history while that is possible; only on the first page does
        // the default handling run and close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
