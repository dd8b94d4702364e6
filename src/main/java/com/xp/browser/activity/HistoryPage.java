/*
 * Shows browsing history as an expandable list in the favorites screen. Clicks, long presses and
 * checked-state changes go to the host activity through small listener classes. adapter,
 * selectMode and groupPosition are package-visible so that those listeners can read and change
 * them directly. Deleting checked items and clearing history both go through a dialog whose
 * callback starts a new thread that calls the adapter. The controller's entry type picks the
 * adapter, so controller must be set before initAdapter runs.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;

import com.xp.browser.R;
import com.xp.browser.controller.BookMarkCallback;
import com.xp.browser.model.data.FavoriteItem;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.view.adapter.HistoryAdapter;
import com.xp.browser.view.adapter.CheckableHistoryAdapter;
import com.xp.browser.view.adapter.MultiCheckedRecord;
import com.xp.browser.widget.LYExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class HistoryPage extends BasePage {

    private View rootView;

    private LYExpandableListView listView;
    private Activity activity;

    public CheckableHistoryAdapter adapter;
    int groupPosition;
    boolean selectMode;
    BookMarkCallback controller;

    public HistoryPage(Activity activity) {
        super(activity);
        this.activity = activity;
        // The cast throws ClassCastException unless the activity implements BookMarkCallback.
        controller = (BookMarkCallback) this.activity;
        // initView must come first because bindListeners and initAdapter use listView. The
        // listener fields are already built, since instance initializers run before this body.
        initView();
        bindListeners();
        initAdapter();
    }

    /**
     * Online-app entry gets HistoryAdapter; every other entry gets CheckableHistoryAdapter.
     */
    private CheckableHistoryAdapter createAdapter() {

        if (isFromOnlineApp()) {
            return new HistoryAdapter(activity, controller);
        }
        return new CheckableHistoryAdapter(this.activity);
    }

    private MultiCheckedRecord.OnCheckedStateListener checkedListener = new HistorySelectionListener(this);

    private ExpandableListView.OnChildClickListener childClickListener = new HistoryChildClickListener(this);

    private LYExpandableListView.OnChildLongClickListener childLongClickListener = new HistoryChildLongClickListener(this);

    private DialogCallback clearClickListener = new HistoryClearClickListener(this);
    private DialogCallback refreshClickListener = new HistoryRefreshClickListener(this);

    private void showClearDialog() {

        DialogUtil.showDeleteSelectedDialog(activity, clearClickListener, false);
    }

    final void startClearHistory() {

        // Each confirmation gets a new thread, so deleteCheckedItems runs off the main thread.
        new HistoryClearThread(this).start();
    }

    final void startRefresh() {

        // Same pattern for clearHistory, reached from the empty-history dialog shown in onResume.
        new HistoryRefreshThread(this).start();
    }

    private void initAdapter() {

        if (adapter != null) {
            adapter.refresh();
        } else {
            adapter = createAdapter();
            adapter.setCheckListener(checkedListener);
            // Bookmark buttons are hidden only for the FROM_WEBJS entry.
            adapter.setHideBookmarkButtons(isFromWebJs());
            listView.setAdapter(adapter);
            // Group 0 is expanded after the adapter is attached, since expansion needs the groups
            // to exist.
            listView.expandGroup(0);
        }
    }

    private void initView() {

        rootView = inflater.inflate(R.layout.page_history, null);

        listView = rootView.findViewById(R.id.bookmark_listview);
    }

    final boolean isFromOnlineApp() {

        return controller.getEnterType() == FavoritesActivity.EnterType.FROM_ONLINEAPP;
    }

    final boolean isFromWebJs() {

        return controller.getEnterType() == FavoritesActivity.EnterType.FROM_WEBJS;
    }

    private void bindListeners() {

        listView.setOnChildClickListener(childClickListener);

        listView.setOnChildLongClickListener(childLongClickListener);
    }

    @Override
    public boolean isEditing() {

        if (adapter == null) {
            return false;
        }
        // True when the adapter reports children, regardless of checks.
        return adapter.hasChildren();
    }

    @Override
    public void onDestroy() {

        finishSelection(null);
    }

    @Override
    public boolean isSelectAllChecked() {

        return selectMode;
    }

    @Override
    public void onPause() {

        adapter.refresh();
    }

    public void notifyDataChanged() {

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {

        // Every resume shows the empty-history dialog; its button clears history on a background
        // thread.
        DialogUtil.showEmptyHistoryDialog(activity, refreshClickListener);
    }

    @Override
    public void refresh() {

    }

    /**
     * result goes only to selectAll.
     */
    @Override
    public void setSelectAll(boolean result) {

        if (adapter != null) {
            adapter.selectAll(result);
        }
    }

    @Override
    public List<WebItem> getItems() {

        List<WebItem> result = new ArrayList<>();
        if (adapter != null) {
            // Unchecked cast: getCheckedItems must yield FavoriteItem elements, or the loop throws
            // ClassCastException.
            for (FavoriteItem item : (List<FavoriteItem>) adapter.getCheckedItems()) {
                result.add(item);
            }
        }

        return result;
    }

    @Override
    public View getView() {

        return rootView;
    }

    @Override
    public void setBatchMode(boolean enable) {

        if (adapter != null) {
            // selectMode and the adapter's checkable state are set together; both the click
            // listeners and isSelectAllChecked read selectMode.
            selectMode = enable;
            adapter.setCheckable(enable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        if (adapter != null) {
            // refresh reloads the data, then notifyDataSetChanged redraws the rows for the new
            // configuration.
            adapter.refresh();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {

        // Number of checked items, or 0 without an adapter.
        return adapter != null ? adapter.getCheckedItems().size() : 0;
    }

    void finishSelection(View view) {

        controller.enterSelectionMode();
        if (view != null)
            adapter.toggleCheck(view);

        controller.updateSelectionMenu();
    }

    @Override
    public void setEditing(boolean edit) {

        // Opens the delete-selected dialog; confirming it calls startClearHistory.
        showClearDialog();
    }

    @Override
    public void setHandler(Handler messageHandler) {
        super.setHandler(messageHandler);
        adapter.setHandler(messageHandler);
    }

    @Override
    public ActionModeCallback getActionMode() {

        return null;
    }
}
