/*
 * Hosts a two-page pager, with bookmarks at index 0 and history at index 1, and keeps the tab
 * highlights, toolbar mode and batch state in step with whichever page is current. selectTab is
 * the one place that sets currentPage and currentIndex together, so every later step that branches
 * on the current tab depends on it. onCreate's order matters: initView binds the pager and tab
 * views before initData builds the pages and calls selectTab. Multi-select is entered through
 * enterSelectionMode and left through finishMultiSelect. While it is active, pager swiping is
 * locked and both tab buttons are disabled. Bookmark refreshes are queued as messages on the
 * shared handler, and the load threads receive this activity.
 */
package com.xp.browser.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BookMarkCallback;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.OnlineAppItemManager;
import com.xp.browser.view.OnlineAppManager;
import com.xp.browser.view.adapter.MultiCheckedRecord;
import com.xp.browser.view.adapter.TabPagerAdapter;
import com.xp.browser.widget.LYViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏夹界面，主要显示“收藏”/“历史”
 */
public class FavoritesActivity extends LYActivity implements BookMarkCallback,
        BookmarkDialogManager.DismissListener {

    /**
     * Created in onCreate with this activity as its dismiss listener, so closing its dialog queues
     * a bookmark refresh through onDismissed.
     */
    public BookmarkDialogManager bookmarkManager;
    /**
     * Filled once by createPagerAdapter in BOOKMARK_TAB then HISTORY_TAB order; selectTab indexes
     * it directly with those constants.
     */
    private List<BasePage> pages = new ArrayList<>();
    private LYViewPager viewPager;
    private View statusBarView;
    private View bookmarkTab; // 收藏TAB按钮
    private View historyTab; // 历史TAB按钮
    private ImageView bookmarkButton;
    private ImageView historyButton;
    /**
     * Written only by selectTab; it is null until initData runs, so methods that dereference it
     * need onCreate to have finished.
     */
    BasePage currentPage; // 当前正在操作的Page
    /**
     * Stays NO_TAB (-1) until initData selects DEFAULT_TAB, which makes it 0.
     */
    int currentIndex = NO_TAB; // 当前正在操作的索引
    /**多选模式*/
    private boolean multiSelectMode;
    /**
     * True only when the last reported state was CHECKED_ALL; it picks the select-all or
     * unselect-all label in updateMultiSelectTitle.
     */
    boolean allChecked;

    private BookmarkHistoryToolbar actionBarHelper;
    private BasePage bookmarkPage;
    private BasePage historyPage;
    private TabPagerAdapter pagerAdapter;
    private EnterType enterType;

    public enum EnterType {FROM_WEBJS, FROM_ONLINEAPP};

    private static final int NO_TAB = -1;
    private static final int BOOKMARK_TAB = 0;
    private static final int HISTORY_TAB = 1;
    /**默认选中列表*/
    public static final int DEFAULT_TAB = BOOKMARK_TAB;

    /**
     * The public codes are visible to other classes; the private refresh codes are only sent by
     * sendRefreshBookmarks and sendRefreshHistory below.
     */
    public static final int MSG_BOOKMARKS_LOADED = 300;
    public static final int MSG_HISTORY_LOADED = 301;
    private static final int MSG_REFRESH_BOOKMARKS = 302;
    private static final int MSG_REFRESH_HISTORY = 303;

    private static final int REQUEST_ADD = 401;
    private static final int REQUEST_EDIT = 402;

    /**
     * Each listener is built with this activity, so it can call back into the package-private
     * methods here.
     */
    private View.OnClickListener selectClickListener = new FavoritesClickListener(this);

    private View.OnClickListener tabClickListener = new FavoritesTabClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new FavoritesPageChangeListener(this);

    private Refreshable checkedStateListener = new FavoritesActionListener(this);

    public static final String ENTER_TYPE_KEY = "enter_favorites_type";

    /**
     * Handed to both pages when they are created, so pages and activity post to the same queue.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new FavoritesHandler(this);

    private BasePage createBookmarkPage() {
        BookmarkPage page = new BookmarkPage(this, 0);
        page.setTitle(getResources().getString(R.string.bookmarks));
        page.setHandler(handler);
        return page;
    }

    private BasePage createHistoryPage() {
        HistoryPage page = new HistoryPage(this);
        page.setTitle(getResources().getString(R.string.history));
        page.setHandler(handler);
        return page;
    }

    /**
     * Closes any duplicate-bookmark dialog that onBookmarkSelected may have shown; run from
     * onPause and handleConfigChange.
     */
    private void releasePendingData() {
        DialogUtil.dismissDuplicateBookmarkDialog();
    }

    private void initBookmarkManager() {
        bookmarkManager = BookmarkDialogManager.create(this);
        bookmarkManager.setListener(this);
    }

    /**
     * Queues the refresh as a message instead of refreshing at once, so it runs after the dismiss
     * callback has returned.
     */
    @Override
    public void onDismissed() {
        sendRefreshBookmarks();
    }

    /**
     * enterType stays null when the intent has no extras, and getEnterType then returns null.
     */
    private void readEnterType() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            enterType = (EnterType) bundle.getSerializable(ENTER_TYPE_KEY);
        }
    }

    /**
     * Back leaves multi-select and keeps the screen open while the current page reports select-all
     * checked; otherwise the activity closes.
     */
    final void handleBack() {
        if (currentPage.isSelectAllChecked()) {
            finishMultiSelect();
        } else {
            finish();
        }
    }

    /**
     * 退出全部多选
     */
    final void exitMultiSelectAll() {
        for (int index = 0; index < pages.size(); ++index) {
            pages.get(index).onPause();
        }
        refreshAllPages();
    }

    final void resetAllPages() {
        for (int index = 0; index < pages.size(); ++index) {
            pages.get(index).onPause();
        }
    }

    /**
     * Every call appends two more pages to the shared list, so it must run only once, from
     * initData.
     */
    private TabPagerAdapter createPagerAdapter() {
        bookmarkPage = createBookmarkPage();
        historyPage  = createHistoryPage();
        pages.add(bookmarkPage);
        pages.add(historyPage);
        return new TabPagerAdapter(this, pages);
    }

    final void refreshAllPages() {
        for (int index = 0; index < pages.size(); ++index) {
            pages.get(index).refresh();
        }
    }

    /**
     * The spacer takes statusBarHeight from the base class. Both load threads are started here,
     * before initData creates the pages.
     */
    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = statusBarHeight;
        statusBarView.setLayoutParams(params);

        actionBarHelper = new BookmarkHistoryToolbar(this, selectClickListener);
        actionBarHelper.bindView(findViewById(R.id.favorites_layout));
        loadBookmarks();
        loadHistory();

        viewPager = findViewById(R.id.favorites_viewpager);
        bookmarkTab = findViewById(R.id.tab_image_bookmark);
        historyTab = findViewById(R.id.tab_history);

        bookmarkButton = findViewById(R.id.bookmark);
        historyButton = findViewById(R.id.history);
        bookmarkButton.setOnClickListener(tabClickListener);
        historyButton.setOnClickListener(tabClickListener);
    }

    /**
     * Puts the toolbar back into editing state (true) for the current tab and then leaves
     * multi-select; enterSelectionMode does the same with false.
     */
    final void finishMultiSelect() { 
            actionBarHelper.setFavoritesEditing(true);
            if (currentIndex == BOOKMARK_TAB) {
                actionBarHelper.setBookmarkEditMode(true);
            } else {
                actionBarHelper.setHistoryEditMode(true);
            }
        exitMultiSelect();
    }

    /**
     * The multiSelectMode guard makes repeated calls no-ops, so the pager and buttons are locked
     * only once.
     */
    private void enterMultiSelect() {
        if (multiSelectMode) {
            return;
        }
        multiSelectMode = true;
        viewPager.notAllowScorll();
        bookmarkButton.setEnabled(false);
        historyButton.setEnabled(false);
        currentPage.setBatchMode(true);
    }

    /**
     * Also resets allChecked to false through CHECKED_NONE, so the next multi-select session
     * starts with the select-all label.
     */
    private void exitMultiSelect() {
        if (!multiSelectMode) {
            return;
        }
        multiSelectMode = false;
        viewPager.allowScorll();
        bookmarkButton.setEnabled(true);
        historyButton.setEnabled(true);
        currentPage.setBatchMode(false);
        setCheckedState(MultiCheckedRecord.MultiCheckedState.CHECKED_NONE);
    }

    /**
     * Undone in onDestroy, which clears both registrations before the activity goes away.
     */
    private void registerListeners() {
        ActionListenerHub.getInstance().setPrimaryListener(checkedStateListener);
        OnlineAppManager.getInstance().setActivity(this);
    }

    /**
     * Does nothing unless the current page reports select-all checked; the title, checkable state
     * and tab-specific actions are then refreshed in that order.
     */
    @Override
    public void updateSelectionMenu() {
        if (!currentPage.isSelectAllChecked()) {
            return;
        }

        updateMultiSelectTitle();
        updateSelectAllState();

        if (currentIndex == BOOKMARK_TAB) {
            actionBarHelper.updateBookmarkActions();
        } else {
            // 历史Page
            actionBarHelper.updateHistoryActions();
        }
    }

    /**
     * Checkable ends true once any item has kind 1 and false otherwise; e.g. kinds [2, 1] set
     * false, then true and stop. An empty list leaves it unchanged.
     */
    private void updateSelectAllState() {
        List<WebItem> items = currentPage.getItems();
        for (int index = 0; index < items.size(); ++index) {
            if (items.get(index).getKind() == 1) {
                actionBarHelper.setCheckable(true);
                break;
            }
            actionBarHelper.setCheckable(false);
        }
    }

    private void setCheckedState(MultiCheckedRecord.MultiCheckedState state) {
        allChecked = MultiCheckedRecord.MultiCheckedState.CHECKED_ALL == state ? true : false;
    }

    /**
     * The count is passed as text, so 3 selected items give the multiple_select_text string with
     * "3" in it.
     */
    private void updateMultiSelectTitle() {
        int count = currentPage.getCount();
        String title = getString(R.string.multiple_select_text, "" + count);
        actionBarHelper.setSelectedNum(title);
        if (allChecked) {
            actionBarHelper.setSelectAllLabel(R.string.unselectAll);
        } else {
            actionBarHelper.setSelectAllLabel(R.string.selectAll);
        }
        actionBarHelper.setCheckedCount(count);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started activity that returns result code 1024 closes this screen too, whatever the
        // request code.
        if (resultCode == 1024) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The work runs only when LocaleChecker reports the new configuration's locale as the same as
     * the current one.
     */
    private void handleConfigChange(Configuration newConfig) {
        Resources resources = getResources();
        LocaleChecker localeChecker = LocaleChecker.getInstance();
        boolean sameLocale = localeChecker.isSameLocale(resources.getConfiguration(), newConfig);
        if (sameLocale) {
            updateMultiSelectTitle();
            if (null != currentPage) {
                currentPage.onConfigurationChanged(newConfig);
            }
            updateTabTitles();
            releasePendingData();
        }
    }

    /**
     * Tab labels are reset only when the action bar holds exactly two tabs, addressed by
     * BOOKMARK_TAB and HISTORY_TAB.
     */
    private void updateTabTitles() {
        if (getActionBar().getTabCount() == 2) {
            getActionBar().getTabAt(BOOKMARK_TAB).setText(R.string.bookmarks);
            getActionBar().getTabAt(HISTORY_TAB).setText(R.string.history);
        }
    }

    /**
     * The theme is applied before initView so that views resolve the dark theme's attributes;
     * listeners are registered last, once pages exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initBookmarkManager();
        readEnterType();
        initView();
        initData();
        registerListeners();
    }

    @Override
    protected void onDestroy() {
        ActionListenerHub.getInstance().clearPrimaryListener();
        OnlineAppManager.getInstance().clearActivity();
        super.onDestroy();
    }

    /**
     * Back is handled on key up and consumed, so the default finish does not also run.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        releasePendingData();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        onActivityStop();
        super.onStop();
    }

    /**
     * Empty hook that onStop calls before the framework's onStop.
     */
    public void onActivityStop() {
    }

    /**
     * Each call starts a new thread, and onTabSelected calls it again every time the bookmark tab
     * is chosen.
     */
    public void loadBookmarks() {
        FavoritesLoadThread loadThread = new FavoritesLoadThread(this);
        loadThread.start();
    }

    public void loadHistory() {
        FavoritesLoaderThread loaderThread = new FavoritesLoaderThread(this);
        loaderThread.start();
    }

    /**
     * Pages must exist before selectTab, because selectTab reads pages.get(index).
     */
    private void initData() {
        pagerAdapter = createPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageChangeListener);
        selectTab(DEFAULT_TAB);
    }

    public void sendRefreshBookmarks() {
        handler.sendEmptyMessage(MSG_REFRESH_BOOKMARKS);
    }

    public void sendRefreshHistory() {
        handler.sendEmptyMessage(MSG_REFRESH_HISTORY);
    }

    /**
     * Index 0 activates the bookmark tab and button; any other index activates the history ones.
     */
    private void selectTab(int index) {
        currentPage = pages.get(index);
        viewPager.setCurrentItem(index);
        currentIndex = index;
        if (index == 0) {
            // 选中第一个
            bookmarkTab.setActivated(true);
            historyTab.setActivated(false);
            bookmarkButton.setActivated(true);
            historyButton.setActivated(false);
        } else {
            bookmarkTab.setActivated(false);
            historyTab.setActivated(true);
            bookmarkButton.setActivated(false);
            historyButton.setActivated(true);
        }
    }

    /**
     * Reselecting the current tab returns early; after selectTab currentIndex equals the new
     * index, so only a switch to bookmarks reloads them.
     */
    final void onTabSelected(int position) {
        final int index = position;
        if (currentIndex == index) {
            return;
        }

        selectTab(index);
        // 更新编辑按钮文本内容
        actionBarHelper.setNormalMode(index == 0);

        if (currentIndex == BOOKMARK_TAB) {
            loadBookmarks();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.favorites;
    }

    @Override
    public EnterType getEnterType() {
        return enterType;
    }

    /**
     * The history batch action is enabled only for a non-empty list.
     */
    void updateFolderEmptyState(List<FavoriteItem> list) {
        if (list.size() > 0) {
            actionBarHelper.setHistoryBatchEnabled(true);
        } else {
            actionBarHelper.setHistoryBatchEnabled(false);
        }
    }

    /**
     * The bookmark batch action is enabled only for a non-empty list.
     */
    void updateBookmarkEmptyState(List<BookMarkBean> list) {
        if (list.size() > 0) {
            actionBarHelper.setBookmarkBatchEnabled(true);
        } else {
            actionBarHelper.setBookmarkBatchEnabled(false);
        }
    }

    /**
     * Checked items travel through the static setPendingBookmarks, not the intent; the intent
     * carries MOVE and the given item's parent as the preselected folder.
     */
    void moveBookmarks(List<WebItem> checkedItems, WebItem webItem) {
        Intent intent = new Intent(this, BookMarkFolderActivity.class);
        BookMarkFolderActivity.setPendingBookmarks(checkedItems);
        intent.putExtra("BOOKMARK_ACTION_KEY", BookMarkFolderActivity.ACTION.MOVE);
        intent.putExtra("BOOKMARK_SELECT_FOLDER", webItem.getParent());
        startActivity(intent);
    }

    /**
     * The title is reset to a count of "0" before entering, and the toolbar is switched out of
     * editing state (false) for the current tab.
     */
    @Override
    public void enterSelectionMode() {
        actionBarHelper.setSelectedNum(getString(R.string.multiple_select_text, "0"));
        enterMultiSelect();
        actionBarHelper.setFavoritesEditing(false);
        if (currentIndex == BOOKMARK_TAB) {
            // 收藏页面，多选模式
            actionBarHelper.setBookmarkEditMode(false);
        } else {
            actionBarHelper.setHistoryEditMode(false);
        }
    }

    @Override
    public void onCheckedStateChanged(MultiCheckedRecord.MultiCheckedState state) {
        setCheckedState(state);
    }

    /**
     * Unlike openItem, which opens the URL in a tab and keeps this screen, openUrl closes the
     * screen after opening.
     */
    @Override
    public void openUrl(String url) {
        BrowserController.getInstance().openUrlWithFallback(url, true);
        finish();
    }

    public void openItem(WebItem item) {
        BrowserController.getInstance().openUrlInTab(item.getUrl(), true);
    }

    /**
     * A URL already in the online-app table shows the duplicate dialog, whose listener holds the
     * new item, and returns null; otherwise the item is inserted and the insert's uri, null on
     * failure, is returned.
     */
    @Override
    public Uri onBookmarkSelected(String onlineAppUrl, String title, Bitmap icon) {
        OnlineAppItemManager onlineAppManager = OnlineAppItemManager.getInstance(this);

        NewsCard item = onlineAppManager.createItem(title, onlineAppUrl);
        if(isShortcutAdded(onlineAppUrl)) {
            DialogUtil.showDuplicateBookmarkDialog(this, new FavoritesBookmarkClickListener(this, item));
        } else {
            Uri uri = onlineAppManager.insertItem(item);

            if (uri == null) {
                Toast.makeText(this, R.string.navigation_add_failed, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.send_to_navigation, Toast.LENGTH_SHORT).show();
            }
            return uri;
        }
        return null;
    }
    
    private boolean isShortcutAdded(String url) {
        return DaoManager.getInstance(this).getOnlineAppDao().containsUrl(url);
    }

    /**
     * The add button is disabled when the URL is already stored.
     */
    @Override
    public void updateAddButton(String url, ImageButton imgButton) {
        imgButton.setEnabled(!isShortcutAdded(url));
    }
}
