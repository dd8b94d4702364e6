/*
 * Builds, shows and dismisses the browser's confirmation, list and JavaScript dialogs. Each show
 * method creates a new dialog, stores it in its static field, sets the title, message and button
 * callbacks, and then calls build().show(). The matching dismiss method closes whatever that field
 * holds, but only while it is showing. dismissAllDialogs passes the stored fields through
 * dismissSafely, and clearDialogReferences then nulls them. JavaScript alert, confirm and prompt
 * dialogs are not kept in fields; they register with DialogManager, answer the page through its
 * JsResult, and are closed through clearDialogManager.
 */
package com.xp.browser.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.view.Tab;
import com.xp.browser.dialog.BaseDialog;
import com.xp.browser.dialog.CheckBoxDialog;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.dialog.GeolocationPrompt;
import com.xp.browser.dialog.JsPromptDialog;
import com.xp.browser.dialog.ListDialog;
import com.xp.browser.dialog.ProgressDialog;
import com.xp.browser.dialog.SplashPromptDialog;
import com.xp.browser.dialog.TextViewDialog;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.adapter.SearchEngineAdapter;
import com.xp.browser.view.adapter.UserAgentOptionAdapter;
import com.xp.browser.view.adapter.FontSizeOptionAdapter;
import com.xp.browser.widget.PopupMenuController;

/**
 * 弹窗管理类
 */
public class DialogUtil {
	/**
	 * Each field holds the dialog most recently built by its show method. A second call replaces
	 * the reference without closing the earlier dialog, so the dismiss methods reach only the
	 * latest one. showUpgradeDialog and showDeepLinkOpenDialog are the two exceptions: the first
	 * dismisses the old dialog, and the second returns early while one is showing.
	 */
	private static CheckBoxDialog quitDialog;// 退出
	private static ListDialog searchEngineDialog;//搜索引擎
	private static ListDialog fontSizeDialog;// 字体大小
	private static ListDialog userAgentDialog;// ua
	private static TextViewDialog clearDataDialog;// 清除数据
	/**
	 * DeepLink 权限相关
	 */
	private static TextViewDialog deepLinkPermissionDialog;
	private static TextViewDialog deepLinkGotItDialog;
	private static TextViewDialog closeAllTabsDialog;// 关闭所有标签页
	private static TextViewDialog deleteSelectedDialog;// 删除选中
	private static TextViewDialog resetSettingDialog;//恢复初始值
	private static TextViewDialog emptyHistoryDialog;//清空历史记录
	private static TextViewDialog syncBookmarksDialog;// 同步书签
	private static TextViewDialog syncHistoryDialog;// 同步历史记录
	private static TextViewDialog downloadOpenDialog;// 是否下载网页
	private static TextViewDialog downloadFlowDialog;//下载流量
	private static TextViewDialog downloadDialog;// 下载
	private static TextViewDialog upgradeDialog;// 升级
	private static TextViewDialog spareDialog;// 备用

	private static TextViewDialog duplicateBookmarkDialog;//书签重复
	private static TextViewDialog emptyOfflineDialog;//清除所有缓存
	private static TextViewDialog deleteChoiceDialog;//删除选中

	private static TextViewDialog offlineOpenDialog;// 是否打开网页
	private static TextViewDialog deleteRecordDialog;// 删除浏览记录
	private static CheckBoxDialog deleteFileDialog;// 删除文件
	private static CheckBoxDialog emptyTaskDialog;// 清空下载任务
	private static TextViewDialog modifyPathDialog;// 后缀修改提示
	private static TextViewDialog deepLinkOpenDialog;// deepLink 打开提示

	private static TextViewDialog clearSearchCacheDialog;// 清除搜索缓存
	private static SplashPromptDialog splashPromptDialog;// 启动页提示
	private static TextViewDialog downloadAdDialog;// 下载广告


	/**
	 * Reads the night-mode flag from ThemeManager. createAlertBuilder is its only caller in this
	 * class.
	 */
	private static boolean isDialogStyleEnabled() {
		return ThemeManager.getInstance().isNightMode();
	}

