/*
 * Serves operation requests from page JavaScript about online apps stored as NewsCard records.
 * execute picks a branch by operation name, and each branch answers with a string from the
 * inherited buildResponse, using code 0 for success and 1 for failure. Listing reads every stored
 * card through the DAO and returns url/appid pairs. Insertion only validates the payload and hands
 * it to a background SaveRecordThread. fetchBody turns a URL into a response body, and
 * parseBookmarkJson turns a JSON reply into an unsaved NewsCard, with buildBookmark and
 * appendAppId shaping its URL.
 */
package com.xp.browser.netinterface.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.netinterface.HttpUtils;
import com.xp.browser.utils.BitmapHelper;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @发起JS请求，并处理结果
 */
public class OnlineAppJsHandler extends BaseJsHandler {
    private static final String TAG = "OnlineappJSHandler";

    public OnlineAppJsHandler(Context context) {
        super(context);
    }

    private String openBookmarks() {
        // 进入到书签管理页面
        Bundle extras = new Bundle();
        extras.putSerializable("enter_favorites_type",
                FavoritesActivity.EnterType.FROM_WEBJS);
        BrowserController.getInstance().openFavoritesWith(extras);

        return buildResponse(0, "start bookmark");
    }

    private String listBookmarks() {
        List<NewsCard> mBookmarks = DaoManager.getInstance(context).getOnlineAppDao().queryAll();

        // An empty table gives a success response with no data, not an empty JSON array.
        if (mBookmarks.size() <= 0) {
            return buildResponse(0);
        }

        return buildResponse(0, toJsonArray(mBookmarks));
    }

    private String showTips(String p) {
        // Empty or null text is refused with code 1 and no toast is shown.
        if (TextUtils.isEmpty(p)) {
            return buildResponse(1);
        }

        Toast.makeText(context, p, Toast.LENGTH_SHORT).show();

        return buildResponse(0);
    }

    /**
     * Expects a body like {"data":{"url":..,"appid":..,"title":..,"icon":..}}. An empty body or an
     * empty url gives null, while a missing "data" object or key throws JSONException to the
     * caller.
     */
    final NewsCard parseBookmarkJson(String json) throws JSONException {
        NewsCard card = null;

        if (!TextUtils.isEmpty(json)) {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.getJSONObject("data");
            String url = data.getString("url");

            if (!TextUtils.isEmpty(url)) {
                card = buildBookmark(data, url);
            }
        }

        return card;
    }

    /**
     * Matches exact, case-sensitive operation names; any other name, including null, gets code 1.
     * Only "insert" and "tips" use p.
     */
    @Override
    public String execute(String op, String p) {
        if ("select".equals(op)) {
            return listBookmarks();
        } else if ("frombookmark".equals(op)) {
            return openBookmarks();
        } else if ("insert".equals(op)) {
            return insertApp(p);
        } else if ("tips".equals(op)) {
            return showTips(p);
        }

        return buildResponse(1);
    }

    public String extractQueryParam(String url, String name) {
        if (url == null || url.length() < name.length()) {
            return null;
        }

        if (!url.contains(name)) {
            return null;
        }

        int index = url.indexOf(name);

        if (index + name.length() + 1 > url.length()) {
            return null;
        }

        String value = url.substring(index + name.length() + 1);

        if (value.contains("&")) {
            int end = value.indexOf("&");
            value = value.substring(0, end);
        }

        return value;
    }

    /**
     * Checks run in order: empty payload, then network, then slot. Code 0 only means the save
     * thread was started, not that the save succeeded.
     */
    private String insertApp(String p) {
        if (TextUtils.isEmpty(p)) {
            return buildResponse(1, "url is null ! ");
        }

        if (!HttpUtils.getInstance().isNetworkAvailable(context)) {
            return buildResponse(1, "off net");
        }

        if (!isSlotAvailable()) {
            return buildResponse(1, "onlineapp is full");
        }

        new SaveRecordThread(this, p).start();
        return buildResponse(0);
    }

    /**
     * Builds one flat array that alternates url and appid, e.g. two cards give
     * ["u1","42","u2","43"]. Cards whose url has no appid parameter are left out.
     */
    private String toJsonArray(List<NewsCard> mBookmarks) {
        JSONArray json = new JSONArray();

        for (NewsCard card : mBookmarks) {
            String url = card.getUrl();
            String appid = extractQueryParam(url, "appid");

            if (appid != null) {
                json.put(url);
                json.put(appid);
            }
        }

        return json.toString();
    }

    private String withAppVersion(String url) {
        return url + "&app_ver=" + PlatformHelper.getAppVersionName();
    }

    private String appendAppId(String url, String appid) {
        StringBuilder sb = new StringBuilder();
        sb.append(url.trim());

        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }

        sb.append("appid").append("=").append(appid);

        return sb.toString();
    }

    /**
     * Returns "" for an empty url or a non-200 status, and otherwise joins all lines with no
     * separator. If reading fails part way, the exception is printed and the text read so far is
     * returned.
     */
    public String fetchBody(String url) {
        String jsonString;

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String requestUrl = withAppVersion(url);
        Logger.verbose(TAG, "requestUrl = " + requestUrl);

        StringBuilder sb = new StringBuilder();
        InputStream is = null;
        BufferedReader br = null;

        try {
            HttpResponse response = HttpUtils.getInstance().httpGet(context, requestUrl);
            if (response.getStatusLine().getStatusCode() != 200) {
                return "";
            }
            is = response.getEntity().getContent();
            br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                line = br.readLine();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the reader before the stream under it. Each close has its own catch, so a
            // failure in one does not skip the other.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        jsonString = sb.toString();

        return jsonString;
    }

    private NewsCard buildBookmark(JSONObject data, String url) throws JSONException {
        String appid = data.getString("appid");
        String name = data.getString("title");
        String b64Icon = data.getString("icon");

        String bookmarkUrl = appendAppId(url, appid);

        NewsCard card = new NewsCard();
        card.setUrl(bookmarkUrl);
        card.setTitle(name);

        // The position read from SettingsStore is set on the card and also passed to
        // setLimitTimesUsedAlt.
        int position = SettingsStore.getDisplayPriorityManual();
        card.setPosition(position);
        SettingsStore.setLimitTimesUsedAlt(position);

        // A bad base64 string or an undecodable image is caught here, so the card is still
        // returned without an image.
        try {
            byte[] bytes = Base64.decode(b64Icon, Base64.DEFAULT);
            Bitmap icon = BitmapHelper.getInstance().decodeLarge(bytes);

            if (icon != null) {
                card.setImage(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return card;
    }

    // Hard code
    private boolean isSlotAvailable() {
        return true;
    }
}
