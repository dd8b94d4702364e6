/*
 * Shared helpers for reaching the server. The base URL is whatever ServerHost.resolve returns for
 * ApiConstants.API_HOST, connectivity is read from ConnectivityManager, and httpGet runs a
 * blocking GET.
 */
package com.xp.browser.netinterface;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xp.browser.config.ServerHost;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.IOException;

/**
 * The browser API's base URL (ApiConstants.API_HOST, or the ServerHost setting) and a plain GET.
 */
public class HttpUtils {

    private static final HttpUtils INSTANCE = new HttpUtils();

    private HttpUtils() {
    }

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    public String getBaseUrl() {
        return ServerHost.resolve(ApiConstants.API_HOST);
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or a network that exists but is not connected all
        // yield false.
        return info != null && info.isConnected();
    }

    public HttpResponse httpGet(Context context, String url) throws IOException {
        // Builds a new DefaultHttpClient on each call, does not use context, and blocks until the
        // response arrives, so it has to run off the main thread.
        return new DefaultHttpClient().execute(new HttpGet(url));
    }
}