	/**
	 * A checkbox confirmation that takes an Activity. The cancel action gets a null callback, so
	 * cancelling only closes it. The exit action hands the user's choice to callback, which also
	 * has to read the checkbox state if it needs it.
	 */
	public static void showQuitDialog(Activity activity, DialogCallback callback) {
		quitDialog = new CheckBoxDialog(activity);
		quitDialog.setTitle(R.string.quit_clear_record_dialog_title);
		quitDialog.showCheckBox(R.string.quit_clear_record_checkbox_description);
		quitDialog.setNegativeAction(R.string.dialog_cancel, null);
		quitDialog.setPositiveAction(R.string.dialog_exit, callback);
		quitDialog.build().show();
	}
	/**
	 * Runs the null check before isShowing, so it is harmless before the first show. It keeps the
	 * reference even after dismissing; only clearDialogReferences drops it.
	 */
	public static void dismissQuitDialog(){
		if(quitDialog!=null) {
			if(quitDialog.isShowing()) {
				quitDialog.dismiss();
			}
		}
	}
	/**
	 * 显示清除数据
	 */
	public static void showClearDataDialog(Context context, DialogCallback callback) {
		// Confirmation before clearing data. Cancel has no callback, and the clear button runs
		// callback.
		clearDataDialog = new TextViewDialog(context);
		clearDataDialog.setTitle(R.string.clear_data_title);
		clearDataDialog.setMessageRes(R.string.clear_data_dialog_msg);
		clearDataDialog.setNegativeButton(R.string.dialog_cancel, null);
		clearDataDialog.setPositiveButton(R.string.dialog_clear_up, callback);
		clearDataDialog.build().show();
	}
	public static void dismissClearDataDialog(){
		if(clearDataDialog !=null) {
			if(clearDataDialog.isShowing()) {
				clearDataDialog.dismiss();
			}
		}
	}
	/**
	 * 清除搜索缓存提示
	 * @param context
	 * @param callback
	 */
	public static void showClearSearchCacheDialog(Context context, DialogCallback callback) {
		// This class has no dismiss method for this dialog. It is closed externally only through
		// dismissAllDialogs.
		clearSearchCacheDialog = new TextViewDialog(context);
		clearSearchCacheDialog.setTitle(R.string.dialog_clear_search_cache_title);
		clearSearchCacheDialog.setMessageRes(R.string.dialog_clear_search_cache_msg);
		clearSearchCacheDialog.setNegativeButton(R.string.dialog_cancel, null);
		clearSearchCacheDialog.setPositiveButton(R.string.dialog_confirm, callback);
		clearSearchCacheDialog.build().show();
	}
	/**
	 * 是否打开网页
	 * @param callback
	 */
	public static void showDownloadOpenDialog(Context context, DialogCallback callback, DialogCallback againstCallback) {
		// The callbacks are crossed against the button sides. The negative button, labelled
		// open_content, runs callback. The positive button, labelled save_content, runs
		// againstCallback. Callers must pass the open action first and the save action second.
		downloadOpenDialog = new TextViewDialog(context);
		downloadOpenDialog.setTitle(R.string.app_name);
		downloadOpenDialog.setMessageRes(R.string.download_or_open_content);
		downloadOpenDialog.setNegativeButton(R.string.open_content, callback);
		downloadOpenDialog.setPositiveButton(R.string.save_content, againstCallback);
		downloadOpenDialog.build().show();
	}
	public static void dismissDownloadOpenDialog(){
		if(downloadOpenDialog !=null) {
			if(downloadOpenDialog.isShowing()) {
				downloadOpenDialog.dismiss();
			}
		}
	}


	/**
	 * Same layout as the other confirmations: a fixed title and message, a cancel button with no
	 * callback, and a confirm button that runs callback. This field is not passed to
	 * dismissAllDialogs and is not reset by clearDialogReferences.
	 */
	public static void showDownloadAdDialog(Context context, DialogCallback callback) {
		downloadAdDialog = new TextViewDialog(context);
		downloadAdDialog.setTitle(R.string.download_ad_native_title);
		downloadAdDialog.setMessageRes(R.string.download_ad_native_dialog_msg);
		downloadAdDialog.setNegativeButton(R.string.dialog_cancel, null);
		downloadAdDialog.setPositiveButton(R.string.dialog_confirm, callback);
		downloadAdDialog.build().show();
	}

	/**
	 * 删除浏览记录提示
	 */
	public static void showDeleteRecordDialog(Context context, DialogCallback callback) {
		// Confirmation before deleting a browsing record. The delete button runs callback, and
		// cancel only closes the dialog.
		deleteRecordDialog = new TextViewDialog(context);
		deleteRecordDialog.setTitle(R.string.dialog_delete_headtitle);
		deleteRecordDialog.setMessageRes(R.string.dialog_delete_record_info);
		deleteRecordDialog.setNegativeButton(R.string.dialog_cancel, null);
		deleteRecordDialog.setPositiveButton(R.string.dialog_delete, callback);
		deleteRecordDialog.build().show();
	}

	public static void dismissDeleteRecordDialog(){
		if(deleteRecordDialog !=null) {
			if(deleteRecordDialog.isShowing()) {
				deleteRecordDialog.dismiss();
			}
		}
	}
	/**
	 * 显示删除文件dialog
	 */
	public static void showDeleteFileDialog(Context context, DialogCallback callback) {
		// Uses a CheckBoxDialog so the user can choose whether the file itself is deleted too.
		// That choice is read by the callback, not here. The checkbox label string is shared with
		// showEmptyTaskDialog.
		deleteFileDialog = new CheckBoxDialog(context);
		deleteFileDialog.setTitle(R.string.dialog_delete_headtitle);
		deleteFileDialog.showCheckBox(R.string.dialog_delete_file);
		deleteFileDialog.setNegativeAction(R.string.dialog_cancel, null);
		deleteFileDialog.setPositiveAction(R.string.dialog_delete, callback);
		deleteFileDialog.build().show();
	}

	public static void dismissDeleteFileDialog(){
		if(deleteFileDialog !=null) {
			if(deleteFileDialog.isShowing()) {
				deleteFileDialog.dismiss();
			}
		}
	}
	/**
	 * 删除选中提示
	 */
	public static void showDeleteChoiceDialog(Context context, DialogCallback callback) {
		// Uses the same title and message strings as the non-folder case of
		// showDeleteSelectedDialog, but it is stored in a separate field with its own dismiss
		// method.
		deleteChoiceDialog = new TextViewDialog(context);
		deleteChoiceDialog.setTitle(R.string.dialog_delete_seleted);
		deleteChoiceDialog.setMessageRes(R.string.dialog_delete_choose_message);
		deleteChoiceDialog.setNegativeButton(R.string.dialog_cancel, null);
		deleteChoiceDialog.setPositiveButton(R.string.dialog_delete, callback);

		deleteChoiceDialog.build().show();
	}
	public static void dismissDeleteChoiceDialog(){
		if(deleteChoiceDialog !=null) {
			if(deleteChoiceDialog.isShowing()) {
				deleteChoiceDialog.dismiss();
			}
		}
	}



