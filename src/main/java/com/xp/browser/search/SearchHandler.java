/*
 * Search-box callbacks for query changes, suggestion fetching, display and selection, and
 * submission. It also launches games or apps. Argument layout for the varargs methods is defined
 * by implementors.
 */
package com.xp.browser.search;

import android.content.Context;

import com.android.volley.Response;

public interface SearchHandler extends SearchEventReporter{
    void initSearch(android.content.Context context);

    void onQueryChanged(String key);

    void requestSuggestions(String key, int limit, Response.Listener listener,Response.ErrorListener errorListener);

    void clearSuggestions();

    void hideSuggestions();

    void onSuggestionSelected(String item);

    void onSuggestionClick(int position);

    void onSearchSubmit(String key);

    void openGameAct(Object... args);

    void openApp(Context context, String packageName);

    void openAutoInstallGame(Object... args);
}
