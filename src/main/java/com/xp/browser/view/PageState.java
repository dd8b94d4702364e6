/*
 * Holds what a tab shows about its page: title, current and original URL, favicon, SSL error and a
 * security state. The constructor and update derive the security state from the URL scheme: secure
 * for https, not secure otherwise. Within this class, the mixed and bad-certificate states can
 * only be set through setSecurityState.
 */
package com.xp.browser.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.URLUtil;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;

public class PageState {

    private String url;
    private String originalUrl;
    private String title;
    private Bitmap favicon;
    private SslError sslError;
    private SecurityState securityState;
    // 安全状态
    public enum SecurityState {

        // 无安全：不是https链接
        SECURITY_STATE_NOT_SECURE,

        // 安全：是https链接
        SECURITY_STATE_SECURE,

        SECURITY_STATE_MIXED,

        SECURITY_STATE_BAD_CERTIFICATE

    }

    /**
     * A null or empty title falls back to the localized new-tab string; for example, an empty
     * title gives that string, while "News" is kept as is.
     */
    public PageState(Context context, String title, String url, Bitmap favicon) {
        //新建tab页的时候，默认设置状态为"新标签页",已经国际化
        this.title = BrowserApplication.getInstance().getString(R.string.new_tab);
        if (title != null && title.length() > 0) this.title = title;
        this.url = url;
        this.originalUrl = url;
        this.favicon = favicon;
        securityState = SecurityState.SECURITY_STATE_NOT_SECURE;

        if (URLUtil.isHttpsUrl(url)) {
            securityState = SecurityState.SECURITY_STATE_SECURE;
        } else {
            securityState = SecurityState.SECURITY_STATE_NOT_SECURE;
        }
    }

    /**
     * Unlike the constructor, update stores the title exactly as given, even if empty. It resets
     * the original URL to the new URL and leaves the stored SSL error untouched.
     */
    public void update(String title, String url, Bitmap favicon) {
        this.title = title;
        this.url = url;
        this.originalUrl = url;
        this.favicon = favicon;
        securityState = SecurityState.SECURITY_STATE_NOT_SECURE;
        if (URLUtil.isHttpsUrl(url)) {
            securityState = SecurityState.SECURITY_STATE_SECURE;
        } else {
            securityState = SecurityState.SECURITY_STATE_NOT_SECURE;
        }
    }
    
    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public SslError getSslError() {
        return sslError;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public SecurityState getSecurityState() {
        return securityState;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public Bitmap getFavicon() {
        return favicon;
    }

    public void setFavicon(Bitmap favicon) {
        this.favicon = favicon;
    }

    public void setSecurityState(SecurityState securityState) {
        this.securityState = securityState;
    }

    public void setSslError(SslError sslError) {
        this.sslError = sslError;
    }

}
