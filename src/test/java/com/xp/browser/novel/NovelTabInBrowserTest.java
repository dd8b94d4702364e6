package com.xp.browser.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.xp.browser.controller.BrowserController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import novel.manager.CollectionManager;
import novel.ui.book.BookDetialActivity;
import novel.ui.bookstack.BillActivity;
import novel.ui.bookstack.RankingLstFragment;
import novel.ui.bookshelf.BookshelfFragment;
import novel.ui.main.NovelSDKView;
import novel.ui.recommend.BookCityFragment;
import novel.ui.search.SearchActivity;
import service.api.ApiClient;
import service.entity.BookListsBean;

/**
 * The novel tab as the running browser offers it: the page after the navigation page on the home
 * tab, reached from the program's start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelTabInBrowserTest {

    private BrowserActivity activity;

    @Before
    public void setUp() {
        // the novel's API client is made anew on the server BrowserStarter starts
        ApiClient.instance = null;
        CollectionManager.getInstance().saveCollection(new ArrayList<>());
    }

    @After
    public void tearDown() {
        ShadowLooper.idleMainLooper(); // lets the buttons take taps again (a process-wide flag)
        CollectionManager.getInstance().saveCollection(new ArrayList<>());
        BrowserStarter.afterTest();
    }

    private ViewPager homePager() {
        return (ViewPager) BrowserController.getInstance().getCurrentTab().getView();
    }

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
        return novel == null ? null : novel.findViewById(com.x.mvp.R.id.tabpager);
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        return find(activity.getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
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
            if (item instanceof BookListsBean && ((BookListsBean) item).title != null) titles.add(((BookListsBean) item).title);
        }
        return titles;
    }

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
        activity = BrowserStarter.start(null);
        activity.findViewById(R.id.tool_bar_home).performClick();
        BrowserStarter.waitFor(() -> fragment(BookCityFragment.class) != null
                && texts(fragment(BookCityFragment.class).getView()).containsAll(List.of("The River Sword", "The Quiet Garden")));
    }

    @Test
    public void theHomeButtonOnTheHomePageOpensTheNovelTabOnTheStore() throws Exception {
        openNovelTab();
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
        activity = BrowserStarter.start("bsbrowser://novel/tabs?i=1");
        BrowserStarter.waitFor(() -> novelPager() != null && NovelSDKView.currentState == NovelSDKView.STATE_ROUTING);
        assertEquals(1, homePager().getCurrentItem());
        assertEquals(1, novelPager().getCurrentItem());
    }

    @Test
    public void theDeepLinkGivenToTheRunningBrowserTurnsTheNovelTabToTheStore() throws Exception {
        openNovelTab();
        clickNovelTab("书架");
        BrowserStarter.waitFor(() -> novelPager().getCurrentItem() == 0);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity,
                new Intent(Intent.ACTION_VIEW, Uri.parse("bsbrowser://novel/tabs?i=1")));
        BrowserStarter.waitFor(() -> novelPager().getCurrentItem() == 1);
        assertEquals(1, homePager().getCurrentItem());
        assertEquals(1, novelPager().getCurrentItem());
    }

    private void clickNovelTab(String title) {
        // the novel's own tab bar
        for (View v : novelView(homePager()).getTouchables()) {
            if (texts(v).equals(List.of(title))) v.performClick();
        }
    }

    @Test
    public void aStoreBookOpensItsDetailAndAddedToTheShelfShowsOnTheBookshelf() throws Exception {
        openNovelTab();
        View book = null;
        for (View v : fragment(BookCityFragment.class).getView().getTouchables()) {
            if (texts(v).contains("The River Sword")) book = v;
        }
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the browser started before this click
        }
        book.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookDetialActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra(BookDetialActivity.EXTRA_BOOK_ID));

        BookDetialActivity screen = Robolectric.buildActivity(BookDetialActivity.class, detail).setup().get();
        TextView add = screen.findViewById(com.x.mvp.R.id.book_detail_add_shelf);
        BrowserStarter.waitFor(() -> "The River Sword".equals(
                ((TextView) screen.findViewById(com.x.mvp.R.id.book_detail_title)).getText().toString()));
        add.performClick();
        screen.finish();

        assertEquals(List.of(), shelf());
        clickNovelTab("书架");
        BrowserStarter.waitFor(() -> shelf().contains("The River Sword"));
        assertEquals(0, novelPager().getCurrentItem());
        assertEquals(List.of("The River Sword"), shelf());
    }

    @Test
    public void theStoreSearchEntryOpensSearch() throws Exception {
        openNovelTab();
        View search = fragment(BookCityFragment.class).getView().findViewById(com.x.mvp.R.id.toolbar_menu_search);
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the browser started before this click
        }
        ((View) search.getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tappingARankingNameShowsThatRanking() throws Exception {
        openNovelTab();
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // what the browser started before
        }
        // the ranking screen as its own start opens it (no store entry leads there)
        BillActivity.start(activity);
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView[] names = new RecyclerView[1];
        BrowserStarter.waitFor(() -> {
            for (Fragment f : bill.getSupportFragmentManager().getFragments()) {
                if (f instanceof RankingLstFragment && f.getUserVisibleHint() && f.getView() != null) {
                    names[0] = f.getView().findViewById(com.x.mvp.R.id.tablayout);
                }
            }
            return names[0] != null && names[0].getChildCount() == 2 && names[0].getChildAt(1).getHeight() > 0;
        });
        ViewPager ranking = ((View) names[0].getParent()).findViewById(com.x.mvp.R.id.tabpager);
        View row = names[0].getChildAt(1);
        View name = row.findViewById(com.x.mvp.R.id.name);
        float x = name.getLeft() + name.getWidth() / 2f;
        float y = name.getTop() + name.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        BrowserStarter.waitFor(() -> ranking.getCurrentItem() == 1);
        assertEquals(1, ranking.getCurrentItem());
        assertEquals("Mystery", ranking.getAdapter().getPageTitle(1));
    }
}