	/**
	 * 显示清空任务列表 
	 */
	public static void showEmptyTaskDialog(Context context, DialogCallback callback,boolean downloading) {
		// downloading selects the message. With tasks still running, dialog_empty_has_task_msg is
		// shown; otherwise dialog_empty_msg. The checkbox is added under the message. The confirm
		// action reuses the title string as its label.
		emptyTaskDialog = new CheckBoxDialog(context);
		emptyTaskDialog.setTitle(R.string.dialog_empty_title);
		if (downloading){
			emptyTaskDialog.showMessage(R.string.dialog_empty_has_task_msg);
		}else {
			emptyTaskDialog.showMessage(R.string.dialog_empty_msg);
		}
		emptyTaskDialog.showCheckBox(R.string.dialog_delete_file);
		emptyTaskDialog.setNegativeAction(R.string.dialog_cancel, null);
		emptyTaskDialog.setPositiveAction(R.string.dialog_empty_title, callback);
		emptyTaskDialog.build().show();
	}
	public static void dismissEmptyTaskDialog(){
		if(emptyTaskDialog !=null) {
			if(emptyTaskDialog.isShowing()) {
				emptyTaskDialog.dismiss();
			}
		}
	}
	/**
	 * isFolder only changes the message: true shows dialog_delete_folder, false shows
	 * dialog_delete_choose_message. Title and buttons are the same in both cases.
	 */
	public static void showDeleteSelectedDialog(Context context,  DialogCallback callback, boolean isFolder) {
		deleteSelectedDialog = new TextViewDialog(context);
		deleteSelectedDialog.setTitle(R.string.dialog_delete_seleted);
		if (isFolder) {
			deleteSelectedDialog.setMessageRes(R.string.dialog_delete_folder);
		}else {
			deleteSelectedDialog.setMessageRes(R.string.dialog_delete_choose_message);
		}
		deleteSelectedDialog.setNegativeButton(R.string.dialog_cancel, null);
		deleteSelectedDialog.setPositiveButton(R.string.dialog_delete, callback);
		deleteSelectedDialog.build().show();
	}
	public static void dismissDeleteSelectedDialog(){
		if(deleteSelectedDialog !=null) {
			if(deleteSelectedDialog.isShowing()) {
				deleteSelectedDialog.dismiss();
			}
		}
	}
	/**
	 * The message is switched to left alignment before its text is set, because this message can
	 * run to several lines.
	 */
	public static void showCloseAllTabsDialog(Context context, DialogCallback callback) {
		closeAllTabsDialog = new TextViewDialog(context);
		closeAllTabsDialog.setTitle(R.string.dialog_close_all_multi_tab_title);
		closeAllTabsDialog.setMessageLeftAlign();
		closeAllTabsDialog.setMessageRes(R.string.dialog_close_all_multi_tab_msg);
		closeAllTabsDialog.setNegativeButton(R.string.dialog_close_all_multi_tab_cancel, null);
		closeAllTabsDialog.setPositiveButton(R.string.dialog_close_all_multi_tab_ok, callback);
		closeAllTabsDialog.build().show();
	}
	/**
	 * 关闭所有标签页弹窗，未显示时释放引用
	 */
	public static void dismissCloseAllTabsDialog() {
		// If the dialog is showing, it is dismissed and the reference is kept. In any other case
		// (null, or built but not showing) the field is set to null. A dialog that is already
		// closed is therefore released on the next call.
		if (closeAllTabsDialog != null && closeAllTabsDialog.isShowing()) {
			closeAllTabsDialog.dismiss();
		} else {
			closeAllTabsDialog = null;
		}
	}

	/**
	 * 修改后缀提示
	 */
	public static void showModifyPathDialog(Context context, DialogCallback againstCallback, DialogCallback modifyCallback ) {
		// Unlike most confirmations here, the cancel button has a callback, againstCallback, so
		// the caller learns when the user refuses the change. The modify button runs
		// modifyCallback.
		modifyPathDialog = new TextViewDialog(context);
		modifyPathDialog.setTitle(R.string.suffix_modify_hint);
		modifyPathDialog.setMessageRes(R.string.download_path_modify);
		modifyPathDialog.setNegativeButton(R.string.dialog_cancel, againstCallback);
		modifyPathDialog.setPositiveButton(R.string.dialog_modify, modifyCallback);
		modifyPathDialog.build().show();
	}
	public static void dismissModifyPathDialog(){
		if(modifyPathDialog !=null) {
			if(modifyPathDialog.isShowing()) {
				modifyPathDialog.dismiss();
			}
		}
	}


	/**
	 * 同步书签提示
	 */
	public static void showSyncBookmarksDialog(Context context, DialogCallback callback) {
		syncBookmarksDialog = new TextViewDialog(context);
		// With cancelable and cancel-on-touch-outside both off, the back key and outside taps do
		// not close the dialog. Only the two buttons or an explicit dismiss do.
		syncBookmarksDialog.setCancelable(false);
		syncBookmarksDialog.setCanceledOnTouchOutside(false);
		syncBookmarksDialog.setTitle(R.string.setting_sync_bookmarks);
		syncBookmarksDialog.setMessageRes(R.string.sync_bookmarks_dialog_msg);
		syncBookmarksDialog.setNegativeButton(R.string.dialog_cancel, null);
		syncBookmarksDialog.setPositiveButton(R.string.dialog_confirm, callback);
		syncBookmarksDialog.build().show();
	}

	public static void dismissSyncBookmarksDialog(){
		if(syncBookmarksDialog !=null) {
			if(syncBookmarksDialog.isShowing()) {
				syncBookmarksDialog.dismiss();
			}
		}
	}

