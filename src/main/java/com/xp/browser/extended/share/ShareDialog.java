/*
 * Owns the dialogs of the share flow: a grid sheet of built-in targets, a list of system share
 * activities, and a progress dialog shown while a screenshot is taken. The grid is built once in
 * the constructor. The list is rebuilt on each showShare using the content's type, so showShare
 * must run before showMoreSheet. The click listeners read shareItems, moreItems, shareContent and
 * the dialogs directly through package access.
 */
package com.xp.browser.extended.share;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.xp.browser.R;
import com.xp.browser.dialog.GridDialog;
import com.xp.browser.dialog.ListDialog;
import com.xp.browser.dialog.MaxHeightListDialog;
import com.xp.browser.dialog.ProgressDialog;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog {
    private ShareItemLoader shareItemLoader;
    GridDialog sheetDialog;
    MaxHeightListDialog moreDialog;
    private ProgressDialog screenshotDialog;
    /**
     * Filled by addBuiltinItems; its order matches the grid positions that SheetItemClickListener
     * uses as indexes.
     */
    List<ShareItem> shareItems = new ArrayList<ShareItem>();
    List<ShareItem> moreItems = new ArrayList<ShareItem>();
    private GridDialog.OnItemSelectListener sheetClickListener = new SheetItemClickListener(this);
    private ListDialog.ListItemCallback moreClickListener = new MoreSheetItemClickListener(this);
    /**
     * Set by showShare and read by the click listeners and copyCurrentLink; null until the first
     * showShare.
     */
    ShareContent shareContent;

    Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        shareItemLoader = new ShareItemLoader(activity);
        buildShareSheet();
    }

    private void buildMoreSheet(final int type) {
        // Cleared first because loadShareItems appends rather than replaces.
        moreItems.clear();
        shareItemLoader.loadShareItems(moreItems, type);
        moreDialog = new MaxHeightListDialog(activity);
        moreDialog.setTitle(R.string.moreshare);
        ShareItemAdapter shareItemAdapter = new ShareItemAdapter(activity, moreItems);
        // Compact layout selects the list row with a divider instead of the grid cell.
        shareItemAdapter.setCompactLayout(true);
        moreDialog.setAdapter(shareItemAdapter);
        moreDialog.setNegativeButton(R.string.cancel, null);
        moreDialog.setItemClickCallback(moreClickListener);
        moreDialog.applyMaxHeight();
    }

    private void populateShareItems() {
        shareItemLoader.addBuiltinItems(shareItems);
    }

    private void buildShareSheet() {
        shareItems.clear();
        populateShareItems();
        sheetDialog = new GridDialog(activity);
        sheetDialog.setTitle(R.string.share);
        sheetDialog.setAdapter(new ShareItemAdapter(
                activity, shareItems));
        sheetDialog.setPositiveButton(R.string.cancel, null);
        sheetDialog.setItemSelectListener(sheetClickListener);
    }

    private void ensureScreenshotDialog() {
        // Created lazily; dismissScreenshotDialog drops the reference, so the next show builds a
        // fresh dialog.
        if (screenshotDialog == null) {
            String operatorMsg = activity.getString(R.string.screen_shot_operator);
            screenshotDialog = DialogUtil.createMessageDialog(activity, operatorMsg);
        }
    }

    final void copyCurrentLink() {
        // With no URL, the configured official website URL is copied instead.
        if (TextUtils.isEmpty(shareContent.getUrl())) {
            copyToClipboard(activity.getString(
                    R.string.official_website_url));
        } else {
            copyToClipboard(shareContent.getUrl());
        }
    }

    final void showMoreSheet() {
        // moreDialog is null until showShare has run at least once.
        moreDialog.build().show();
    }

    public void dismissScreenshotDialog() {
        DialogUtil.dismissSafely(screenshotDialog);
        screenshotDialog = null;
    }

    public void showScreenshotDialog() {
        ensureScreenshotDialog();
        if (screenshotDialog != null && !screenshotDialog.isShowing()) {
            screenshotDialog.build().show();
        }
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        AppUiUtils.showToast(activity, "复制链接成功");
    }

    protected void showShare(ShareContent shareContent) {
        // Stored before the list is built, so listener callbacks see this content.
        this.shareContent = shareContent;
        buildMoreSheet(shareContent.getType());
        sheetDialog.build().show();
    }

    /**
     * 销毁所有dialog
     */
    public void dismissAll() {
        // The references are kept here, unlike in dismissScreenshotDialog.
        if (sheetDialog != null) {
            DialogUtil.dismissSafely(sheetDialog);
        }
        if (moreDialog != null) {
            DialogUtil.dismissSafely(moreDialog);
        }
        if (screenshotDialog != null) {
            DialogUtil.dismissSafely(screenshotDialog);
        }
    }
}
