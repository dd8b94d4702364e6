package com.xp.browser.running;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.model.ETabType;
import com.xp.browser.utils.ProgressBarHelper;
import com.xp.browser.view.Tab;
import com.xp.browser.widget.BrowserWebViewClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start and the address bar, as a user drives them: the home page, a typed address, a typed
 * search, the suggestions while typing, and the bar once a page of the home page is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
public class AddressBarTest {

    /** The first engine of the list the stand-in server gives at start (stubs/data/browser/searchengine.tsv). */
    static final String SEARCH_URL = "https://search1.example/s?word=";

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    /**
     * Starts the browser at its home page once the start's answers are in (the news items, the
     * update offer, the search engines), with the dialogs shown at start (update offer) closed.
     */
    static BrowserActivity startAtHome() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        BrowserStarter.waitFor(() -> BrowserStarter.visibleTexts(activity).containsAll(
                List.of("City opens its first solar-powered library", "Update now"))
                && !DaoManager.getInstance(activity).getSearchEngineDao().queryAll().isEmpty());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        return activity;
    }

    static Tab tab() {
        return BrowserController.getInstance().getCurrentTab();
    }

    /** Types text into the address bar's input, as the keyboard does. */
    static EditText type(BrowserActivity activity, String text) {
        EditText input = activity.findViewById(R.id.top_view_inputview);
        input.requestFocus();
        input.setText(text);
        return input;
    }

    /** Types an address and presses the keyboard's Go key; waits until the tab shows it. */
    static void open(BrowserActivity activity, String url) throws Exception {
        type(activity, url).onEditorAction(EditorInfo.IME_ACTION_GO);
        BrowserStarter.waitFor(() -> url.equals(tab().getUrl()));
    }

    static String article(String id) throws Exception {
        return BrowserStarter.server().baseUrl() + "/newsapi/article/" + id;
    }

    @Test
    public void theStartReachesTheHomePage() throws Exception {
        BrowserActivity activity = startAtHome();
        List<String> texts = BrowserStarter.visibleTexts(activity);
        assertEquals(ETabType.TYPE_NAVIGATION, tab().getTabType());
        assertTrue(texts.toString(), texts.containsAll(List.of("People", "Xinhua", "CCTV", "weather today", "Top stories")));
        assertTrue(texts.toString(), texts.contains("City opens its first solar-powered library"));

        // on screen one under the other: address bar, search box, sites, news tabs and items, tool bar
        ViewGroup news = activity.findViewById(R.id.news_listView);
        assertTrue(news.getChildCount() > 0);
        int above = 0;
        for (View part : List.<View>of(activity.findViewById(R.id.top_view_inputview), activity.findViewById(R.id.search_hotword),
                activity.findViewById(R.id.tx_renming), activity.findViewById(R.id.tx_zhongguo),
                activity.findViewById(R.id.slidingTabLayout), news, activity.findViewById(R.id.tool_bar_back))) {
            int[] at = new int[2];
            part.getLocationInWindow(at);
            assertTrue(part + " at " + at[1] + " under " + above, part.getHeight() > 0 && at[1] >= above);
            above = at[1] + part.getHeight();
        }
        assertTrue(above <= activity.getWindow().getDecorView().getHeight());
        for (int button : new int[] {R.id.tool_bar_back, R.id.tool_bar_forward, R.id.tool_bar_menu, R.id.tool_bar_windows, R.id.tool_bar_home}) {
            assertTrue(((ImageView) activity.findViewById(button)).getDrawable() != null);
        }
    }

    @Test
    public void aTypedAddressLoadsInTheCurrentTab() throws Exception {
        BrowserActivity activity = startAtHome();
        String url = article("n1001");
        open(activity, url);
        assertEquals(1, BrowserController.getInstance().getTabs().size());
        assertEquals(ETabType.TYPE_WEBVIEW, tab().getTabType());
        assertEquals(url, tab().getUrl());
        assertEquals("City opens its first solar-powered library", tab().getTitle());
    }

    @Test
    public void typedWordsAreSearchedWithTheDefaultEngine() throws Exception {
        BrowserActivity activity = startAtHome();
        type(activity, "solar library");
        activity.findViewById(R.id.top_view_operator).performClick();
        waitForSearchPage(activity);
        assertEquals(SEARCH_URL + "solar+library", tab().getUrl());
    }

    @Test
    public void anEarlierSearchIsSuggestedWhileTyping() throws Exception {
        BrowserActivity activity = startAtHome();
        type(activity, "solar library");
        activity.findViewById(R.id.top_view_operator).performClick();
        waitForSearchPage(activity);

        type(activity, "sol");
        ListAdapter list = ((ListView) activity.findViewById(R.id.suggestion_listview)).getAdapter();
        BrowserStarter.waitFor(() -> suggestions(list).containsAll(List.of("solar library", "Search sol")));
        assertTrue(suggestions(list).toString(), suggestions(list).contains("solar library"));
        assertTrue(suggestions(list).toString(), suggestions(list).contains("Search sol"));

        // tapped, the earlier search is searched again
        open(activity, article("n1001"));
        type(activity, "sol");
        BrowserStarter.waitFor(() -> suggestions(list).contains("solar library"));
        int position = suggestions(list).indexOf("solar library");
        ListView shown = activity.findViewById(R.id.suggestion_listview);
        shown.performItemClick(list.getView(position, null, shown), position, position);
        waitForSearchPage(activity);
        assertEquals(SEARCH_URL + "solar+library", tab().getUrl());
    }

    @Test
    public void wordsSearchedWithTheKeyboardsSearchKeyAreSuggestedAgain() throws Exception {
        BrowserActivity activity = startAtHome();
        type(activity, "harbour ferry times").onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForSearchPage(activity);
        assertEquals(SEARCH_URL + "harbour+ferry+times", tab().getUrl());

        open(activity, article("n1001"));
        type(activity, "harb");
        ListAdapter list = ((ListView) activity.findViewById(R.id.suggestion_listview)).getAdapter();
        BrowserStarter.waitFor(() -> suggestions(list).contains("harbour ferry times"));
        int position = suggestions(list).indexOf("harbour ferry times");
        assertTrue(suggestions(list).toString(), position >= 0);
        // tapped, it is searched again as anEarlierSearchIsSuggestedWhileTyping shows
        assertEquals(SuggestBean.SuggestType.TYPE_SEARCH_HISTORY, ((SuggestBean) list.getItem(position)).getType());
    }

    @Test
    public void typedWordsAreOfferedTheServersWordsAndAppsForThem() throws Exception {
        BrowserActivity activity = startAtHome();
        type(activity, "weath");
        ListAdapter list = ((ListView) activity.findViewById(R.id.suggestion_listview)).getAdapter();
        BrowserStarter.waitFor(() -> suggestions(list).containsAll(List.of("weather", "weather radar", "Search weath", "Weather Plus"))
                && !suggestions(list).contains("wechat web") && !suggestions(list).contains("News Reader"));
        List<String> offered = suggestions(list);
        assertTrue(offered.toString(), offered.containsAll(List.of("weather", "weather radar", "Search weath", "Weather Plus")));
        assertFalse(offered.toString(), offered.contains("wechat web") || offered.contains("News Reader"));
    }

    @Test
    public void aPageOpenedFromTheHomePageLeavesTheAddressBarClosedAndBackReturnsHome() throws Exception {
        BrowserActivity activity = startAtHome();
        List<Integer> home = homeParts(activity);
        activity.findViewById(R.id.tx_renming).performClick();
        BrowserStarter.waitFor(() -> tab().getTabType() == ETabType.TYPE_WEBVIEW);
        EditText input = activity.findViewById(R.id.top_view_inputview);
        assertEquals("http://m.people.cn", tab().getUrl());
        assertFalse(input.hasFocus());
        assertEquals("http://m.people.cn", input.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.drop_down_view).getVisibility());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        BrowserStarter.waitFor(() -> tab().getTabType() == ETabType.TYPE_NAVIGATION && home.equals(homeParts(activity)));
        assertEquals(ETabType.TYPE_NAVIGATION, tab().getTabType());
        // the home page as it was: search box, sites, news tabs and items in their places
        assertEquals(home, homeParts(activity));
        // the site is not on loopback, so its progress thread runs to its end; it posts to the main
        // looper, which the next test's browser shares
        BrowserStarter.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(
                stack -> Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("runProgressTask"))));
        BrowserStarter.waitFor(() -> true);
    }

    /** Where the home page's parts are in the window (top edges; -1 for a part not shown). */
    private static List<Integer> homeParts(BrowserActivity activity) {
        List<Integer> tops = new ArrayList<>();
        for (int id : new int[] {R.id.search_hotword, R.id.tx_renming, R.id.tx_zhongguo, R.id.slidingTabLayout, R.id.news_listView}) {
            View part = activity.findViewById(id);
            int[] at = new int[2];
            part.getLocationInWindow(at);
            tops.add(part.isShown() ? at[1] : -1);
        }
        return tops;
    }

    /** The page button beside the address: refresh once a page is shown, stop while it loads, clear while typing. */
    @Test
    public void thePageButtonRefreshesStopsAndClears() throws Exception {
        BrowserActivity activity = startAtHome();
        ImageView button = activity.findViewById(R.id.top_view_url_operator);
        open(activity, article("n1001"));
        LoopbackWebViewShadow page = Shadow.extract(tab().getWebView());
        BrowserStarter.waitFor(() -> button.getVisibility() == View.VISIBLE && button.getDrawable().getLevel() == 2);
        button.performClick();
        assertEquals(1, page.getReloadInvocations());

        // the renderer reports the reload under way
        page.getWebChromeClient().onProgressChanged(tab().getWebView(), 50);
        button.performClick();
        assertEquals(1, page.getStopLoadingInvocations());

        EditText input = type(activity, "sol");
        button.performClick();
        assertEquals("", input.getText().toString());
    }

    /**
     * A page's progress run ends with it: the day-mode script run on the finished page starts no
     * new run, and a run that finds the count past its 90 % (two runs of one page share the count)
     * still stops while the next load is under way.
     */
    @Test
    public void aPagesProgressRunEnds() throws Exception {
        BrowserActivity activity = startAtHome();
        open(activity, article("n1001"));
        ProgressBarHelper run = ((BrowserWebViewClient) tab().getWebView().getWebViewClient()).getPageCallback();
        assertEquals(ProgressBarHelper.STATE_IDLE, run.getState());

        LoopbackWebViewShadow page = Shadow.extract(tab().getWebView());
        page.getWebChromeClient().onProgressChanged(tab().getWebView(), 50);
        run.setProgress(ProgressBarHelper.MAX_PROGRESS + 1);
        run.startProgress();
        BrowserStarter.waitFor(() -> run.getProgress() == 0);
        assertEquals(0, run.getProgress());
    }

    /**
     * The engine's page is not on loopback, so the test renderer never finishes it: the bar's
     * progress runs up to its 90 % and stops, as it does on a device for a page still loading.
     */
    static void waitForSearchPage(BrowserActivity activity) throws Exception {
        ProgressBar bar = activity.findViewById(R.id.progressbar);
        BrowserStarter.waitFor(() -> tab().getUrl() != null && bar.getProgress() >= 90);
    }

    private static List<String> suggestions(ListAdapter list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            SuggestBean bean = (SuggestBean) list.getItem(i);
            texts.add(bean.getSubtitle() == null ? bean.getTag() : bean.getSubtitle());
        }
        return texts;
    }
}
