/*
 * Dispatches clicks inside the search layout: scanner, hot-word search, the search bar, the engine
 * picker dialog and the background promotion. The promotion path reads the layout's
 * backgroundData, which LoadTopSitesRunnable fills. Depending on the card's count, the brand
 * string is either launched as an intent URI or passed to the browser controller as a URL.
 */
package com.xp.browser.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.ItemTracker;
import com.xp.browser.utils.StatisticsUtils;

import java.net.URISyntaxException;

import novel.ui.book.BookDetialActivity;

class SearchLayoutClickListener implements View.OnClickListener {
    final com.xp.browser.view.SearchLayout searchLayout;

    SearchLayoutClickListener(com.xp.browser.view.SearchLayout layout) {
        searchLayout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scan_btn:
                searchLayout.openScanner();
                break;

            case R.id.search_btn:
                // Searches with the hot word the layout currently holds, then logs the click.
                searchLayout.onHotWordClick(searchLayout.hotWordText);
                StatisticsUtils.trackEvent(searchLayout.context, "hotword_search_click");
                break;

            // The root view and the top text share one handler, so tapping either opens the same
            // promotion.
            case R.id.search_root_view:
            case R.id.top_text:
                // Nothing happens until a card with a non-empty brand has been loaded.
                if (searchLayout.backgroundData == null || TextUtils.isEmpty(searchLayout.backgroundData.getBrand())) {
                    return;
                }
                StatisticsUtils.trackEvent(searchLayout.context, "background_site_click");
                ItemTracker.trackClick(String.valueOf(searchLayout.backgroundData.getIndex()), "1", "1");
                String url = searchLayout.backgroundData.getBrand();
                // A count of exactly 1 treats the brand as an intent URI; any other count passes
                // it to onUrlChanged.
                if (searchLayout.backgroundData.getCount() == 1) {
                    try {
                        // Parses the brand as an intent URI. Adding CATEGORY_BROWSABLE and
                        // clearing the component and selector stop the parsed intent from naming a
                        // specific component, so the activity is found through normal intent
                        // matching.
                        Intent newUrlIntent = Intent.parseUri(url, 0);
                        newUrlIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        newUrlIntent.setComponent(null);
                        newUrlIntent.setSelector(null);
                        // setFlags replaces any flags parsed from the URI instead of adding to
                        // them.
                        newUrlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Starting only a resolvable intent avoids the ActivityNotFoundException
                        // that startActivity throws when nothing matches.
                        if (searchLayout.context.getPackageManager().resolveActivity(newUrlIntent, 0) != null) {
                            searchLayout.context.startActivity(newUrlIntent);
                        }
                        if (newUrlIntent.getData() != null && newUrlIntent.getData().toString().contains("bsbrowser://novel/detail")) {
                            BookDetialActivity.startActivity(searchLayout.context,
                                    newUrlIntent.getData().toString().replace("bsbrowser://novel/detail?id=", ""));
                        }
                    } catch (URISyntaxException e) {
                        // A brand that is not a valid intent URI is only logged.
                        e.printStackTrace();
                    }
                } else {
                    BrowserController.getInstance().onUrlChanged(searchLayout.backgroundData.getBrand());
                }
                break;
            case R.id.search_hotword:
                BrowserController.getInstance().showSearchPage();
                CacheHelper.getInstance().onSearchPageShown();
                StatisticsUtils.trackEventWithLabel(searchLayout.context, "search_bar_click", "0");
                break;
            case R.id.search_icon_wrapper:{
                StatisticsUtils.trackEvent("changtab_search_engine_click");
                // Passes the layout's callback to the dialog, which reports the user's choice to
                // it.
                DialogUtil.showSearchEngineDialog(searchLayout.context, searchLayout.callback);
                break;
            }
            default:
                break;
        }
    }
}
