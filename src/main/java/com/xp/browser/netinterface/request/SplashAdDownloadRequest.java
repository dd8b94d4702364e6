package com.xp.browser.netinterface.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StatisticsUtils;

import java.io.File;

/**
 * 用户下载启动页广告接口
 */
public class SplashAdDownloadRequest extends Request<byte[]> {
    private static final String TAG = "SplashADDownloadRequest";
    /**
     * Shared by all instances; it only logs, so network failures never reach the callback.
     */
    private static Response.ErrorListener ERROR_LISTENER = new DownloadErrorListener();
    private String adId;
    /**
     * Writes the downloaded bytes to savePath, then calls notifySuccess or notifyFailure.
     */
    private Response.Listener<byte[]> responseListener = new FileWriteListener(this);
    private boolean trackStats;
    /**
     * Package-private so the file-writing listener can read it.
     */
    String savePath;
    private DownloadCallback callback;
    
    /**
     * Creates a new request that downloads the given URL and saves the data to a local file.
     *
     * @param trackStats whether a successful download is reported to statistics
     * @param adId
     * @param url        The URL to fetch the data from
     * @param savePath   Path of the file the downloaded data is written to
     * @param callback   Notified when the file was saved or saving failed
     */
    public SplashAdDownloadRequest(boolean trackStats, String adId, String url, String savePath,
                                   DownloadCallback callback) {
        super(Method.GET, url, ERROR_LISTENER);
        this.adId = adId;
        this.trackStats = trackStats;
        this.savePath = savePath;
        this.callback = callback;
    }
    
    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Passes the raw body through unchanged; the response's cache headers decide Volley's
        // cache entry.
        return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
    }
    
    /**
     * Called by the file-writing listener once the file is closed; the callback is optional and
     * may be null.
     */
    void notifySuccess(File saveFile) {
        if (callback != null) {
            callback.onSuccess(saveFile);
        }
        // Recorded only for successful saves, and only when tracking was requested.
        if (trackStats) {
            StatisticsUtils.trackEvent("startpagead_download_succeed");
        }
        Logger.verbose(TAG,
                "save file: " + (saveFile == null ? "null" : saveFile.toString()));
    }
    
    void notifyFailure(String error) {
        if (callback != null) {
            callback.onFailure(error);
        }
        Logger.verbose(TAG, "deliverFailed: " + error);
    }
    
    @Override
    protected void deliverResponse(byte[] response) {
        
        responseListener.onResponse(response);
    }
    
    public interface DownloadCallback {
        
        void onSuccess(File savedFile);
        
        void onFailure(String message);
    }
}
