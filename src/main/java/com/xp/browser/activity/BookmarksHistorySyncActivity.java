/*
 * Settings screen with two items that import bookmarks or history from the system browser.
 * SyncTask runs the import for type 1 or 2, turns the outcome into code 0, 1 or 2, and sends it to
 * a new SyncHandler bound to the main looper. The handler dismisses the progress dialog and shows
 * the matching toast. The progress dialog is created on demand and set to null once dismissed.
 * Both the task and the handler drop their activity reference after one use.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.BookmarkDao;
import com.xp.browser.db.HistoryDao;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.dialog.ProgressDialog;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.StatisticsUtils;

public class BookmarksHistorySyncActivity extends LYActivity {
    private View titleBar;
    private TextView titleView;
    private View syncBookmarksItem;
    private View syncHistoryItem;
    private TextView bookmarksLabel;
    private TextView historyLabel;
    private View statusBar;
    private Context context;
    /**
     * Null until showProgressDialog runs, and set back to null on dismissal, so the next sync
     * builds a new one.
     */
    ProgressDialog progressDialog;
    DialogCallback bookmarksSyncCallback = new BookmarksSyncCallback(this);
    DialogCallback historySyncCallback = new HistorySyncCallback(this);
    private View.OnClickListener clickListener = new SyncActivityClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bookmarks_history_sync;
    }

    private void initData() {
        titleView.setText(R.string.setting_sync_bookmarks_history);
        bookmarksLabel.setText(getString(R.string.setting_sync_bookmarks));
        historyLabel.setText(getString(R.string.setting_sync_history));
    }

    private void initView() {
        context = this;
        statusBar = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        titleBar = findViewById(R.id.app_bar_title_parent);
        titleView = titleBar.findViewById(R.id.app_bar_title);
        syncBookmarksItem = findViewById(R.id.sync_bookmarks);
        syncHistoryItem = findViewById(R.id.sync_history);
        bookmarksLabel = (TextView) syncBookmarksItem
                .findViewById(R.id.setting_item_title);
        historyLabel = (TextView) syncHistoryItem
                .findViewById(R.id.setting_item_title);
        // Hides the divider under the history item.
        syncHistoryItem.findViewById(R.id.setting_item_divide).setVisibility(
                View.GONE);
        initData();
        titleBar.setOnClickListener(clickListener);
        syncBookmarksItem.setOnClickListener(clickListener);
        syncHistoryItem.setOnClickListener(clickListener);
    }

    private void ensureProgressDialog() {
        // Created lazily and reused until dismissProgressDialog drops it.
        if (progressDialog == null) {
            progressDialog = DialogUtil.createMessageDialog(
                    this, getString(R.string.setting_syncing));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initView();
    }

    public void dismissProgressDialog() {
        // Only a showing dialog is dismissed and released; a dialog that was never shown is kept
        // and reused.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void showProgressDialog() {
        ensureProgressDialog();
        if (null != progressDialog && !progressDialog.isShowing()) {
            // build is called before every show of the kept instance.
            progressDialog.build().show();
        }
    }

    /**
     * Type 1 imports bookmarks and type 2 imports history; any other type imports nothing and
     * reports success code 0.
     */
    public static class SyncTask implements Runnable {
        int syncType;
        BookmarksHistorySyncActivity activity;

        SyncTask(int syncType, BookmarksHistorySyncActivity activity) {
            this.syncType = syncType;
            this.activity = activity;
        }

        @Override
        public void run() {
            int aResult;
            try {
                if (syncType == 1) {
                    BookmarkDao.getInstance(activity).importBrowserBookmarks();
                    // Tracked after the import, so it is recorded only when the import did not
                    // throw.
                    StatisticsUtils.trackEvent("settings_sync_bookmarks");
                } else if (syncType == 2) {
                    HistoryDao.getInstance(activity).importBrowserHistory();
                    StatisticsUtils.trackEvent("settings_sync_history");
                }
                aResult = 0;
            } catch (Exception e) {
                e.printStackTrace();
                if (syncType == 1) {
                    aResult = 1;
                } else if (syncType == 2) {
                    aResult = 2;
                } else {
                    aResult = 0;
                }
            }
            // A new handler on the main looper means the toast and dismissal run on the UI thread,
            // whatever thread runs this task.
            SyncHandler h = new SyncHandler(activity);
            h.sendEmptyMessage(aResult);
            // The task's reference is released once sent; the handler holds its own.
            activity = null;
        }
    }

    public static class SyncHandler extends Handler {

        BookmarksHistorySyncActivity activity;

        SyncHandler(BookmarksHistorySyncActivity activity) {
            super(Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The dialog is dismissed before the toast for every code.
            activity.dismissProgressDialog();
            switch (msg.what) {
                case 0:
                    Toast.makeText(activity,
                            R.string.setting_syncing_success, Toast.LENGTH_SHORT)
                            .show();
                    break;
                case 1:
                    Toast.makeText(activity,
                            R.string.setting_syncing_bookmarks_failure,
                            Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(activity,
                            R.string.setting_syncing_history_failure,
                            Toast.LENGTH_SHORT).show();
                    break;
            }
            // Released after the first message, and each task run creates its own handler.
            activity = null;
        }
    }
}
