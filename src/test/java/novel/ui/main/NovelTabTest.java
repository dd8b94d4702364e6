/*
 * Exercises the novel tab through a NovelSDKView placed in a bare FragmentActivity, asserting what
 * it shows rather than its internal state. The tests cover the starting page, store texts from the
 * stub server, the failure toast with the server stopped, the shelf and its add tile, and the
 * mine, category and history pages. They also cover sorting, shelf editing and clearing history.
 * setUp resets the persisted shelf, reading record, sort flag and static routing state before each
 * test. The helpers idle the main looper while collecting visible texts, because server answers
 * arrive through it.
 */
package novel.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import novel.NovelApp;
import novel.NovelTestServer;
import novel.di.NovelAppComponent;
import novel.manager.CollectionManager;
import novel.utils.EventLogger;
import novel.ui.bookshelf.ShelfEditFragment;
import novel.ui.book.CatActivity;
import novel.ui.book.ReadRecordView;
import novel.ui.dialog.ShelfMenuPopup;
import novel.ui.user.login.LoginActivity;

import service.api.BookObservableApi;
import service.entity.BookListsBean;
import service.entity.TagList;

/**
 * The novel tab as the browser attaches it (NovelSdkAttachTask): a NovelSDKView in an activity,
 * NovelApp started as BrowserApplication starts it, the API pointed at the stand-in server
 * (NovelTestServer).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NovelTabTest {

    /**
     * Set by openNovelTab; the tests read activities started from the tab through this activity's
     * shadow.
     */
    private FragmentActivity activity;
    private NovelSDKView view;

    @Before
    public void setUp() throws Exception {
        NovelTestServer.start();
        // one novel part per JVM (as per process): each test starts from an empty shelf and history
        CollectionManager.getInstance().saveCollection(new ArrayList<>());
        EventLogger.getInstance().remove("READRECORDID");
        // The update sort is switched off so the shelf starts in last-read order, which
        // sortingByUpdateReordersTheShelf checks before it switches the sort.
        EventLogger.getInstance().putBoolean("isByUpdateSort", false);
        // currentState is static and one test sets STATE_BOOKCITY, so it is put back here so the
        // shelf contents decide the starting page.
        NovelSDKView.currentState = NovelSDKView.STATE_ROUTING;
    }

    private void openNovelTab() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The AppCompat theme is applied before NovelSDKView is constructed, so views it inflates
        // with this activity as context resolve AppCompat attributes.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        view = new NovelSDKView(activity);
        activity.setContentView(view);
        // setShowMineTab(true) is set before initView; mineOffersTheLogin then moves the pager to
        // item 3 to reach the mine page.
        view.setShowMineTab(true).setShowTitleNavigation(false).setBackBarCallback(() -> null).initView(null);
        NovelSDKView.isActive = true;
    }

    /** Runs the main looper until the texts on screen satisfy the condition (the API answers on io threads). */
    private List<String> waitForTexts(Predicate<List<String>> condition) throws InterruptedException {
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds plus idle time. It returns the
        // last texts instead of throwing, so the caller's assertion message shows what was on
        // screen.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            texts = texts(view);
            if (condition.test(texts)) return texts;
            Thread.sleep(50);
        }
        return texts;
    }

    /**
     * Walks depth first in child order, so texts come out in layout order. A view that is not
     * VISIBLE hides its whole subtree, and empty TextViews add nothing.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /**
     * Builds a minimal shelf entry with only the id, the title and a fixed author set.
     */
    private static BookListsBean book(String id, String title) {
        BookListsBean b = new BookListsBean();
        b._id = id;
        b.title = title;
        b.author = "Lin Feng";
        return b;
    }

    /**
     * The two timestamps use different formats, as the test data gives them. In the sort test,
     * 1001 has the later last-read time but the earlier update time, so the two orders disagree.
     */
    private static BookListsBean book(String id, String title, String lastRead, String updated) {
        BookListsBean b = book(id, title);
        b.recentReadingTime = lastRead;
        b.updated = updated;
        return b;
    }

    /**
     * Idling after the click lets the popup's handlers run their follow-up work, such as opening
     * the next popup, before the caller looks for it.
     */
    private static void click(PopupWindow popup, int id) {
        popup.getContentView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theNovelTabOpensOnTheBookStoreFromTheServer() throws Exception {
        openNovelTab();
        // With an empty shelf and the routing state from setUp, the tab starts on page 1, the
        // store.
        assertEquals(1, view.viewPager.getCurrentItem());
        List<String> texts = waitForTexts(t -> t.contains("The River Sword"));
        // the male page: editor's choice is the book with the most words, then the favourites
        assertTrue(texts.toString(), texts.contains("The River Sword"));
        assertTrue(texts.toString(), texts.contains("The Salt Caravan"));
    }

    @Test
    public void aFailedRequestLeavesTheStoreEmptyAndSaysSo() throws Exception {
        // The server is stopped before the tab opens so the store's first request fails to
        // connect.
        NovelTestServer.stop();
        try {
            openNovelTab();
            // The condition ignores the texts; waitForTexts only serves to idle the looper until
            // any toast appears.
            waitForTexts(t -> ShadowToast.getLatestToast() != null);
            // the store's page says why it has nothing (the connection failed)
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("connect"));
            assertFalse(texts(view).contains("The River Sword"));
        } finally {
            // Restarting in finally keeps later tests from running against a stopped server even
            // if an assertion above fails.
            NovelTestServer.start();
        }
    }

    @Test
    public void aBookAddedToTheShelfShowsOnTheBookshelf() throws Exception {
        // The book is added before openNovelTab because the starting page is chosen from the shelf
        // when the tab initialises.
        CollectionManager.getInstance().addToCollection(book("1002", "Stars Over the Old Road"));
        openNovelTab();
        // a shelf with books is where the tab starts
        List<String> texts = waitForTexts(t -> t.contains("Stars Over the Old Road"));
        assertEquals(0, view.viewPager.getCurrentItem());
        assertTrue(texts.toString(), texts.contains("Stars Over the Old Road"));
        assertTrue(texts.toString(), texts.contains("Add books"));
    }

    @Test
    public void theDeepLinkToTheStoreWinsOverTheShelfStart() throws Exception {
        CollectionManager.getInstance().addToCollection(book("1002", "Stars Over the Old Road"));
        // what the browser sets for bsbrowser://novel/tabs?i=1 before the tab is shown
        NovelSDKView.currentState = NovelSDKView.STATE_BOOKCITY;
        openNovelTab();
        // The deep-link state is reset asynchronously, so the test waits for it to return to
        // STATE_ROUTING before checking the page.
        waitForTexts(t -> NovelSDKView.currentState == NovelSDKView.STATE_ROUTING);
        assertEquals(1, view.viewPager.getCurrentItem());
        // used once: the next start goes by the shelf again
        assertEquals(NovelSDKView.STATE_ROUTING, NovelSDKView.currentState);
    }

    @Test
    public void anEmptyShelfShowsOnlyTheAddTile() throws Exception {
        openNovelTab();
        // The pager is moved to the shelf explicitly, since an empty shelf starts the tab on the
        // store page.
        view.setCurrentItem(0);
        List<String> texts = waitForTexts(t -> t.contains("Add books"));
        assertTrue(texts.toString(), texts.contains("Add books"));
        RecyclerView shelf = view.findViewById(com.x.mvp.R.id.recycler_view);
        // the add tile is the only item (the recommendations above it are the header)
        assertEquals(1, ((BaseRecyclerAdapter) shelf.getAdapter()).getItems().size());
    }

    @Test
    public void mineOffersTheLogin() throws Exception {
        openNovelTab();
        view.setCurrentItem(3);
        // The mine fragment's view exists only after its page is created; the texts are not
        // checked, the looper is just idled until then.
        waitForTexts(t -> view.userFragment.getView() != null);
        view.userFragment.getView().findViewById(com.x.mvp.R.id.gotoLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the buttons take taps again (a process-wide flag)
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aCategoryOpensItsBooks() throws Exception {
        openNovelTab();
        view.setCurrentItem(2);
        // "Fantasy" is also a book's genre on the store page: wait for the category page's own items.
        waitForTexts(t -> view.catTabFragment.getView() != null && texts(view.catTabFragment.getView()).contains("Fantasy"));
        List<String> texts = texts(view.catTabFragment.getView());
        assertTrue(texts.toString(), texts.contains("Adventure"));
        View fantasy = null;
        // getTouchables lists a view before its descendants, and the last touchable whose texts
        // include Fantasy is kept.
        for (View v : view.catTabFragment.getView().getTouchables()) {
            if (texts(v).contains("Fantasy")) fantasy = v;
        }
        assertNotNull(fantasy);
        fantasy.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatActivity.class.getName(), started.getComponent().getClassName());
        TagList.Tag tag = (TagList.Tag) started.getSerializableExtra("tag");
        assertEquals("1", tag.cat_id);

        // what that screen asks the server for: the category's books
        BookObservableApi api = ((NovelAppComponent) NovelApp.getAppComponent()).getApi();
        List<String> books = new ArrayList<>();
        for (BookListsBean b : api.getBookListsByTag(tag, 0, 1, 20, null).toBlocking().first().data.getBookList()) {
            books.add(b.title);
        }
        assertEquals(List.of("The River Sword", "Stars Over the Old Road"), books);
    }

    @Test
    public void sortingByUpdateReordersTheShelf() throws Exception {
        // The two books differ in both timestamps: by last-read time 1001 comes first, by update
        // time 1002 comes first, so the sort switch must flip the top item.
        CollectionManager.getInstance().addToCollection(book("1001", "The River Sword", "2024-05-02 10:00:00.000", "2024-04-01T10:00:00.000Z"));
        CollectionManager.getInstance().addToCollection(book("1002", "Stars Over the Old Road", "2024-05-01 10:00:00.000", "2024-05-01T10:00:00.000Z"));
        openNovelTab();
        waitForTexts(t -> t.contains("Stars Over the Old Road"));
        RecyclerView shelf = view.findViewById(com.x.mvp.R.id.recycler_view);
        // last read first
        assertEquals("The River Sword", ((BookListsBean) ((BaseRecyclerAdapter) shelf.getAdapter()).getItems().get(0)).title);

        // the shelf's menu: sort, by last update, done
        ShelfMenuPopup.show(view.viewPager);
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), com.x.mvp.R.id.tv_sort_book);
        PopupWindow sort = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sort, com.x.mvp.R.id.orderByUpdate);
        click(sort, com.x.mvp.R.id.tv_ok);
        // The reorder can take several looper turns, so this polls for up to about 5 seconds and
        // leaves the verdict to the assertion below.
        for (int i = 0; i < 100 && !"Stars Over the Old Road".equals(((BookListsBean) ((BaseRecyclerAdapter) shelf.getAdapter()).getItems().get(0)).title); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("Stars Over the Old Road", ((BookListsBean) ((BaseRecyclerAdapter) shelf.getAdapter()).getItems().get(0)).title);
    }

    @Test
    public void editingTheShelfDeletesTheChosenBook() throws Exception {
        CollectionManager.getInstance().addToCollection(book("1001", "The River Sword"));
        CollectionManager.getInstance().addToCollection(book("1002", "Stars Over the Old Road"));
        openNovelTab();
        // ShelfEditFragment is started as an activity; the intent it records is replayed to build
        // the screen.
        ShelfEditFragment.start(activity);
        ShelfEditFragment edit = Robolectric.buildActivity(ShelfEditFragment.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // One idle lets the edit list bind both shelf books before the count and the rows are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = edit.findViewById(com.x.mvp.R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        // choose "Stars Over the Old Road" (its cover), delete, confirm
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Only rows that are currently children of the list are searched, so the book must
            // have a bound row; tapping its cover icon selects it.
            if (texts(item).contains("Stars Over the Old Road")) item.findViewById(com.x.mvp.R.id.icon).performClick();
        }
        edit.findViewById(com.x.mvp.R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.x.mvp.R.id.ok).performClick();
        // Deletion can finish after the dialog closes, so this polls for up to about 5 seconds
        // until only one book is left.
        for (int i = 0; i < 100 && CollectionManager.getInstance().getCollection().size() > 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<BookListsBean> left = CollectionManager.getInstance().getCollection();
        assertEquals(1, left.size());
        assertEquals("1001", left.get(0)._id);
    }

    @Test
    public void theReadingHistoryListsTheBooksRead() throws Exception {
        // what the reader keeps of the books read
        EventLogger.getInstance().putString("READRECORDID",
                new Gson().toJson(List.of(book("9001", "A Book Read Yesterday"))));
        openNovelTab();
        // a reading record is a reason to start on the shelf; its second page is the history
        waitForTexts(t -> view.viewPager.getCurrentItem() == 0);
        view.bookshelfFragment.setCurrentTab(true, 1);
        ReadRecordView history = null;
        // The history fragment is found by type among the shelf's child fragments; if none is
        // attached yet, history stays null and the loop below throws NullPointerException.
        for (Fragment f : view.bookshelfFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof ReadRecordView) history = (ReadRecordView) f;
        }
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 100 && !texts.contains("A Book Read Yesterday"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The history view is read afresh on each pass, because its rows fill in after the
            // fragment's view is created.
            texts = texts(history.getView());
            Thread.sleep(50);
        }
        assertTrue(texts.toString(), texts.contains("A Book Read Yesterday"));
    }
    @Test
    public void theShelfMenuClearsTheReadingHistoryOnceConfirmed() throws Exception {
        EventLogger.getInstance().putString("READRECORDID",
                new Gson().toJson(List.of(book("9001", "A Book Read Yesterday"))));
        openNovelTab();
        waitForTexts(t -> view.viewPager.getCurrentItem() == 0);
        view.bookshelfFragment.setCurrentTab(true, 1);
        ReadRecordView history = null;
        for (Fragment f : view.bookshelfFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof ReadRecordView) history = (ReadRecordView) f;
        }
        ReadRecordView records = history;
        // Waits for the record to appear in the history list, so the clear below is known to
        // remove a real entry.
        for (int i = 0; i < 100 && records.getRecyclerView().getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, records.getRecyclerView().getAdapter().getItemCount());

        // the shelf's menu: clear the history, then confirm
        ShelfMenuPopup.show(view.viewPager);
        // The tv_upload item opens the clear-history confirmation; click() idles the looper so the
        // dialog exists before it is looked up.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow(), com.x.mvp.R.id.tv_upload);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(com.x.mvp.R.id.ok).performClick();
        // No looper idle happens after the ok click, so clearing must empty both the adapter and
        // the stored record synchronously for these checks to pass.
        assertEquals(0, records.getRecyclerView().getAdapter().getItemCount());
        assertEquals(null, EventLogger.getInstance().getString("READRECORDID", null));
    }
}
