/*
 * A WebView set up, when built with an AttributeSet, with hidden scrollbars and UTF-8 as the
 * default encoding. JavaScript and DOM storage are on, network images are allowed and caching is
 * off, with compatibility mixed-content mode from API 21. It also gets a plain WebChromeClient and
 * a WebViewCurrencyClient that holds this view. The Context-only constructor skips setupWebView,
 * so views built that way keep WebView's defaults.
 */
package novel.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewCurrency extends WebView {
    public WebViewCurrency(Context context) {
        super(context);
    }

    private void setupWebView() {
        setHorizontalScrollBarEnabled(false);//水平不显示
        setVerticalScrollBarEnabled(false); //垂直不显示
        // This charset is used for pages that do not declare their own.
        getSettings().setDefaultTextEncodingName("UTF-8");
        getSettings().setJavaScriptEnabled(true);  // 可用JS
        getSettings().setDomStorageEnabled(true);  //设置适应Html5
        getSettings().setBlockNetworkImage(false); // 是否阻止网络图像
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        /****不使用缓存*/
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21. In compatibility mode https pages may load
        // http images, but no http scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // A default WebChromeClient is set so the page gets browser-chrome callbacks such as
        // JavaScript dialogs, which WebView ignores when none is set.
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new WebViewCurrencyClient(this));
    }

    public WebViewCurrency(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupWebView();
    }

    public WebViewCurrency(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupWebView();
    }
}
