/*
 * Drives the browser from its start into the novel tab and checks what a user reaches there: the
 * store, the shelf, book details, the reader, settings, search with sign-in, and rankings. Each
 * test starts the browser through BrowserStarter. Views are then found by walking the view tree,
 * and fragments by walking fragment managers recursively, so nothing depends on how deeply the
 * novel view is nested. Screens the browser starts are read off the shadow's started-activity
 * queue and built by Robolectric from that same intent. forgetStarted empties the queue first, so
 * the next read is the intended screen, and setUp and tearDown empty the shared collection around
 * every test.
 */
package com.xp.browser.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.widget.FindVersionDialogFragment;
import com.xp.browser.controller.BrowserController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import novel.data.local.prefs.ReadSettings;
import novel.manager.CollectionManager;
import novel.read.widget.page.PageController;
import novel.ui.book.BookDetialActivity;
import novel.ui.bookstack.BillActivity;
import novel.ui.bookstack.RankingLstFragment;
import novel.ui.bookshelf.BookshelfFragment;
import novel.ui.main.NovelSDKView;
import novel.ui.read.ReadActivityNew;
import novel.ui.recommend.BookCityFragment;
import novel.ui.search.SearchActivity;
import novel.ui.setup.SettingActivity;
import novel.ui.user.login.LoginActivity;
import novel.utils.appbrowser.WebViewActionActivity;
import service.api.ApiClient;
import service.entity.BookListsBean;
import stubserver.NovelReadRoutes;

