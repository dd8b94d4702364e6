/*
 * Search handler whose only working parts are network suggestions and launching other apps.
 * Callbacks about query text, suggestion display and reporting do nothing. requestSuggestions
 * hands the listeners to SuggestApi only when PlatformHelper allows suggestions. The game methods
 * wrap a suggestion's URL in a bsgc intent started from a passed Activity. openApp starts an
 * installed package's launcher activity.
 */
package com.xp.browser.search;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.volley.Response;
import com.xp.browser.BrowserApplication;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.netinterface.SuggestApi;
import com.xp.browser.config.PlatformHelper;

import java.net.URISyntaxException;
import java.util.Map;

public class SuggestHandler implements SearchHandler {

    @Override
    public void initSearch(Context context) {

    }

    @Override
    public void onQueryChanged(String key) {

    }

    @Override
    public void requestSuggestions(String key, int count, Response.Listener suggestCallback, Response.ErrorListener errorListener) {
        // When suggestions are unsupported, no request is made and neither listener is called. The
        // count is not passed on.
        if (PlatformHelper.isSuggestSupported()) {
            SuggestApi.getInstance().requestSuggest(key, suggestCallback, errorListener);
        }
    }

    @Override
    public void clearSuggestions() {

    }

    @Override
    public void hideSuggestions() {

    }

    @Override
    public void onSuggestionSelected(String item) {

    }

    @Override
    public void onSuggestionClick(int position) {

    }

    @Override
    public void onSearchSubmit(String key) {

    }

    @Override
    public void report(Context context, String type, Map<String, String> args) {

    }

    @Override
    public void openGameAct(Object... args) {
        Activity activity = (Activity) args[0];
        SuggestBean item = (SuggestBean) args[1];
        //通过bsgc协议直接跳转到详情界面
        try {
            Intent intent = Intent.parseUri("bsgc://view_game_act?p=" + Uri.encode(item.getUrl()) + "&from=bsbrowser", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openApp(Context context, String packageName) {
        // Returns quietly when the application or the package's launch intent is missing. NEW_TASK
        // lets a non-Activity context start it.
        Application app = BrowserApplication.getInstance();
        if (app == null) {
            return;
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openAutoInstallGame(Object... args) {
        Activity activity = (Activity) args[0];
        SuggestBean item = (SuggestBean) args[1];

        //通过bsgc协议直接跳转下载应用
        try {
            // Same flow as openGameAct, with autoinstall=true appended.
            Intent intent = Intent.parseUri("bsgc://view_game_act?p=" + Uri.encode(item.getUrl()) + "&from=bsbrowser&autoinstall=true", 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
