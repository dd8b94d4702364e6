/*
 * GET request for a list of DownloadTask entries parsed by RecommendUrlSetParser. A non-empty
 * result replaces the recommend-URL-set DAO contents and the website list held by
 * SuggestRepository. The parser's timestamp is saved, and nothing is delivered because getListener
 * returns null.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.DownloadTask;
import com.xp.browser.netinterface.RequestParams;
import com.xp.browser.netinterface.parser.RecommendUrlSetParser;
import com.xp.browser.utils.SuggestRepository;

import java.util.List;

import org.json.JSONException;

public class ConfigListRequest extends BaseRequest<List<DownloadTask>> {
    public ConfigListRequest(RequestParams api) {
        super(Method.GET, api.buildUrl(), DEFAULT_ERROR_LISTENER);
    }

    @Override
    public Priority getPriority() {
        return Priority.NORMAL;
    }

    @Override
    protected void saveTimeStamp() {
        RecommendUrlSetParser.getInstance().saveCurrentTimestamp();
    }

    @Override
    protected List<DownloadTask> parse(String optString) {
        List<DownloadTask> list = null;
        try {
            // A JSONException leaves null, so BaseRequest reports a ParseError and skips every
            // hook.
            list = RecommendUrlSetParser.getInstance().parseList(optString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    protected void updateCache(List<DownloadTask> list) {
        // An empty list is ignored, so an empty reply keeps the websites already held.
        if (null != list && list.size() > 0) {
            SuggestRepository.getInstance().setWebSites(list);
            super.updateCache(list);
        }
    }

    @Override
    protected void updateDB(List<DownloadTask> list) {
        if (null != list && list.size() > 0) {
            // Calling deleteAll before insertAll makes the stored set match the latest non-empty
            // reply; an empty reply leaves the old rows untouched.
            DaoManager.getInstance(BrowserApplication.getInstance()).getRecommendUrlSetDao().deleteAll();
            DaoManager.getInstance(BrowserApplication.getInstance()).getRecommendUrlSetDao().insertAll(list);
        }
    }

    @Override
    protected Response.Listener<List<DownloadTask>> getListener() {
        return null;
    }
}
