/*
 * Lists pages saved for offline reading and lets the user open, add, multi-select, delete or empty
 * them. onCreate builds the toolbar, views and OfflinePageAdapter, then creates an
 * OfflineController that shares that adapter, and attaches a page-complete listener to the current
 * tab's web client. The adapter's items list of DataHolder rows is the shared state: their checked
 * flags drive the selection action mode. Deletions remove rows, files and database records, then
 * post refreshWhat to handler. Menu items are looked up in onPrepareOptionsMenu, so the menu
 * update methods rely on that call having run.
 */
package com.xp.browser.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.settings.WebController;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.DataHolder;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.view.LYWebView;
import com.xp.browser.widget.BrowserWebViewClient;
import com.xp.browser.widget.ScreenTouchLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfflineWebActivity extends LYActivity
    implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Message code posted to handler after rows are removed, so the list can be redrawn.
     */
    public static final int refreshWhat = 1023;
    /**
     * Matches OffLineEditActivity.resultOk; onActivityResult sends results with this code to
     * offlineController.saveResult.
     */
    public static final int resultOk = 1024;
    public static final String mhtSuffix = ".mht";
    /**
     * Prefixed to a row's local path to form the URL opened in the browser.
     */
    public static final String fileScheme = "file://";
    private static final String TAG = "OfflineWebActivity";
    private com.xp.browser.widget.PopupMenuController popupMenuController;
    private View statusBarView;
    private BrowserController offlineManager;
    private View actionBarView;
    private ImageView backButton;
    private ImageView settingButton;
    private ListView listView;
    public com.xp.browser.view.adapter.OfflinePageAdapter adapter;
    private TextView emptyView;
    private Menu menu;
    private MenuItem addWebItem;
    private MenuItem batchItem;
    private MenuItem emptyMenuItem;
    private ActionMode actionMode;
    private ActionMode.Callback actionModeCallback;
    private TextView selectedNumView;
    TextView selectAllView;
    private OfflineSelectionMenu multiSelectCallback;
    public com.xp.browser.controller.OfflineController offlineController;
    private BrowserWebViewClient webViewClient;
    /**
     * Cleared when Add is chosen, so repeated taps do not start another addWebPage until
     * setAddEnabled(true) is called.
     */
    private boolean addEnabled = true;
    private ScreenTouchLayout touchLayout;
    private View.OnClickListener clickListener = new OfflineWebClickListener(this);
    private BrowserWebViewClient.PageCompleteListener webClientListener =
        new OfflineWebSelectionListener(this);
    com.xp.browser.dialog.DialogCallback adapterListener =
        new OfflineWebRefreshClickListener(this);
    private ActionModeCallback.MenuActionListener actionModeListener =
        new OfflineWebMenuItemListener(this);

    /**
     * Passed to the adapter in initData and used here to post refreshWhat.
     */
    public Handler handler = new OfflineWebHandler(this);

    /**
     * Add is enabled only when the current tab is not the navigation tab and its page has finished
     * loading (BrowserController.isLoading). In every other case it is disabled.
     */
    final void updateAddMenu() {
        // addWebItem stays null until onPrepareOptionsMenu has run, so this must not be called
        // before the menu has been prepared.
        if (!offlineManager.isNavigationTab() && BrowserController.getInstance().isLoading()) {
            if (BrowserController.getInstance().isLoading()) {
                addWebItem.setEnabled(true);
            }
        } else {
            addWebItem.setEnabled(false);
        }
    }

    /**
     * The list and the empty placeholder are shown one at a time, chosen by whether the adapter
     * has any rows.
     */
    private void updateEmptyView() {
        if (adapter.getCount() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
    }

    private void updateBatchMenu() {
        if (adapter != null) {
            if (adapter.getCount() > 0) {
                batchItem.setEnabled(true);
                emptyMenuItem.setEnabled(true);
            } else {
                batchItem.setEnabled(false);
                emptyMenuItem.setEnabled(false);
            }
        }
    }

    /**
     * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which re-applies the
     * enabled state of Add, batch and empty.
     */
    final void refreshUi() {
        com.xp.browser.utils.Logger.debug(TAG, adapter.items.hashCode() + "=refreshUi=" + adapter.items.size());
        adapter.notifyDataSetChanged();
        updateEmptyView();
        invalidateOptionsMenu();
    }

    private void updateSelectedCount() {
        selectedNumView.setText(getString(R.string.multiple_select_text, "" + adapter.countChecked()));
    }

    /**
     * The listener is set on the callback before startActionMode, the custom header view can only
     * be attached once actionMode exists, and setMenuMode starts from the current checked count.
     */
    private void startMultiSelect() {
        multiSelectCallback = new OfflineSelectionMenu(this);
        multiSelectCallback.setCallback(actionModeListener);
        actionMode = startActionMode(multiSelectCallback);
        View customView = createSelectView();
        actionMode.setCustomView(customView);
        int selectCount = adapter.countChecked();
        multiSelectCallback.setMenuMode(selectCount);
        onAfterCreate();
    }

    /**
     * Edit mode is set after the action mode starts; from then on onItemClick toggles rows instead
     * of opening them.
     */
    private void enterSelectMode() {
        if (adapter != null) {
            startMultiSelect();
            adapter.setEditMode(true);
            adapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        adapter = new com.xp.browser.view.adapter.OfflinePageAdapter(this, handler);
        listView.setAdapter(adapter);
    }

    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        backButton = actionBarView.findViewById(R.id.back);
        settingButton = actionBarView.findViewById(R.id.offline_setting);
        backButton.setOnClickListener(clickListener);
        settingButton.setOnClickListener(clickListener);
        listView = findViewById(R.id.offline_web_list);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        emptyView = findViewById(R.id.empty);
    }

    private void bindWebClient() {
        WebController webController = offlineManager.getCurrentTab();
        if (webController == null) {
            return;
        }
        LYWebView webView = (LYWebView) webController.getWebView();
        if (webView != null) {
            webViewClient = (BrowserWebViewClient) webView.getWebViewClient();
            webViewClient.setCompleteListener(webClientListener);
        }
    }

    private View createSelectView() {
        View customView = LayoutInflater.from(this).inflate(R.layout.multiple_select_layout, null);
        selectedNumView = customView.findViewById(R.id.selected_num);
        selectedNumView.setText(getString(R.string.multiple_select_text, "0"));
        selectAllView = customView.findViewById(R.id.select_all);
        selectAllView.setOnClickListener(clickListener);
        return customView;
    }

    /**
     * For each checked row, the local file is deleted, the row is removed through the iterator and
     * its database record is deleted. Removing through the iterator lets the list shrink during
     * the walk without a ConcurrentModificationException. Example: rows A (checked), B, C
     * (checked) leave only B.
     */
    private void deleteSelected() {
        adapter.editMode = false;
        Iterator<DataHolder> iterator = adapter.items.iterator();
        while (iterator.hasNext()) {
            DataHolder holder = iterator.next();
            if (holder.checked) {
                deleteLocalFile(holder.data.getLocalPath());
                iterator.remove();
                DaoManager.getInstance(this).getOfflineDao().delete(holder.data);
            }
        }
        adapter.notifyDataSetChanged();
        handler.sendEmptyMessage(refreshWhat);
    }

    /**
     * clearCheckedFlags here clears the checked flags on the rows that remain.
     */
    final void deleteSelectedAndExit() {
        // The action mode is ended only after deletion, and the flags are then cleared on the rows
        // that are left.
        deleteSelected();
        finishActionMode();
        clearCheckedFlags();
    }

    /**
     * A copy is handed to the background thread, so the live items list can be emptied at once on
     * this thread without touching the thread's list.
     */
    final void removeAll() {
        List<DataHolder> needDelete = new ArrayList<>();
        needDelete.addAll(adapter.items);
        deleteInBackground(needDelete);
        adapter.items.clear();
        handler.sendEmptyMessage(refreshWhat);
    }

    final void closeActivity() {
        finish();
    }

    private void initActionBar() {
        setActionBar((Toolbar) findViewById(R.id.offline_toolbar));
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(R.layout.offline_title_bar);
        actionBarView = actionBar.getCustomView();
    }

    /**
     * Back handling in two steps: while an action mode exists and the adapter is in edit mode,
     * only the action mode is ended; in every other case the activity closes.
     */
    public void exit() {
        if (actionMode != null) {
            if (adapter.isEditMode()) {
                finishActionMode();
            } else {
                closeActivity();
            }
        } else {
            closeActivity();
        }
    }

    /**
     * The action mode is invalidated before it is finished.
     */
    public void finishActionMode() {
        if (actionMode != null) {
            actionMode.invalidate();
            actionMode.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.xp.browser.utils.Logger.info(TAG, "resultCode" + resultCode);
        // Code 1024 comes from the edit screen; the standard RESULT_OK carries a data string that
        // handleResult stores as the offline storage setting.
        if (resultCode == resultOk) {
            offlineController.saveResult(data);
        } else if (resultCode == RESULT_OK) {
            handleResult(data);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleConfigChange(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark);
        offlineManager = BrowserController.getInstance();
        initActionBar();
        initView();
        initData();
        offlineController = new com.xp.browser.controller.OfflineController(this);
        offlineController.setStoragePath(SettingsStore.getOfflineWeb());
        offlineController.setAdapter(adapter);
        bindWebClient();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed only if it is still the one installed, so a listener set by
        // another screen is left in place.
        if (webViewClient != null && webViewClient.getCompleteListener() == webClientListener) {
            webViewClient.setCompleteListener(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.offline_option_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter.isEditMode()) {
            toggleItem(position);
        } else {
            openItem(position);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // One long press both enters select mode and selects the pressed row; returning true stops
        // a normal click from following.
        enterSelectMode();
        toggleItem(position);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs; the
        // checked flags are cleared even when only the action mode was closed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
            clearCheckedFlags();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_web) {
            // Ignores Add while a previous add is still pending.
            if (addEnabled) {
                addEnabled = false;
                offlineController.addWebPage();
            }
        } else if (id == R.id.batch) {
            enterSelectMode();
        } else if (id == R.id.empty_menu) {
            DialogUtil.showEmptyOfflineDialog(this, new OfflineWebActionClickListener(this));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu items are cached here on each preparation because the update methods use these
        // fields directly.
        this.menu = menu;
        addWebItem = menu.findItem(R.id.add_web);
        batchItem = menu.findItem(R.id.batch);
        emptyMenuItem = menu.findItem(R.id.empty_menu);
        updateMenus(menu);
        return super.onPrepareOptionsMenu(menu);
    }

    public void clearCheckedFlags() {
        for (int i = 0; i < adapter.items.size(); i++) {
            adapter.items.get(i).checked = false;
        }
    }

    /**
     * Requires multiSelectCallback, which exists only after startMultiSelect has run. Example:
     * with 3 rows, 2 of them checked, checking the third gives a count of 3, and isAllChecked
     * switches the label to unselectAll.
     */
    private void toggleItem(int position) {
        boolean checked = adapter.items.get(position).checked;
        adapter.items.get(position).checked = !checked;
        adapter.notifyDataSetChanged();
        int selectCount = adapter.countChecked();
        multiSelectCallback.setMenuMode(selectCount);
        if (actionMode != null) {
            actionMode.invalidate();
        }
        updateSelectedCount();
        if (adapter.isAllChecked()) {
            selectAllView.setText(getString(R.string.unselectAll));
        } else {
            selectAllView.setText(getString(R.string.selectAll));
        }
    }

    /**
     * Deletes only while the SD card is mounted; any exception is ignored, so the row and database
     * record are still removed when the file cannot be deleted.
     */
    private void deleteLocalFile(String path) {
        try {
            if (AppUiUtils.isSdCardMounted()) {
                File file = new File(path);
                file.delete();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Called when the saved file is missing; the dialog's listener receives the page's original
     * web URL.
     */
    private void confirmDelete(String url) {
        DialogUtil.showOfflineOpenDialog(this, new OfflineOpenClickListener(this, url));
    }

    /**
     * Opens the URL in the browser through openUrlWithFallback with true, then closes this screen.
     */
    final void openOfflineWeb(String url) {
        com.xp.browser.utils.Logger.debug(TAG, "open offline web=" + url);
        BrowserController.getInstance().openUrlWithFallback(url, true);
        closeActivity();
    }

    /**
     * The mode is chosen by comparing the label text with the selectAll string. If they match,
     * every row is checked and the count shows getCount; otherwise every row is unchecked and the
     * count shows 0.
     */
    final void toggleSelectAll(String url) {
        if (selectAllView.getText().toString().equals(getResources().getString(R.string.selectAll))) {
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).checked = true;
            }
            selectedNumView.setText(getString(R.string.multiple_select_text, "" + adapter.getCount()));
            selectAllView.setText(getString(R.string.unselectAll));
        } else {
            for (int i = 0; i < adapter.items.size(); i++) {
                adapter.items.get(i).checked = false;
            }
            selectedNumView.setText(getString(R.string.multiple_select_text, "0"));
            selectAllView.setText(getString(R.string.selectAll));
        }
        adapter.notifyDataSetChanged();
        int selectCount = adapter.countChecked();
        multiSelectCallback.setMenuMode(selectCount);
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    private void handleResult(Intent data) {
        if (data == null) {
            return;
        }
        // The returned data string becomes the offline storage setting; onCreate passes that
        // setting to setStoragePath.
        SettingsStore.setOfflineWeb(data.getDataString());
    }

    private void updateMenus(Menu menu) {
        updateAddMenu();
        updateBatchMenu();
    }

    private void openItem(int position) {
        String path = adapter.items.get(position).data.getLocalPath();
        com.xp.browser.utils.Logger.info(TAG, "localpath" + path);
        String url = fileScheme + path;
        com.xp.browser.utils.Logger.info(TAG, "url" + url);
        if (!fileExists(path)) {
            confirmDelete(adapter.items.get(position).data.getUrl());
            return;
        }
        openOfflineWeb(url);
    }

    /**
     * File and database deletion for emptying runs on OfflineDeleteThread rather than the UI
     * thread.
     */
    private void deleteInBackground(List<DataHolder> needDelete) {
        OfflineDeleteThread deleteThread = new OfflineDeleteThread(this, needDelete);
        deleteThread.start();
    }

    public void setAddEnabled(boolean addEnabled) {
        this.addEnabled = addEnabled;
    }

    /**
     * Acts only when isSameLocale reports the locale unchanged; with a different locale it returns
     * at once. Otherwise it refreshes the selection actions and redraws the action mode.
     */
    private void handleConfigChange(Configuration newConfig) {
        Resources resources = getResources();
        if (!LocaleChecker.getInstance().isSameLocale(resources.getConfiguration(), newConfig)) {
            return;
        }
        if (multiSelectCallback != null) {
            multiSelectCallback.updateActions();
            actionMode.invalidate();
        }
    }

    /**
     * Any exception while building or checking the File counts as missing; for example, a null
     * path makes new File throw, and the result is false.
     */
    public boolean fileExists(String path) {
        boolean exists;
        try {
            File file = new File(path);
            exists = file.exists();
        } catch (Exception e) {
            return false;
        }

        if (!exists) {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offline_web;
    }
}
