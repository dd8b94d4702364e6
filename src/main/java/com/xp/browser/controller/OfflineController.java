package com.xp.browser.controller;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.activity.FileExporerActivity;
import com.xp.browser.activity.OffLineEditActivity;
import com.xp.browser.activity.OfflineWebActivity;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.DataHolder;
import com.xp.browser.model.data.DownloadItem;
import com.xp.browser.view.Tab;
import com.xp.browser.view.adapter.OfflinePageAdapter;

import java.io.File;

/**
 * The offline pages screen's actions: saves the current page as a web archive (.mht) in the
 * storage folder and records it in tb_offline, renames and opens the selected pages, and picks
 * the storage folder.
 */
public class OfflineController {

    private final OfflineWebActivity activity;
    private String storagePath;
    private OfflinePageAdapter adapter;

    public OfflineController(OfflineWebActivity activity) {
        this.activity = activity;
    }

    public void setStoragePath(String storagePath) {
        this.storagePath = storagePath;
    }

    public void setAdapter(OfflinePageAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * OffLineEditActivity's answer: the new title of the page at the position it was given.
     */
    public void saveResult(Intent data) {
        int position = data.getIntExtra(OffLineEditActivity.positionExtra, -1);
        DownloadItem item = adapter.items.get(position).data;
        item.setTitle(data.getStringExtra(OffLineEditActivity.titleExtra));
        DaoManager.getInstance(activity).getOfflineDao().updateItem(item, item.getSaveTime());
        activity.handler.sendEmptyMessage(OfflineWebActivity.refreshWhat);
    }

    /**
     * Saves the current tab's page; the add menu item is enabled again when the save has ended.
     */
    public void addWebPage() {
        Tab tab = BrowserController.getInstance().getCurrentTab();
        WebView webView = tab == null ? null : tab.getWebView();
        if (webView == null) {
            activity.setAddEnabled(true);
            return;
        }
        DownloadItem item = new DownloadItem();
        item.setUrl(tab.getUrl());
        item.setTitle(TextUtils.isEmpty(tab.getTitle()) ? tab.getUrl() : tab.getTitle());
        item.setFavicon(tab.getIcon());
        item.setSaveTime(System.currentTimeMillis());
        File folder = new File(storagePath);
        folder.mkdirs();
        File file = new File(folder, item.getSaveTime() + OfflineWebActivity.mhtSuffix);
        webView.saveWebArchive(file.getAbsolutePath(), false, new SaveCallback(item));
    }

    /** Opens the folder picker; its answer reaches OfflineWebActivity.onActivityResult. */
    public void openSettings() {
        Intent intent = new Intent(activity, FileExporerActivity.class);
        if (new File(storagePath).isDirectory()) {
            intent.setData(Uri.parse(storagePath));
        }
        activity.startActivityForResult(intent, 1);
    }

    /** Opens OffLineEditActivity for the first selected page. */
    public void editSelected() {
        DataHolder holder = adapter.getFirstChecked();
        if (holder == null) {
            return;
        }
        Intent intent = new Intent(activity, OffLineEditActivity.class);
        intent.putExtra(OffLineEditActivity.titleExtra, holder.data.getTitle());
        intent.putExtra(OffLineEditActivity.urlExtra, holder.data.getUrl());
        intent.putExtra(OffLineEditActivity.saveTimeExtra, holder.data.getSaveTime());
        intent.putExtra(OffLineEditActivity.positionExtra, adapter.items.indexOf(holder));
        activity.startActivityForResult(intent, 0);
    }

    /** Opens each selected page in a new tab behind the current one. */
    public void openSelectedInBackground() {
        for (DataHolder holder : adapter.items) {
            if (holder.checked) {
                BrowserController.getInstance().openUrl(OfflineWebActivity.fileScheme + holder.data.getLocalPath());
            }
        }
    }

    /** The archive's path, or null when the page could not be saved. */
    private class SaveCallback implements ValueCallback<String> {

        private final DownloadItem item;

        SaveCallback(DownloadItem item) {
            this.item = item;
        }

        @Override
        public void onReceiveValue(String path) {
            activity.setAddEnabled(true);
            if (path == null) {
                Toast.makeText(activity, R.string.offline_save_failed, Toast.LENGTH_SHORT).show();
                return;
            }
            item.setLocalPath(path);
            item.setFileSize(Formatter.formatFileSize(activity, new File(path).length()));
            Uri uri = DaoManager.getInstance(activity).getOfflineDao().insert(item);
            if (uri != null) {
                item.setId((int) ContentUris.parseId(uri));
            }
            DataHolder holder = new DataHolder();
            holder.data = item;
            adapter.items.add(0, holder);
            activity.handler.sendEmptyMessage(OfflineWebActivity.refreshWhat);
        }
    }
}
