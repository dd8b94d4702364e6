/*
 * Syncs the splash ad list. parse reads the response with the shared SplashAdParser, and
 * SplashAdParser also records the timestamp. updateDB replaces the stored splash ads only when the
 * new list has entries. PrefetchListener then starts a background download of the ads.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.AdItemBean;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.SplashAdParser;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.ImageCacheUtils;

import java.util.List;

import org.json.JSONException;

public class AppListSyncRequest extends BaseRequest<List<AdItemBean>> {
    /**
     * Each request gets its own PrefetchListener.
     */
    private Response.Listener<List<AdItemBean>> listener = new PrefetchListener(this);

    public AppListSyncRequest(RequestParams params) {
        super(Request.Method.GET, params.buildUrl(), BaseRequest.DEFAULT_ERROR_LISTENER);
    }

    @Override
    protected Response.Listener<List<AdItemBean>> getListener() {
        return listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        SplashAdParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<AdItemBean> parse(String response) {
        List<AdItemBean> appList = null;
        try {
            appList = SplashAdParser.getInstance().parseList(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appList;
    }

    @Override
    protected void updateDB(List<AdItemBean> appList) {
    	// Only a non-empty list replaces stored data; for null or an empty list, the existing ads,
    	// image cache and display counters stay as they were.
    	if (appList == null) {
    		return;
    	}
        if (!appList.isEmpty()) {
        	resetAppData();
            insertAll(appList);
        }
        
    }
    
	/**
	 * Clears the splash ad table and cached images, sets the closed flag back to false and the
	 * display count to 0, so the new ads start with fresh counters.
	 */
	private void resetAppData(){
		DaoManager.getInstance(BrowserApplication.getInstance()).getSplashAdDao().deleteAll();
		ImageCacheUtils.clearSplashAd();
		SettingsStore.setSplashAdClosed(false);
		SettingsStore.setSplashDisplayTimes(0);
	}

    /**
     * One DAO insert per item, in list order.
     */
    private void insertAll(List<AdItemBean> appList) {
    	for (int i = 0; i < appList.size(); i++) {
    		AdItemBean item = appList.get(i);
    		DaoManager.getInstance(BrowserApplication.getInstance()).getSplashAdDao().insert(item);
    	}
	}
}
