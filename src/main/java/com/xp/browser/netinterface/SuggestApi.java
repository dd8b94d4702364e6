package com.xp.browser.netinterface;

import com.android.volley.Response;

/**
 * Search suggestions for a typed key: the API's associate words for it.
 */
public class SuggestApi {

    private static final SuggestApi INSTANCE = new SuggestApi();

    private SuggestApi() {
    }

    public static SuggestApi getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public void requestSuggest(String key, Response.Listener listener, Response.ErrorListener errorListener) {
        NetInterfaceManager.getInstance().requestAssociateWord(key, listener, errorListener);
    }
}