	/**
	 * 同步历史记录提示
	 */
	public static void showSyncHistoryDialog(Context context, DialogCallback callback) {
		// Same non-cancelable setup as the bookmark sync dialog, with history strings. The confirm
		// button runs callback.
		syncHistoryDialog = new TextViewDialog(context);
		syncHistoryDialog.setCancelable(false);
		syncHistoryDialog.setCanceledOnTouchOutside(false);
		syncHistoryDialog.setTitle(R.string.setting_sync_history);
		syncHistoryDialog.setMessageRes(R.string.sync_history_dialog_msg);
		syncHistoryDialog.setNegativeButton(R.string.dialog_cancel, null);
		syncHistoryDialog.setPositiveButton(R.string.dialog_confirm, callback);
		syncHistoryDialog.build().show();
	}
	public static void dismissSyncHistoryDialog(){
		if(syncHistoryDialog !=null) {
			if(syncHistoryDialog.isShowing()) {
				syncHistoryDialog.dismiss();
			}
		}
	}

	/**
	 * 恢复初始值提示
	 */
	public static void showResetSettingDialog(Context context, DialogCallback callback) {
		// Confirmation before restoring default settings. The positive button uses its own label
		// string and runs callback.
		resetSettingDialog = new TextViewDialog(context);
		resetSettingDialog.setTitle(R.string.reset_default_setting);
		resetSettingDialog.setMessageRes(R.string.reset_default_setting_dialog_msg);
		resetSettingDialog.setNegativeButton(R.string.dialog_cancel, null);
		resetSettingDialog.setPositiveButton(R.string.reset_default_setting_ensure, callback);
		resetSettingDialog.build().show();
	}
	public static void dismissResetSettingDialog(){
		if(resetSettingDialog !=null) {
			if(resetSettingDialog.isShowing()) {
				resetSettingDialog.dismiss();
			}
		}
	}
	/**
	 * 清空历史记录提示
	 */
	public static void showEmptyHistoryDialog(Context context, DialogCallback callback) {
		// Reuses the generic "empty" title as the confirm label, as the task and offline dialogs
		// also do.
		emptyHistoryDialog = new TextViewDialog(context);
		emptyHistoryDialog.setTitle(R.string.dialog_empty_title);
		emptyHistoryDialog.setMessageRes(R.string.dialog_empty_history_msg);
		emptyHistoryDialog.setNegativeButton(R.string.dialog_cancel, null);
		emptyHistoryDialog.setPositiveButton(R.string.dialog_empty_title, callback);
		emptyHistoryDialog.build().show();
	}

	public static void dismissEmptyHistoryDialog(){
		if(emptyHistoryDialog !=null) {
			if(emptyHistoryDialog.isShowing()) {
				emptyHistoryDialog.dismiss();
			}
		}
	}
	/**
	 * 清空所有缓存提示
	 */
	public static void showEmptyOfflineDialog(Context context, DialogCallback callback) {
		// Confirmation before clearing all offline pages. The layout matches the history dialog,
		// with a different message.
		emptyOfflineDialog = new TextViewDialog(context);
		emptyOfflineDialog.setTitle(R.string.dialog_empty_title);
		emptyOfflineDialog.setMessageRes(R.string.dialog_empty_offline_web);
		emptyOfflineDialog.setNegativeButton(R.string.dialog_cancel, null);
		emptyOfflineDialog.setPositiveButton(R.string.dialog_empty_title, callback);
		emptyOfflineDialog.build().show();
	}
	public static void dismissEmptyOfflineDialog(){
		if(emptyOfflineDialog !=null) {
			if(emptyOfflineDialog.isShowing()) {
				emptyOfflineDialog.dismiss();
			}
		}
	}

	/**
	 * 书签重复提示
	 */
	public static void showDuplicateBookmarkDialog(Context context, DialogCallback callback) {
		// Shown when a bookmark already exists. The positive button, labelled
		// duplicated_bookmark_ensure, runs callback; cancel has no callback.
		duplicateBookmarkDialog = new TextViewDialog(context);
		duplicateBookmarkDialog.setTitle(R.string.duplicate_bookmark);
		duplicateBookmarkDialog.setMessageRes(R.string.duplicated_bookmark_warning);
		duplicateBookmarkDialog.setNegativeButton(R.string.dialog_cancel, null);
		duplicateBookmarkDialog.setPositiveButton(R.string.duplicated_bookmark_ensure, callback);
		duplicateBookmarkDialog.build().show();
	}
	public static void dismissDuplicateBookmarkDialog(){
		if(duplicateBookmarkDialog !=null) {
			if(duplicateBookmarkDialog.isShowing()) {
				duplicateBookmarkDialog.dismiss();
			}
		}
	}

	/**
	 * 离线打开提示
	 */
	public static void showOfflineOpenDialog(Context context, DialogCallback callback) {
		// Asks before opening an offline page. Confirm runs callback, and cancel only closes the
		// dialog.
		offlineOpenDialog = new TextViewDialog(context);
		offlineOpenDialog.setTitle(R.string.offline_open);
		offlineOpenDialog.setMessageRes(R.string.offline_lose);
		offlineOpenDialog.setNegativeButton(R.string.dialog_cancel, null);
		offlineOpenDialog.setPositiveButton(R.string.dialog_confirm, callback);
		offlineOpenDialog.build().show();

	}

	public static void dismissOfflineOpenDialog(){
		if(offlineOpenDialog !=null) {
			if(offlineOpenDialog.isShowing()) {
				offlineOpenDialog.dismiss();
			}
		}
	}


	/**
	 * 升级提示
	 */
	public static void showUpgradeDialog(Context context, DialogCallback callback, String message) {
		// Any upgrade dialog still showing is dismissed first, so repeated calls leave only one on
		// screen. The message is free text passed by the caller and is shown left-aligned. The
		// statistics event is recorded only after show() returns without throwing.
		dismissUpgradeDialog();
		upgradeDialog = new TextViewDialog(context);
		upgradeDialog.setTitle(R.string.upgrade_install_title);
		upgradeDialog.setMessageLeftAlign();
		upgradeDialog.setMessageText(message);
		upgradeDialog.setNegativeButton(R.string.dialog_cancel, null);
		upgradeDialog.setPositiveButton(R.string.upgrade_start_upgrade, callback);
		upgradeDialog.build().show();
		StatisticsUtils.trackEvent("update_dialog_show");
	}
	public static void dismissUpgradeDialog(){
		if(upgradeDialog !=null) {
			if(upgradeDialog.isShowing()) {
				upgradeDialog.dismiss();
			}
		}
	}