/**
 * The novel tab as the running browser offers it: the page after the navigation page on the home
 * tab, reached from the program's start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelTabInBrowserTest {

    /**
     * Set by openNovelTab or by a test's own BrowserStarter.start call; every helper that reads
     * fragments or started screens needs it set first.
     */
    private BrowserActivity activity;

    @Before
    public void setUp() {
        // the novel's API client is made anew on the server BrowserStarter starts
        ApiClient.instance = null;
        // The collection is a process-wide singleton, so books added by an earlier test would
        // otherwise be on this test's shelf.
        CollectionManager.getInstance().saveCollection(new ArrayList<>());
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets the buttons take taps again (a process-wide flag)
        // Emptied again afterwards, since the deep-link and shelf tests add a book that would
        // reach the next test.
        CollectionManager.getInstance().saveCollection(new ArrayList<>());
        BrowserStarter.afterTest();
    }

    /**
     * The current tab's view is cast to ViewPager; after the novel opens, the tests expect this
     * pager on page 1.
     */
    private ViewPager homePager() {
        return (ViewPager) BrowserController.getInstance().getCurrentTab().getView();
    }

    /**
     * Depth-first search that checks v itself, then each child in order, and returns null when
     * none is found; for a view that is not a ViewGroup the loop condition fails at once.
     */
    private static NovelSDKView novelView(View v) {
        if (v instanceof NovelSDKView) return (NovelSDKView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            NovelSDKView found = novelView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private ViewPager novelPager() {
        NovelSDKView novel = novelView(homePager());
        // Null while no novel view is attached, so waitFor conditions can call this before the
        // novel tab exists, as the deep-link test does by checking for null first.
        return novel == null ? null : novel.findViewById(com.x.mvp.R.id.tabpager);
    }

    /**
     * Starts at the activity's top-level fragments and descends into each child fragment manager,
     * so fragments nested inside the novel view's pager are found too.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // A fragment of the wanted type is returned without searching its children; otherwise
            // its children are searched, and the first non-null result in list order wins.
            T found = type.isInstance(f) ? type.cast(f) : find(f.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The books on the shelf (its list holds them and the add tile). */
    private List<String> shelf() {
        RecyclerView list = fragment(BookshelfFragment.class).getView().findViewById(com.x.mvp.R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (Object item : ((BaseRecyclerAdapter) list.getAdapter()).getItems()) {
            // Only BookListsBean items with a title count, which leaves out the add tile; titles
            // keep the adapter's order, e.g. one shelved book gives [The River Sword].
            if (item instanceof BookListsBean && ((BookListsBean) item).title != null) titles.add(((BookListsBean) item).title);
        }
        return titles;
    }

    /**
     * Collects the non-empty text of v and of all its descendants, depth-first in child order, so
     * a compound row yields its texts in tree order.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * The user's way in: the bottom bar's home button on the home page (it marks the novel as
     * used; the novel shortcut and guide that do the same are off).
     */
    private void openNovelTab() throws Exception {
        // A null link starts the browser without a deep link.
        activity = BrowserStarter.start(null);
        activity.findViewById(R.id.tool_bar_home).performClick();
        // Waits until the store fragment exists and shows both of the server's books, so every
        // caller begins on a loaded store.
        BrowserStarter.waitFor(() -> fragment(BookCityFragment.class) != null
                && texts(fragment(BookCityFragment.class).getView()).containsAll(List.of("The River Sword", "The Quiet Garden")));
    }

    @Test
    public void theHomeButtonOnTheHomePageOpensTheNovelTabOnTheStore() throws Exception {
        openNovelTab();
        // Page 1 on both pagers: the home pager's novel page and the novel pager's store page.
        assertEquals(1, homePager().getCurrentItem());
        assertEquals(1, novelPager().getCurrentItem());
        List<String> store = texts(fragment(BookCityFragment.class).getView());
        assertTrue(store.toString(), store.contains("The River Sword"));
        assertTrue(store.toString(), store.contains("The Quiet Garden"));
    }

    @Test
    public void theDeepLinkOpensTheNovelTabOnTheStore() throws Exception {
        BookListsBean book = new BookListsBean();
        book._id = "1002";
        book.title = "Stars Over the Old Road";
        // a shelf with books would start the novel on the shelf; i=1 asks for the store
        CollectionManager.getInstance().addToCollection(book);
        // The query i=1 names the novel pager's page 1, the store.
        activity = BrowserStarter.start("bsbrowser://novel/tabs?i=1");
        // the routing state is also the state before the link's route comes: the turn to the store is waited for
        BrowserStarter.waitFor(() -> novelPager() != null && NovelSDKView.currentState == NovelSDKView.STATE_ROUTING
                && homePager().getCurrentItem() == 1 && novelPager().getCurrentItem() == 1);
        assertEquals(1, homePager().getCurrentItem());
        assertEquals(1, novelPager().getCurrentItem());
    }

    @Test
    public void theDeepLinkGivenToTheRunningBrowserTurnsTheNovelTabToTheStore() throws Exception {
        openNovelTab();
        // Turns to the shelf first, so the link has a page to change.
        clickNovelTab("书架");
        BrowserStarter.waitFor(() -> novelPager().getCurrentItem() == 0);
        // Hands the link to the already created activity, as a running browser receives it,
        // instead of starting a new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bsbrowser://novel/tabs?i=1")));
        BrowserStarter.waitFor(() -> novelPager().getCurrentItem() == 1);
        assertEquals(1, homePager().getCurrentItem());
        assertEquals(1, novelPager().getCurrentItem());
    }

    @Test
    public void theNovelsStoreHelperBringsBackTheBrowserThatHoldsIt() throws Exception {
        openNovelTab();
        // Drains earlier intents, so the next one read is the one openBookCity starts.
        forgetStarted();
        NovelSDKView.openBookCity(activity);
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), back.getComponent().getClassName());
        // The intent is delivered back to the same activity; idling lets it turn both pagers to
        // the store.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, back);
        ShadowLooper.idleMainLooper();
        assertEquals(1, homePager().getCurrentItem());
        assertEquals(1, novelPager().getCurrentItem());
    }

    private void clickNovelTab(String title) {
        // the novel's own tab bar
        for (View v : novelView(homePager()).getTouchables()) {
            // Clicks every touchable whose only text is title; touchables with no text or with
            // more texts are skipped.
            if (texts(v).equals(List.of(title))) v.performClick();
        }
    }

    /** The screen {@code from} started next, built as Android starts it. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // Takes the oldest unread started intent and fails if it targets another class; setup then
        // runs create, start, resume and visible on a screen built from that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void forgetStarted() {
        // Each call removes one intent from the shadow's queue; the loop ends when it returns
        // null, that is, when the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the browser started before
        }
    }

    /** A book of the store tapped: its detail page, loaded. */
    private BookDetialActivity openStoreBook(String title) throws Exception {
        View book = null;
        for (View v : fragment(BookCityFragment.class).getView().getTouchables()) {
            // The last touchable in getTouchables order whose texts contain the title is the one
            // clicked.
            if (texts(v).contains(title)) book = v;
        }
        forgetStarted();
        book.performClick();
        BookDetialActivity screen = started(activity, BookDetialActivity.class);
        // Waits for the detail screen's title to show the book, which means its data has loaded.
        BrowserStarter.waitFor(() -> title.equals(
                ((TextView) screen.findViewById(com.x.mvp.R.id.book_detail_title)).getText().toString()));
        return screen;
    }

    @Test
    public void aStoreBookOpensItsDetailAndAddedToTheShelfShowsOnTheBookshelf() throws Exception {
        openNovelTab();
        // Clears the server's recorded events, so only those caused by this tap are counted.
        NovelReadRoutes.EVENTS.clear();
        BookDetialActivity screen = openStoreBook("The River Sword");
        assertEquals("1001", screen.getIntent().getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));
        // the tap is tracked, before any sign-in
        BrowserStarter.waitFor(() -> NovelReadRoutes.EVENTS.contains("homeClick"));
        // Exactly one event, the tap's, is recorded.
        assertEquals(List.of("homeClick"), NovelReadRoutes.EVENTS);

        screen.findViewById(com.x.mvp.R.id.book_detail_add_shelf).performClick();
        screen.finish();

        // The shelf list is still empty before the shelf tab is opened; the book appears only
        // after turning to that tab.
        assertEquals(List.of(), shelf());
        clickNovelTab("书架");
        BrowserStarter.waitFor(() -> shelf().contains("The River Sword"));
        assertEquals(0, novelPager().getCurrentItem());
        assertEquals(List.of("The River Sword"), shelf());
    }

    /**
     * The novel's settings, started as its mine page's settings row starts them (the browser's
     * novel tab has no mine page).
     */
    private SettingActivity openSettings() throws Exception {
        openNovelTab();
        forgetStarted();
        // The browser activity's next started intent must be SettingActivity's, or started()
        // fails.
        SettingActivity.fixInputMethodLeak(activity);
        return started(activity, SettingActivity.class);
    }

    @Test
    public void theSettingsNightSwitchOpensTheReaderAtNight() throws Exception {
        SettingActivity settings = openSettings();
        ((CompoundButton) settings.findViewById(com.x.mvp.R.id.night)).setChecked(true);
        settings.finish();

        BookDetialActivity detail = openStoreBook("The River Sword");
        detail.findViewById(com.x.mvp.R.id.book_detail_read).performClick();
        ReadActivityNew reader = started(detail, ReadActivityNew.class);
        // Waits for the reader's page to finish loading before reading the mode switch's text.
        BrowserStarter.waitFor(() -> reader.pageController.getPageStatus() == PageController.STATUS_FINISH);
        // the reader's switch offers the day
        assertEquals(reader.getString(com.x.mvp.R.string.nb_mode_morning),
                ((TextView) reader.findViewById(com.x.mvp.R.id.read_tv_night_mode)).getText().toString());
        ReadSettings.getInstance().setNightMode(false); // the reader's settings outlive this test (a singleton)
    }

    /**
     * Reads the whole response body into memory; try-with-resources closes the stream even when
     * reading throws.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    @Test
    public void updateDownloadsThePackageTheSettingsOffer() throws Exception {
        SettingActivity settings = openSettings();
        settings.findViewById(com.x.mvp.R.id.checkVersion).performClick();
        String tag = FindVersionDialogFragment.class.getSimpleName();
        // The dialog is looked up by its class's simple name as tag, through the framework
        // fragment manager, not the support one.
        BrowserStarter.waitFor(() -> settings.getFragmentManager().findFragmentByTag(tag) != null);
        FindVersionDialogFragment offer = (FindVersionDialogFragment) settings.getFragmentManager().findFragmentByTag(tag);
        offer.getView().findViewById(com.x.mvp.R.id.dialog_version_update).performClick();

        DownloadManager downloads = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // Takes the newest download request: its index is the request count minus one, e.g. index
        // 0 for a single request.
        Uri url = shadowOf(shadowOf(downloads).getRequest(shadowOf(downloads).getRequestCount() - 1)).getUri();
        // The size given to the dialog must equal the number of bytes actually served at the
        // download URI.
        assertEquals(offer.getArguments().getLong(FindVersionDialogFragment.versionFileSizeKey), fetch(url.toString()).length);
    }

    /**
     * Submits the text through the search box's send action, the way the keyboard's send key does.
     */
    private static void searchFor(SearchActivity search, String text) {
        EditText box = search.findViewById(com.x.mvp.R.id.search);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    @Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class})
    public void theStoreSearchsVipOfferOpensOnTheServerForTheSignedInReaderUnpaid() throws Exception {
        openNovelTab();
        forgetStarted();
        ((View) fragment(BookCityFragment.class).getView().findViewById(com.x.mvp.R.id.toolbar_menu_search).getParent()).performClick();
        SearchActivity search = started(activity, SearchActivity.class);
        searchFor(search, "VIP会员限时优惠");
        // not signed in yet: the sign-in first
        LoginActivity login = started(search, LoginActivity.class);
        ((EditText) login.findViewById(com.x.mvp.R.id.phone)).setText("13800001234");
        // Submitting the phone number brings up the code field, which the test waits for.
        login.findViewById(com.x.mvp.R.id.next).performClick();
        BrowserStarter.waitFor(() -> login.findViewById(com.x.mvp.R.id.sms) != null);
        ((EditText) login.findViewById(com.x.mvp.R.id.sms)).setText(NovelReadRoutes.issuedCode(BrowserStarter.server(), "13800001234"));
        login.findViewById(com.x.mvp.R.id.commit).performClick();
        // Sign-in is complete once the login screen is finishing.
        BrowserStarter.waitFor(login::isFinishing);
        // Searching again, now signed in, is what opens the web page.
        searchFor(search, "VIP会员限时优惠");

        WebViewActionActivity page = started(search, WebViewActionActivity.class);
        WebView web = page.findViewById(com.x.mvp.R.id.my_webview);
        String loaded = shadowOf(web).getLastLoadedUrl();
        String route = BrowserStarter.server().baseUrl() + "/Public/view/apph5/#/BuyVip?token=";
        assertTrue(loaded, loaded.startsWith(route));
        assertEquals("VIP会员", web.getTitle());
        // what the page's script asks for the token after its route
        String token = loaded.substring(route.length(), loaded.indexOf("&channelid="));
        String state = new String(fetch(BrowserStarter.server().baseUrl() + "/Public/view/apph5/vip?token="
                + URLEncoder.encode(token, "UTF-8")), StandardCharsets.UTF_8);
        // The server must report the signed-in reader's name and an unpaid state.
        assertTrue(state, state.contains("\"userName\":\"reader1234\"") && state.contains("\"paid\":false"));
    }

    @Test
    public void tappingARankingNameShowsThatRanking() throws Exception {
        openNovelTab();
        // Drains the intents the browser started earlier.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the browser started before
        }
        // the ranking screen as its own start opens it (no store entry leads there)
        BillActivity.start(activity);
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView[] names = new RecyclerView[1];
        // Waits for the visible ranking fragment's name list to hold two rows with the second one
        // laid out; a row of zero height cannot be hit by a touch. The one-element array carries
        // the found list out of the lambda.
        BrowserStarter.waitFor(() -> {
            for (Fragment f : bill.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankingLstFragment && f.getUserVisibleHint() && f.getView() != null) {
                    names[0] = f.getView().findViewById(com.x.mvp.R.id.tablayout);
                }
            }
            return names[0] != null && names[0].getChildCount() == 2 && names[0].getChildAt(1).getHeight() > 0;
        });
        // The ranking pager sits in the same parent as the name list.
        ViewPager ranking = ((View) names[0].getParent()).findViewById(com.x.mvp.R.id.tabpager);
        View row = names[0].getChildAt(1);
        View name = row.findViewById(com.x.mvp.R.id.name);
        // The touch point is the centre of the name view in row coordinates, e.g. a name at left
        // 10 with width 80 gives x 50.
        float x = name.getLeft() + name.getWidth() / 2f;
        float y = name.getTop() + name.getHeight() / 2f;
        // A down followed by an up 10 ms later at the same point, dispatched to the row, acts as a
        // tap.
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        BrowserStarter.waitFor(() -> ranking.getCurrentItem() == 1);
        assertEquals(1, ranking.getCurrentItem());
        // The adapter's title for page 1 must be the ranking that was tapped.
        assertEquals("Mystery", ranking.getAdapter().getPageTitle(1));
    }
}
