/*
 * Robolectric test that opens the settings screen from the main menu, changes three list settings,
 * and then checks that a new search uses all three. The Settings item's started intent is run as a
 * real SettingActivity. choose opens each setting's dialog, waits until every row is laid out,
 * clicks the row with the given name, and confirms. After the settings screen is finished, a typed
 * search shows the chosen engine in the tab's URL, and the font size and user agent in the page's
 * WebSettings.
 */
package com.xp.browser.running;

import android.app.Dialog;
import android.webkit.WebSettings;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.SettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's list dialogs (search engine, font size, user agent), opened from the main menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class SettingsDialogsTest {

    @After
    public void tearDown() {
        // Runs after every test, whether it passed or failed.
        BrowserStarter.afterTest();
    }

    /** Opens the setting's dialog, taps the row with the name and confirms. */
    private static void choose(SettingActivity settings, int setting, String name) throws Exception {
        // The setting's dialog is the latest one Robolectric recorded once the row is clicked.
        settings.findViewById(setting).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_center_listview);
        // The wait needs every row laid out, because rows are found by child index and each child
        // must map to its adapter position.
        BrowserStarter.waitFor(() -> list.getCount() > 0 && list.getChildCount() == list.getCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.search_engine_name);
            // If no row matches, no row is clicked and the dialog is still confirmed on the
            // current choice.
            if (name.equals(row.getText().toString())) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        dialog.findViewById(R.id.positive).performClick();
    }

    @Test
    public void theChosenEngineFontSizeAndUserAgentReachTheNextSearch() throws Exception {
        BrowserActivity browser = AddressBarTest.startAtHome();
        MainMenuTest.choose(browser, "Settings");
        // The intent the menu's Settings item started is run through the activity's full setup, as
        // Android would start it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();
        choose(settings, R.id.setting_search_engine, "Search Two");
        choose(settings, R.id.setting_font_size, settings.getString(R.string.font_size_big_type));
        choose(settings, R.id.setting_browser_ua, settings.getString(R.string.browser_ua_iphone));
        // Finishing the settings screen leaves the browser activity in front for the search.
        settings.finish();

        AddressBarTest.type(browser, "solar library");
        browser.findViewById(R.id.top_view_operator).performClick();
        AddressBarTest.waitForSearchPage(browser);
        // The space in the query is encoded as '+', and the keyword is appended to the URL of the
        // engine named "Search Two".
        assertEquals("https://search2.example/web/searchList.jsp?keyword=solar+library", AddressBarTest.tab().getUrl());
        WebSettings page = AddressBarTest.tab().getWebView().getSettings();
        // 125 is the text zoom the page must have after the big font size was chosen.
        assertEquals(125, page.getTextZoom());
        assertTrue(page.getUserAgentString(), page.getUserAgentString().contains("iPhone"));
    }
}