	/**
	 * 下载提示
	 */
	public static void showDownloadDialog(Context context, DialogCallback callback) {
		// Every step sits inside the try. If building or showing throws, the stack trace is
		// printed and the method returns normally. The field has already been assigned by then, so
		// it may hold a dialog that never appeared.
		try {
			downloadDialog = new TextViewDialog(context);
			downloadDialog.setTitle(R.string.download_dialog_title);
			downloadDialog.setMessageRes(R.string.download_dialog_detail);
			downloadDialog.setNegativeButton(R.string.dialog_download_cancel, null);
			downloadDialog.setPositiveButton(R.string.download_dialog_open, callback);
			downloadDialog.build().show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static void dismissDownloadDialog(){
		if(downloadDialog !=null) {
			if(downloadDialog.isShowing()) {
				downloadDialog.dismiss();
			}
		}
	}
	/**
	 * Returns the current field as it is. It is null before the first showDownloadDialog and after
	 * clearDialogReferences.
	 */
	public static TextViewDialog getDownloadDialog() {
		return downloadDialog;
	}
	/**
	 * 下载流量提示
	 */
	public static void showDownloadFlowDialog(Context context, DialogCallback callback) {
		// Asks before a download runs. Both buttons use the download-specific labels. Only the
		// confirm button has a callback.
		downloadFlowDialog = new TextViewDialog(context);
		downloadFlowDialog.setTitle(R.string.dialog_download_title);
		downloadFlowDialog.setMessageRes(R.string.dialog_download_flow_reason);
		downloadFlowDialog.setNegativeButton(R.string.dialog_download_cancel, null);
		downloadFlowDialog.setPositiveButton(R.string.dialog_download_ensure, callback);
		downloadFlowDialog.build().show();
	}

	public static void dismissDownloadFlowDialog(){
		if(downloadFlowDialog !=null) {
			if(downloadFlowDialog.isShowing()) {
				downloadFlowDialog.dismiss();
			}
		}
	}


	/**
	 * 字体大小
	 */
    public static void showFontSizeDialog(Context context, DialogCallback callback) {
        // The adapter is set before setSelectedIndex so the preselected index refers to its rows.
        // The confirm button passes the chosen row to callback, and cancel closes the dialog
        // without a callback.
        fontSizeDialog = new ListDialog(context);
        fontSizeDialog.setAdapter(new FontSizeOptionAdapter(context));
        fontSizeDialog.setTitle(R.string.setting_font_size);
        fontSizeDialog.setNegativeButton(R.string.dialog_cancel, null);
        fontSizeDialog.setPositiveButton(R.string.confirm, callback);
        // Preselects the stored index. The adapter's row order has to match the indices
        // PreferenceUtils stores, or the wrong row is checked.
        fontSizeDialog.setSelectedIndex(PreferenceUtils.getFontSizeIndex());
        fontSizeDialog.build().show();
    }
    public static void dismissFontSizeDialog() {
		if(fontSizeDialog !=null) {
			if(fontSizeDialog.isShowing()) {
				fontSizeDialog.dismiss();
			}
		}
	}
    /**
     * 浏览器UA
     */
    public static void showUserAgentDialog(Context context, DialogCallback callback) {
    	userAgentDialog = new ListDialog(context);
    	userAgentDialog.setAdapter(new UserAgentOptionAdapter(context));
    	userAgentDialog.setTitle(R.string.setting_browser_ua);
    	userAgentDialog.setNegativeButton(R.string.dialog_cancel, null);
    	userAgentDialog.setPositiveButton(R.string.confirm, callback);
    	// Preselects the stored index, which has to follow the row order of UserAgentOptionAdapter.
    	userAgentDialog.setSelectedIndex(PreferenceUtils.getUserAgentType());
    	userAgentDialog.build().show();
    }

	public static void dismissUserAgentDialog() {
		if(userAgentDialog !=null) {
			if(userAgentDialog.isShowing()) {
				userAgentDialog.dismiss();
			}
		}
	}
	
	/**
	 * 搜索引擎列表
	 */
    public static void showSearchEngineDialog(Context context, DialogCallback callback) {
        // Same list-dialog pattern as font size, filled by SearchEngineAdapter.
        searchEngineDialog = new ListDialog(context);
        searchEngineDialog.setAdapter(new SearchEngineAdapter(context));
        searchEngineDialog.setTitle(R.string.setting_search_engine);
        searchEngineDialog.setNegativeButton(R.string.dialog_cancel, null);
        searchEngineDialog.setPositiveButton(R.string.confirm, callback);
        // The stored search engine index is used directly as the row position, so it must follow
        // the row order of SearchEngineAdapter.
        searchEngineDialog.setSelectedIndex(PreferenceUtils.getSearchEngineIndex());
        searchEngineDialog.build().show();
    }

	public static void dismissSearchEngineDialog() {
		if(searchEngineDialog !=null) {
			if(searchEngineDialog.isShowing()) {
				searchEngineDialog.dismiss();
			}
		}
	}

	/**
	 * 安全关闭弹窗，所属Activity已结束时不关闭
	 */
	public static void dismissSafely(Dialog dialog) {
		// Acts only on a non-null dialog that is showing. The dialog's context is unwrapped one
		// ContextWrapper level to reach the context it was built with. If that is an Activity that
		// is finishing or destroyed, dismissal is skipped, because dismissing a window whose
		// Activity is gone can throw. Any other non-null context is dismissed inside a try, and
		// failures are logged.
		if ((dialog != null) && dialog.isShowing()) {
			Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();

			if (context == null) {
				return;
			}

			if (context instanceof Activity) {
				Activity activity = (Activity) context;

				if ((!activity.isFinishing()) && (!activity.isDestroyed())) {
					dialog.dismiss();
				}
			} else {
				try {
					dialog.dismiss();
				} catch (Exception e) {
					Logger.info("DialogUtil",e.getMessage());
				}
			}
		}
	}

	/**
	 * 关闭所有弹窗
	 */
	public static void dismissAllDialogs() {
		// Each field is closed independently through dismissSafely, so null fields and hidden
		// dialogs are skipped and the order does not matter. The fields keep their references;
		// call clearDialogReferences afterwards to release them. JavaScript dialogs are not
		// reached here.
		dismissSafely(quitDialog);
		dismissSafely(searchEngineDialog);
		dismissSafely(fontSizeDialog);
		dismissSafely(userAgentDialog);
		dismissSafely(clearDataDialog);
		dismissSafely(deepLinkPermissionDialog);
		dismissSafely(deepLinkGotItDialog);
		dismissSafely(deleteSelectedDialog);
		dismissSafely(resetSettingDialog);
		dismissSafely(emptyHistoryDialog);
		dismissSafely(downloadOpenDialog);
		dismissSafely(downloadFlowDialog);
		dismissSafely(downloadDialog);
		dismissSafely(upgradeDialog);
		dismissSafely(syncBookmarksDialog);
		dismissSafely(syncHistoryDialog);
		dismissSafely(clearSearchCacheDialog);
		dismissSafely(spareDialog);
		dismissSafely(duplicateBookmarkDialog);
		dismissSafely(emptyOfflineDialog);
		dismissSafely(deleteChoiceDialog);
		dismissSafely(offlineOpenDialog);
		dismissSafely(deleteRecordDialog);
		dismissSafely(deleteFileDialog);
		dismissSafely(emptyTaskDialog);
		dismissSafely(modifyPathDialog);
		dismissSafely(closeAllTabsDialog);
		dismissSafely(deepLinkOpenDialog);
	}

	/**
	 * 关闭当前网页的弹出菜单
	 */
	public static void dismissPopupMenu() {
		// Follows controller, current tab, web view and popup helper in turn. It returns at the
		// first null, so calling it with no tab or page is a no-op. The web view is cast to
		// LYWebView to reach getPopupMenuHepler.
		Tab tab = BrowserController.getInstance().getCurrentTab();
		if (tab == null) {
			return;
		}
		LYWebView webView = (LYWebView) tab.getWebView();
		if (webView == null) {
			return;
		}
		PopupMenuController popupMenuHepler = webView.getPopupMenuHepler();
		if (popupMenuHepler != null) {
			popupMenuHepler.dismissMenu();
		}
	}

	/**
	 * deepLink权限设定弹窗
	 * @param context
	 * @param callback
	 * @param againstCallback
	 */
	public static void showDeepLinkPermissionDialog(Context context, String url, DialogCallback callback , DialogCallback againstCallback){
		// The url is shown as the message text. Back-key cancel is turned off, while cancel on
		// outside touch is left at the dialog's default. Cancel runs againstCallback, and the
		// permission-setting button runs callback.
		deepLinkPermissionDialog = new TextViewDialog(context);
		deepLinkPermissionDialog.setCancelable(false);
		deepLinkPermissionDialog.setTitle(R.string.dialog_deep_link_tip_title);
		deepLinkPermissionDialog.setMessageText(url);
		deepLinkPermissionDialog.setNegativeButton(R.string.dialog_cancel, againstCallback);
		deepLinkPermissionDialog.setPositiveButton(R.string.permission_setting, callback);
		deepLinkPermissionDialog.build().show(); }
	/**
	 * deepLink 提示弹窗
	 * @param context
	 * @param callback
	 * @param againstCallback
	 */
	public static void showDeepLinkGotItDialog(Context context, String url, DialogCallback callback , DialogCallback againstCallback){
		// Built the same way as the permission dialog, but the positive button carries the got-it
		// label.
		deepLinkGotItDialog = new TextViewDialog(context);
		deepLinkGotItDialog.setCancelable(false);
		deepLinkGotItDialog.setTitle(R.string.dialog_deep_link_tip_title);
		deepLinkGotItDialog.setMessageText(url);
		deepLinkGotItDialog.setNegativeButton(R.string.dialog_cancel, againstCallback);
		deepLinkGotItDialog.setPositiveButton(R.string.permission_gotit, callback);
		deepLinkGotItDialog.build().show();
	}


	/**
	 * 消除 deepLink 弹窗
	 */
	public static void dismissDeepLinkPermissionDialog(){
		if (deepLinkPermissionDialog !=null) {
			if (deepLinkPermissionDialog.isShowing()) {
				deepLinkPermissionDialog.dismiss();
			}
		}
	}

	public static void dismissDeepLinkGotItDialog(){
		if (deepLinkGotItDialog !=null) {
			if (deepLinkGotItDialog.isShowing()) {
				deepLinkGotItDialog.dismiss();
			}
		}
	}
	/**
	 * DeepLink Dialog
	 */
	public static void showDeepLinkOpenDialog(Context context,DialogCallback callback,DialogCallback againstCallback) {
		// Returns while a previous dialog is still showing, so repeated deep-link triggers do not
		// stack. The callbacks of that later call are then never used.
		if (deepLinkOpenDialog != null) {
			if(deepLinkOpenDialog.isShowing()) {
				return;
			}
		}
		deepLinkOpenDialog = new TextViewDialog(context);
		deepLinkOpenDialog.setTitle(R.string.dialog_deep_link_tip_title);
		deepLinkOpenDialog.setMessageRes(R.string.dialog_deep_link_tip_msg);
		deepLinkOpenDialog.setNegativeButton(R.string.dialog_deep_link_tip_cancel, againstCallback);
		deepLinkOpenDialog.setPositiveButton(R.string.dialog_deep_link_tip_open, callback);
		deepLinkOpenDialog.build().show();
	}
	public static void dismissDeepLinkOpenDialog() {
		// Same rule as dismissCloseAllTabsDialog: a showing dialog is dismissed and kept, and
		// anything else clears the field.
		if(deepLinkOpenDialog !=null && deepLinkOpenDialog.isShowing()) {
			deepLinkOpenDialog.dismiss();
		} else {
			deepLinkOpenDialog = null;
		}
	}


	/**
	 * 启动页提示框
	 * @param context
	 * @param callback
	 */
	public static void showSplashPromptDialog(Context context,DialogCallback againstCallback, DialogCallback callback){
		// Only the button labels and callbacks are set here; SplashPromptDialog supplies its own
		// content. This field is not used by dismissAllDialogs or clearDialogReferences.
		splashPromptDialog = new SplashPromptDialog(context);
		splashPromptDialog.setNegativeButton(R.string.splash_prompt_dialog_cancel, againstCallback);
		splashPromptDialog.setPositiveButton(R.string.splash_prompt_dialog_ok, callback);
		splashPromptDialog.build().show();
	}

	/**请求定位权限**/
	public static void showGeolocationPermission(final Activity activity, final String origin, final GeolocationPermissions.Callback callback){
		// Passes the Activity, origin and WebView geolocation callback to GeolocationPrompt
		// unchanged. That class decides how the prompt is shown and answered.
		GeolocationPrompt.show2(activity,origin,callback);
	}

	/**关闭定位权限提示**/
	public static void dismissGeolocationPrompt() {
		GeolocationPrompt.dismiss();
	}

	/**显示Js警告框**/
	public static void showJsAlertDialog(String title, String message, final JsResult result) {
		// With no live Activity, this answers result with confirm() and returns without showing
		// anything.
		Activity activity = BrowserController.getInstance().getActivity();
		if(activity==null||activity.isFinishing()||activity.isDestroyed()) {
			result.confirm();
			return;
		}
		// The dialog is held only locally. The single button confirms result, and the negative
		// button is hidden. Back or outside cancel also confirms through ConfirmCancelListener, so
		// every close path that goes through these listeners answers the page's alert. It is added
		// to DialogManager after show, and ShowListener adds it again when the show callback
		// fires.
		TextViewDialog dialog = new TextViewDialog(activity);
		dialog.setTitleText(title);
		dialog.setMessageText(message);
		dialog.setPositiveButton(R.string.dialog_ensure_known, new OkButtonListener(result));
		dialog.setOnShowListener(new ShowListener());
		dialog.setOnDismissListener(new DismissListener());
		dialog.setOnCancelListener(new ConfirmCancelListener(result));
		dialog.hideNegativeButton();
		dialog.build().show();
		DialogManager.getInstance().addDialog(dialog);
	}

	/**实例Dialog监听**/
	private static class ShowListener implements DialogInterface.OnShowListener {
		@Override
		public void onShow(DialogInterface dialog) {
			if(dialog instanceof BaseDialog) {
				DialogManager.getInstance().addDialog((BaseDialog) dialog);
			}
		}
	}

	/**实例Dialog移除监听**/
	private static class DismissListener implements DialogInterface.OnDismissListener {
		@Override
		public void onDismiss(DialogInterface dialog) {
			if(dialog instanceof BaseDialog) {
				DialogManager.getInstance().removeDialog((BaseDialog) dialog);
			}
		}
	}

	/**子类Dialog监听**/
	private static class OkButtonListener extends DialogCallback {
		/**
		 * Confirms the JsResult when the alert's only button is pressed.
		 */
		private JsResult result;
		private OkButtonListener(JsResult result) {
			this.result = result;
		}
		@Override
		public void onButtonClick(View v) {
			result.confirm();
		}
	}

	/**子类Dialog监听**/
	private static class ConfirmButtonListener extends DialogCallback {
		/**
		 * Used for the right-hand button of the JavaScript confirm dialog. Confirming makes the
		 * page's confirm() call return true.
		 */
		private JsResult result;
		private ConfirmButtonListener(JsResult result) {
			this.result = result;
		}
		@Override
		public void onButtonClick(View v) {
			result.confirm();
		}
	}

	/**子类Dialog监听**/
	private static class CancelButtonListener extends DialogCallback {
		/**
		 * Used for the left-hand button of the JavaScript confirm dialog. Cancelling makes the
		 * page's confirm() call return false.
		 */
		private JsResult result;
		private CancelButtonListener(JsResult result) {
			this.result = result;
		}
		@Override
		public void onButtonClick(View v) {
			result.cancel();
		}
	}

	private static class ConfirmCancelListener implements DialogInterface.OnCancelListener {
		/**
		 * Treats cancelling an alert (back key or outside touch) as acknowledging it, since an
		 * alert offers no other answer.
		 */
		private JsResult result;
		private ConfirmCancelListener(JsResult result) {
			this.result = result;
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			result.confirm();
		}
	}

	private static class CancelListener implements DialogInterface.OnCancelListener {
		/**
		 * Used by the confirm and prompt dialogs, so dismissing them by back key or outside touch
		 * answers the page as cancelled rather than leaving the result open.
		 */
		private JsResult result;
		private CancelListener(JsResult result) {
			this.result = result;
		}
		@Override
		public void onCancel(DialogInterface dialog) {
			result.cancel();
		}
	}

	/**显示Js确认框**/
	public static void showJsConfirmDialog(String title, String message, final JsResult result) {
		// Without a live Activity nothing is shown, and result is cancelled, so the page's
		// confirm() call receives false.
		Activity activity = BrowserController.getInstance().getActivity();
		if(activity==null||activity.isFinishing()||activity.isDestroyed()) {
			result.cancel();
			return;
		}
		TextViewDialog dialog = new TextViewDialog(activity);
		dialog.setTitleText(title);
		dialog.setMessageText(message);
		dialog.setNegativeButton(R.string.dialog_cancel, new CancelButtonListener(result));//left
		dialog.setPositiveButton(R.string.dialog_confirm, new ConfirmButtonListener(result));//right
		dialog.setOnShowListener(new ShowListener());
		dialog.setOnDismissListener(new DismissListener());
		dialog.setOnCancelListener(new CancelListener(result));
		dialog.build().show();
		DialogManager.getInstance().addDialog(dialog);
	}

	public static void showJsPromptDialog(String title, String message, String defValue, final JsPromptResult result) {
		// Without a live Activity the prompt is cancelled, so the page's prompt() call receives
		// null.
		Activity activity = BrowserController.getInstance().getActivity();
		if(activity==null||activity.isFinishing()||activity.isDestroyed()) {
			result.cancel();
			return;
		}
		// result goes to JsPromptDialog's constructor, and both buttons get null callbacks here.
		// Only the cancel path is set in this method, through CancelListener. defValue fills the
		// input before it is shown.
		final JsPromptDialog dialog = new JsPromptDialog(activity, result);
		dialog.setTitleText(title);
		dialog.setMessageText(message);
		dialog.setInputText(defValue);
		dialog.setNegativeButton(R.string.dialog_cancel, null);
		dialog.setPositiveButton(R.string.dialog_confirm, null);
		dialog.setOnShowListener(new ShowListener());
		dialog.setOnDismissListener(new DismissListener());
		dialog.setOnCancelListener(new CancelListener(result));
		dialog.build().show();
		dialog.focusInput();
		DialogManager.getInstance().addDialog(dialog);
	}

	public static void clearDialogManager() {
		// Closes the dialogs registered with DialogManager, which are the JavaScript dialogs. The
		// static fields are left to dismissAllDialogs.
		DialogManager.getInstance().dismissAll();
	}


	/**创建ProgressDialog**/
	private static ProgressDialog createDialog(Context context) {
		// Only factory used by createMessageDialog.
		return new ProgressDialog(context);
	}

	/**显示一个信息通知对话框**/
	public static ProgressDialog createMessageDialog(Context context, String message) {
		// Returns a cancelable ProgressDialog with its message set, but does not build or show it.
		// The caller does that.
		ProgressDialog builder = createDialog(context);
		builder.setCancelable(true);

		builder.setMessageText(message);
		return builder;
	}
	/**生成AlertDialog**/
	public static AlertDialog.Builder createAlertBuilder(Context context) {
		// The result depends on the night-mode flag, and each branch returns a new
		// AlertDialog.Builder on context. The caller configures and shows it.
		if (isDialogStyleEnabled()) {
			return new AlertDialog.Builder(context);
		} else {
			return new AlertDialog.Builder(context);
		}
	}



	public static void clearDialogReferences() {
		// Only nulls the fields; nothing is dismissed. A dialog still showing stays on screen with
		// no handle left here, so call dismissAllDialogs first when that matters. Fields not
		// listed, such as userAgentDialog and clearSearchCacheDialog, keep their last dialog.
		if(quitDialog!=null){
			quitDialog = null;
		}
		if(searchEngineDialog != null) {
			searchEngineDialog = null;
		}
		if (fontSizeDialog != null) {
			fontSizeDialog = null;
		}
		if(clearDataDialog !=null){
			clearDataDialog = null;
		}
		if(deepLinkPermissionDialog !=null){
			deepLinkPermissionDialog = null;
		}
		if(deepLinkGotItDialog !=null){
			deepLinkGotItDialog = null;
		}
		if(deleteSelectedDialog!=null){
			deleteSelectedDialog = null;
		}
		if(resetSettingDialog !=null){
			resetSettingDialog = null;
		}
		if(emptyHistoryDialog !=null){
			emptyHistoryDialog = null;
		}
		if(downloadOpenDialog !=null){
			downloadOpenDialog = null;
		}
		if(downloadFlowDialog !=null){
			downloadFlowDialog = null;
		}
		if(downloadDialog !=null){
			downloadDialog = null;
		}
		if(upgradeDialog !=null){
			upgradeDialog = null;
		}
		if(spareDialog !=null){
			spareDialog = null;
		}

		if(duplicateBookmarkDialog !=null){
			duplicateBookmarkDialog = null;
		}
		if(emptyOfflineDialog !=null){
			emptyOfflineDialog = null;
		}
		if(deleteChoiceDialog!=null){
			deleteChoiceDialog = null;
		}

		if(offlineOpenDialog!=null){
			offlineOpenDialog = null;
		}
		if(deleteRecordDialog !=null){
			deleteRecordDialog = null;
		}
		if(deleteFileDialog !=null){
			deleteFileDialog = null;
		}
		if(emptyTaskDialog !=null){
			emptyTaskDialog = null;
		}
		if(modifyPathDialog !=null){
			modifyPathDialog = null;
		}
		if(closeAllTabsDialog !=null){
			closeAllTabsDialog = null;
		}
		if(deepLinkOpenDialog !=null){
			deepLinkOpenDialog = null;
		}
	}
}
