/*
 * Checks for an app update. parse gives the caller's upgrade callback to the shared AppUpParser
 * and keeps the first parsed item. updateCache stores that item in CacheStore. The listener and
 * error listener come from the caller, and updateDB does nothing.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.xp.browser.model.data.AppUpItem;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.AppUpParser;
import com.xp.browser.upgrade.UpgradeCallBack;
import com.xp.browser.utils.CacheStore;

import java.util.List;

import org.json.JSONException;

public class AppUpdateRequest extends BaseRequest<AppUpItem> {

    private Response.Listener<AppUpItem> listener;
    private UpgradeCallBack upgradeCallBack;

    /**
     * No upgrade callback is set here; call setUpgradeCallBack before the response is parsed, or
     * parse hands null to the parser.
     */
    public AppUpdateRequest(RequestParams params, Response.Listener<AppUpItem> listener, Response.ErrorListener errorListener) {
        super(Request.Method.GET, params.buildUrl(), errorListener);
        this.listener = listener;
    }

    @Override
    protected void updateCache(AppUpItem bean) {
        CacheStore.saveAppUpItem(bean);
    }

    @Override
    protected void updateDB(AppUpItem o) {

    }

    @Override
    protected Response.Listener<AppUpItem> getListener() {
        return this.listener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        AppUpParser.getInstance().saveCurrentTimestamp();
    }

    public void setUpgradeCallBack(UpgradeCallBack callBack) {
        this.upgradeCallBack = callBack;
    }

    @Override
    protected AppUpItem parse(String response) {
        AppUpItem appUpItem = null;

        try {
            AppUpParser.getInstance().setCallBack(this.upgradeCallBack);
            List<AppUpItem> appUpItems = AppUpParser.getInstance().parseList(response);

            if (appUpItems != null && !appUpItems.isEmpty()) {
                appUpItem = appUpItems.get(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appUpItem;
    }


}
