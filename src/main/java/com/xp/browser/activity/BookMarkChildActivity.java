/*
 * Shows the bookmarks of one folder in a BookmarkPage and drives a toolbar for batch selection and
 * moving. onCreate applies the theme, reads the folder id and title from the intent, builds the
 * page and toolbar, starts the loader thread, then registers a secondary listener with
 * ActionListenerHub, which onDestroy clears. The page reports back through the BookMarkCallback
 * methods: enterSelectionMode puts the page and toolbar into batch mode, and updateSelectionMenu
 * refreshes the count and labels. Moves go through BookMarkFolderActivity using a static pending
 * list, and its result adjusts pendingCount. Opening a URL ends this activity with RESULT_DONE.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BookMarkCallback;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.OnlineAppItemManager;
import com.xp.browser.view.OnlineAppManager;
import com.xp.browser.view.adapter.MultiCheckedRecord;

import java.util.List;

public class BookMarkChildActivity extends LYActivity implements BookMarkCallback {

    /**
     * Intent extra keys read by readIntentExtras; FOLDER_ID_KEY must be put as an int for
     * getIntExtra to find it.
     */
    public final static String FOLDER_TITLE_KEY = "FOLDERTITLE";
    public final static String FOLDER_ID_KEY = "FOLDERID";
    /**
     * Result sent back to the caller after openUrl has opened a URL.
     */
    public final static int RESULT_DONE = 1024;
    /**
     * Used when the folder id extra is missing; folderId then stays -1 and is still passed to
     * BookmarkPage.
     */
    private static final int INVALID_ID = -1;
    /**
     * Request code used when starting the move screen and matched again in onActivityResult.
     */
    private static final int REQUEST_MOVE_FOLDER = 0x007A;
    public final static int MSG_INIT = 300;
    public final static int MSG_UPDATE_STATUS = 301;
    /**
     * Sent by requestRefresh and handled by BookMarkChildHandler.
     */
    private static final int MSG_REFRESH = 302;

    /**
     * Must be set by readIntentExtras before initView, because createPresenter builds the page
     * from it.
     */
    int folderId = INVALID_ID;
    private String folderTitle;

    /**
     * Guarded by enterMultiSelect and exitMultiSelect, so the page's batch mode is switched only
     * when the mode really changes.
     */
    private boolean multiSelectMode = false;
    /**
     * True only when the last reported state was CHECKED_ALL; updateTitle uses it to choose the
     * select-all label.
     */
    boolean allChecked;

    public static final int FLAG_NONE = 0;

    BasePage pager;

    private View statusBar;
    BookMarkToolbar toolbar;
    /**
     * Counts used in onActivityResult: with pendingCount 5 and movedCount 2 it becomes 3; with 2
     * and 2 the batch action is disabled instead.
     */
    int pendingCount;
    int movedCount;

    /**
     * A Thread can be started only once, so initView, which starts it, must run once per activity
     * instance.
     */
    private Thread listThread = new BookmarkLoaderThread(this);
    private View.OnClickListener clickListener = new BookMarkChildClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.bookmark_child;
    }

    private void enterMultiSelect() {
        if(multiSelectMode) {
            return;
        }

        multiSelectMode = true;
        pager.setBatchMode(true);
    }

    /**
     * Created during field initialization, so it already exists when createPresenter hands it to
     * the page.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new BookMarkChildHandler(this);

    private void initData() {
        ActionListenerHub.getInstance().setSecondaryListener(new BookMarkChildActionListener(this));
    }

    /**
     * Refreshes the page first so the menu rebuilt by invalidateOptionsMenu sees its new state.
     */
    final void refreshOptionsMenu() {
        pager.refresh();
        invalidateOptionsMenu();
    }

    private void exitMultiSelect() {
        if(!multiSelectMode) {
            return;
        }

        // Dismisses any open duplicate-bookmark dialog before batch mode ends.
        cleanUp();
        multiSelectMode = false;
        pager.setBatchMode(false);
        // Resets allChecked to false so the next selection starts with the select-all label.
        setSelectAllState(MultiCheckedRecord.MultiCheckedState.CHECKED_NONE);
    }

    private void initView() {
        statusBar = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        // Sizes the status bar spacer to statusBarHeight, a value provided by LYActivity.
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        pager = createPresenter();
        View view = pager.getView();
        LinearLayout pagerLayout = findViewById(R.id.bookmark_child_listview_layout);
        pagerLayout.addView(view);
        toolbar = new BookMarkToolbar(this, clickListener);

        final View containerView = findViewById(R.id.bookmark_child_layout);
        toolbar.bindView(containerView);
        toolbar.setTitle(folderTitle);
        // Started last, so pager and toolbar are already assigned when the loader runs.
        listThread.start();
    }

    final void resetActionBar() {
        // Passes true to both bars, the opposite of enterSelectionMode, then leaves batch mode.
        toolbar.setAppbarEditMode(true);
        toolbar.setBottombarEditMode(true);
        exitMultiSelect();
    }

    private BasePage createPresenter() {
        BookmarkPage page = new BookmarkPage(this, folderId);
        page.setHandler(handler);
        return page;
    }

    private void cleanUp() {
        DialogUtil.dismissDuplicateBookmarkDialog();
    }

    private void readIntentExtras() {
        final Intent intent = getIntent();
        // A missing extra gives INVALID_ID; folderTitle may be null for the same reason.
        folderId = intent.getIntExtra(FOLDER_ID_KEY, INVALID_ID);
        folderTitle = intent.getStringExtra(FOLDER_TITLE_KEY);
    }

    final void handleBack() {
        // When the page reports select-all checked, Back only resets the bars; otherwise it closes
        // the activity.
        if (pager.isSelectAllChecked()) {
            resetActionBar();
        } else {
            finish();
        }
    }

    final void clearSelection() {
        pager.onPause();
        refreshOptionsMenu();
    }

    private void updateTitle() {
        // The page count is formatted as a string into the message, so a count of 3 shows the text
        // with "3".
        int count = pager.getCount();
        String msgText = getString(R.string.multiple_select_text, "" + count);
        toolbar.setSelectedNum(msgText);
        if (allChecked) {
            toolbar.setSelectAllLabel(R.string.unselectAll);
        } else {
            toolbar.setSelectAllLabel(R.string.selectAll);
        }
        toolbar.setCheckedCount(count);
    }

    public void requestRefresh(){
        // Queues the refresh rather than running it directly, so the work happens in
        // BookMarkChildHandler.
        handler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void enterSelectionMode() {
        // Shows a zero count before batch mode starts.
        toolbar.setSelectedNum(getString(R.string.multiple_select_text, "0"));
        enterMultiSelect();
        toolbar.setAppbarEditMode(false);
        toolbar.setBottombarEditMode(false);
    }

    @Override
    public void updateSelectionMenu() {
        // Returns early unless the page reports select-all checked.
        if (!pager.isSelectAllChecked()) {
            return;
        }
        updateTitle();
        updateSelectAllState();
        toolbar.updateActions();
    }

    @Override
    public void onCheckedStateChanged(MultiCheckedRecord.MultiCheckedState newState) {
        setSelectAllState(newState);
    }

    private void setSelectAllState(MultiCheckedRecord.MultiCheckedState newState) {
        allChecked = (MultiCheckedRecord.MultiCheckedState.CHECKED_ALL == newState);
    }

    private void updateSelectAllState() {
        List<WebItem> data = pager.getItems();
        // The toolbar becomes checkable at the first folder (kind 1) and the loop stops there;
        // each earlier non-folder sets it false. Kinds [0,0,1] give false, false, true. An empty
        // list leaves the toolbar unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getKind() == 1) {
                toolbar.setCheckable(true);
                break;
            }
            toolbar.setCheckable(false);
        }
    }

    private boolean hasSameName(String url) {
        // Looks up the url, not the title, in the online app DAO.
        return DaoManager.getInstance(this).getOnlineAppDao().isExisting(url);
    }

    public void onBookmarkClicked(WebItem item) {
        BrowserController.getInstance().openUrlInTab(item.getUrl(), true);
    }

    @Override
    public void updateAddButton(String url, ImageButton button) {
    }

    @Override
    public void openUrl(String title) {
        BrowserController.getInstance().openUrlWithFallback(title, true);
        // The result is set before finish so the caller receives RESULT_DONE.
        setResult(RESULT_DONE);
        finish();
    }

    @Override
    public FavoritesActivity.EnterType getEnterType() {
        return null;
    }

    @Override
    public Uri onBookmarkSelected(String url, String title, Bitmap icon) {
        OnlineAppItemManager manager = OnlineAppItemManager.getInstance(this);
        NewsCard item = manager.createItem(title, url);

        // A URL that already exists only shows the duplicate dialog; otherwise the item is
        // inserted and a toast reports whether the returned Uri was null.
        if (hasSameName(url)) {
            DialogUtil.showDuplicateBookmarkDialog(this, new FavoritesBookmarkClickListener(this, item));
        } else {
            // add it if not exist
            Uri uri = manager.insertItem(item);
            if (uri == null) {
                Toast.makeText(this, R.string.navigation_add_failed,
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, R.string.send_to_navigation,
                        Toast.LENGTH_SHORT).show();
            }
            return uri;
        }
        // Reached only on the duplicate path.
        return null;
    }

    public void onListEmpty() {
    }

    // bookmark move callback
    void openMoveFolder(List<WebItem> items, WebItem parent) {
        Intent intent = new Intent(this, BookMarkFolderActivity.class);
        // The items travel through a static field rather than the intent, so they must be set
        // before the activity starts.
        BookMarkFolderActivity.setPendingBookmarks(items);
        intent.putExtra(BookMarkFolderActivity.ACTION_KEY, BookMarkFolderActivity.ACTION.MOVE);
        // Preselects the folder that holds the given parent item.
        intent.putExtra(BookMarkFolderActivity.SELECT_FOLDER_KEY, parent.getParent());
        startActivityForResult(intent, REQUEST_MOVE_FOLDER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent pIntent) {
        // Only results from the move screen that report RESULT_MOVED are handled.
        boolean handled = requestCode == REQUEST_MOVE_FOLDER && resultCode == BookMarkFolderActivity.RESULT_MOVED;

        if (!handled) {
            return;
        }
        if (pendingCount - movedCount > 0) {
            pendingCount -= movedCount;
        } else {
            toolbar.setBatchEnabled(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyConfiguration(newConfig);
    }

    /**
     * Refreshes the title, the page and the dialogs only when LocaleChecker reports the same
     * locale for the current and new configurations; pager is null-checked here.
     */
    private void applyConfiguration(Configuration newConfig) {
        Resources res = getResources();
        if (LocaleChecker.getInstance().isSameLocale(res.getConfiguration(), newConfig)) {
            updateTitle();
            if (pager != null) {
                pager.onConfigurationChanged(newConfig);
            }
            cleanUp();
        }
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        // The theme is applied before any views are looked up.
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        readIntentExtras();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener that initData registered.
        ActionListenerHub.getInstance().clearSecondaryListener();
        OnlineAppManager.getInstance().clearActivity();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent pEvent) {
        // Back is handled on key up and consumed so the default finish does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            handleBack();
            return true;
        }
        return super.onKeyUp(keyCode, pEvent);
    }

    @Override
    protected void onPause() {
        // Closes the duplicate dialog so it does not outlive the paused screen.
        cleanUp();
        super.onPause();
    }
}
