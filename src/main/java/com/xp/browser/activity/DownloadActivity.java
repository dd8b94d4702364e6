/*
 * Lists download records in an expandable list with a downloaded group (index 0) and an ongoing
 * group (index 1), and keeps one of them open at a time. The user can check items for batch
 * actions such as deleting, sharing, or starting and resuming tasks. onCreate builds the action
 * bar controller, then the adapter and list, then registers a task listener with
 * DownloadController, which onDestroy removes. Listener objects built with this activity call back
 * into its package-private methods. Those methods share the adapter's checked items, currentGroup
 * and allSelected, and the action bar reflects them.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.lorlenix.download.core.DownloadInfo;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.extended.download.DownloadNotificationManager;
import com.xp.browser.extended.share.ShareContent;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.IntentUtils;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.view.adapter.DownloadMgrAdapter;
import com.xp.browser.view.adapter.MultiCheckedRecord;
import com.xp.browser.widget.LYExpandableListView;

import lib.download.task.api.DownloadController;
import lib.download.task.api.DownloadTaskListListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

public class DownloadActivity extends LYActivity {

	private View statusBarView;

	/**
	 * Written by removeItem through setSelectedItem; package-private, so classes in this package
	 * can reach it.
	 */
	DownloadInfo selectedItem;

	/**
	 * Index of the group expandGroupAt last opened; NO_GROUP (-1) until then, which
	 * updateActionBar treats as having no items.
	 */
	int currentGroup = NO_GROUP;
	private static final int NO_GROUP = -1;
	private static final int REQUEST_CODE_DETAIL = 201;
	private static final int GROUP_DOWNLOADED = 0;
	private static final int GROUP_ONGOING = 1;


	/**
	 * Only reset here (in exitSelectMode); toggleSelectAll reads it to choose between checking and
	 * unchecking.
	 */
	boolean allSelected;
	DownloadViewController actionBar;
	LYExpandableListView downloadList;
	DownloadMgrAdapter adapter;

	/**
	 * Each listener field below is built at construction with this activity, before onCreate has
	 * created the views or adapter.
	 */
	private View.OnClickListener titleClickListener = new DownloadClickListener(this);

	Handler handler = new DownloadHandler(this);

	private DialogCallback confirmCallback = new DownloadShareListener(this);

	private DownloadTaskListListener downloadListener = new DownloadTaskListener(this);

	private MultiCheckedRecord.OnCheckedStateListener checkedRecordListener = new DownloadCheckedListener(this);

	private ExpandableListView.OnGroupCollapseListener groupCollapseListener = new DownloadGroupCollapseListener(this);

	private ExpandableListView.OnGroupExpandListener groupExpandListener = new DownloadGroupExpandListener(this);

	private ExpandableListView.OnChildClickListener childClickListener = new DownloadChildClickListener(this);

	private LYExpandableListView.OnChildLongClickListener childLongClickListener = new DownloadGroupLongClickListener(this);

	final void openSettings() {
		Intent intent = new Intent();
		intent.setClass(this, DownloadSettingActivity.class);
		startActivity(intent);
	}

	/**
	 * True for every state other than MEDIA_MOUNTED, including a read-only mount.
	 */
	private boolean isStorageUnavailable() {
		return !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Reads the checked list before leaving select mode, then sends each item to removeItem, so
	 * every item is started at once or gets its own mobile-data dialog.
	 */
	final void deleteAll() {
		List<DownloadInfo> checkedRecords = adapter.getCheckedItems();
		// Leaves select mode first, as its dismissPopups would close the confirmations shown below.
		exitSelectMode();
		for (DownloadInfo info : checkedRecords) {
			removeItem(info);
		}
	}

	final void clearAllAndRefresh() {
		adapter.refresh();
		invalidateOptionsMenu();
		updateActionBar();
	}

	/**
	 * Keeps a single group open: it collapses the previous group, unchecks its items and expands
	 * the new one. For example, with currentGroup 0 and groupIndex 1, group 0 is collapsed and
	 * unchecked and group 1 expands. Asking for the group already open returns early.
	 */
	void expandGroupAt(final int groupIndex) {
		if (currentGroup == groupIndex) {
			return;
		}
		int tempPosition = currentGroup;
		long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(groupIndex);
		// The flat position is taken before the collapse and expand change the layout.
		final int index = downloadList.getFlatListPosition(packedPositionForGroup);
		currentGroup = groupIndex;
		downloadList.collapseGroup(tempPosition);
		adapter.setGroupChecked(tempPosition, false);
		downloadList.expandGroup(currentGroup);

		// Posted, so the reset runs after the list has handled the expand.
		downloadList.post(new DownloadChildPressResetTask(this, index));
	}

	/**
	 * Resets the count title to "0" before making the adapter checkable; a long-pressed view, if
	 * given, becomes the first checked item.
	 */
	void enterSelectMode(View view) {
		actionBar.setSelectedCount(getString(R.string.multiple_select_text, "0"));
		actionBar.setEditMode(false);
		adapter.setCheckable(true);
		if (view != null) {
			adapter.toggleCheck(view);
		}
		updateBottomBar();
	}

	final void exitSelectMode() {
		adapter.setCheckable(false);
		allSelected = false;
		dismissPopups();
		actionBar.setEditMode(true);
	}

	/**
	 * Checks or unchecks every item of currentGroup according to allSelected; allSelected itself
	 * is not changed here.
	 */
	final void toggleSelectAll() {
		if (allSelected) {
			adapter.setGroupChecked(currentGroup, false);
		} else {
			adapter.setGroupChecked(currentGroup, true);
		}
		adapter.notifyDataSetChanged();
		updateBottomBar();
	}

	private void dismissPopups() {
		DialogUtil.dismissEmptyTaskDialog();
		DialogUtil.dismissDeleteRecordDialog();
		DialogUtil.dismissDeleteFileDialog();
		DialogUtil.dismissDownloadFlowDialog();
	}
	
	// 1 when the first group is collapsed, 0 when it is expanded
	private int getGroupCollapsedFlag() {
		return downloadList.isGroupExpanded(GROUP_DOWNLOADED) ? 0 : 1;
	}
	
	/**
	 * Keeps the trailing slash: "/sdcard/Download/a.apk" gives "/sdcard/Download/". A path without
	 * "/" gives an empty string, and at least one item must be checked or get(0) throws.
	 */
	private String getFirstItemDirectory() {
		DownloadInfo firstItem = adapter.getCheckedItems().get(0);
		String path = firstItem.getLocalPath();
		int separatorIndex = path.lastIndexOf("/");
		return path.substring(0, separatorIndex + 1);
	}

	private void openFileExplorer() {
		Intent fileIntent = IntentUtils.getFileUriIntent(getFirstItemDirectory());
		// Checking for a handler first turns a missing file manager into a toast rather than an
		// exception from startActivity.
		boolean isActivityExist = fileIntent.resolveActivity(getPackageManager()) != null;
		if (!isActivityExist) {
			Toast.makeText(this, R.string.cannot_find_fileexplorer, Toast.LENGTH_LONG).show();
		} else {
			startActivity(fileIntent);
		}
	}

	/**
	 * Only the first checked item is used; a file that no longer exists on disk shows a toast.
	 */
	private void shareFirstFile() {
		DownloadInfo firstItem = null;
		List<DownloadInfo> checkedItems = adapter.getCheckedItems();
		if (checkedItems != null && checkedItems.size() > 0) {
			firstItem = adapter.getCheckedItems().get(0);
		}
		if (firstItem != null) {
			File file = new File(firstItem.getLocalPath());
			if (file.exists()) {
				String title = getString(R.string.dialog_menu_share);
				ShareContent content = new ShareContent();
				content.setFile(file);

			} else {
				Toast.makeText(this, R.string.file_not_exists, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Does nothing when no item is checked; otherwise hands the checked list to deleteItems.
	 */
	final void shareSelected() {
		List<DownloadInfo> selectedItems = adapter.getCheckedItems();
		if (selectedItems.size() == 0) {
			return;
		}
		deleteItems(selectedItems);
	}

	/**
	 * The dialog depends on group 0: when it is collapsed, the delete-file dialog is shown; when
	 * it is expanded, the delete-record dialog is shown. Both callbacks receive the same item
	 * list.
	 */
	private void deleteItems(List<DownloadInfo> items) {
		boolean isCollapsed = getGroupCollapsedFlag() == 1;
		if (isCollapsed) {
			DialogUtil.showDeleteFileDialog(this, new DownloadSelectAllListener(this, items));
		} else {
			DialogUtil.showDeleteRecordDialog(this, new DeleteRecordsCallback(this, items));
		}
	}

	/**
	 * Starts a new background thread on each call and forwards the flag to it.
	 */
	void scanDownloads(boolean isSelectedAll) {
		new DownloadRestartThread(this,isSelectedAll).start();

	}

	final void showDeleteDialog() {
		// hasChildren tells the dialog whether the downloaded group holds any records.
		DialogUtil.showEmptyTaskDialog(this, new DownloadCancelListener(this), hasChildren());
	}

	private boolean hasChildren() {
		return adapter.getChildrenCount(GROUP_DOWNLOADED) > 0;
	}

	/**
	 * The batch flag needs an open group with children, so it is false while currentGroup is
	 * NO_GROUP; the second flag comes from adapter.hasChildren.
	 */
	final void updateActionBar() {
		boolean hasItems = false;
		if (NO_GROUP != currentGroup) {
			hasItems = adapter.getChildrenCount(currentGroup) > 0;
		}
		actionBar.setBatchAndEmptyEnabled(hasItems, adapter.hasChildren());
	}

	final void updateBottomBar() {
		List<DownloadInfo> data = adapter.getCheckedItems();
		// Passes true when the checked list is empty and false when any item is checked.
		actionBar.setDeleteEnabled(data.size() == 0);
	}


	/**
	 * The adapter is attached before the listeners, and group 0 is expanded last, so the expand
	 * listener is already registered when that expansion happens.
	 */
	private void initList() {
		adapter = new DownloadMgrAdapter(this);
		adapter.setCheckListener(checkedRecordListener);
		downloadList = findViewById(R.id.download_list);
		downloadList.setAdapter(adapter);
		downloadList.setOnGroupCollapseListener(groupCollapseListener);
		downloadList.setOnGroupExpandListener(groupExpandListener);
		downloadList.setOnChildClickListener(childClickListener);
		downloadList.setOnChildLongClickListener(childLongClickListener);
		downloadList.expandGroup(GROUP_DOWNLOADED);
	}

	final void openFile(int groupPosition, int childPosition) {
		DownloadInfo info = adapter.getItem(groupPosition, childPosition);
		String path = info.getLocalPath();
		if(isMissingFile(path)) {
			return;
		}
		Intent intent = null;
		// Boolean.valueOf gives true only for "true" in any case; a missing extra (null) opens the
		// file as a generic file.
		if (Boolean.valueOf(info.getExtra("isImage"))) {
			intent = IntentUtils.getImageIntent(path);
		} else {
			intent = IntentUtils.openFile(path);
		}
		if (intent == null) {
			Toast.makeText(this, R.string.toast_file_not_exists, Toast.LENGTH_SHORT).show();
		} else {
			try {
				startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * When deleteFile is true, the file at path is also deleted here after the controller call;
	 * the result of File.delete is ignored.
	 */
	final void deleteDownload(String path, int id, boolean deleteFile) {
		DownloadController.getInstance().deleteTask(id, deleteFile);
		if (deleteFile) {
			new File(path).delete();
		}
	}

	/**
	 * Returns true, after showing a toast, for a null or empty path or a file that does not exist.
	 */
	private boolean isMissingFile(String path) {
		if(TextUtils.isEmpty(path)) {
			Toast.makeText(this, R.string.toast_file_not_exists, Toast.LENGTH_SHORT).show();
			return true;
		}
		File file = new File(path);
		if(!file.exists()) {
			Toast.makeText(this, R.string.toast_file_not_exists, Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * selectedItem is set in every case. On network type 2 the item's own confirmation dialog
	 * decides; otherwise the task starts at once.
	 */
	private void removeItem(DownloadInfo info) {
		int state = NetworkUtils.getInstance().getNetworkType(this);
		setSelectedItem(info);
		// mobile data asks for confirmation before downloading
		if (state == NetworkUtils.TYPE_MOBILE) {
			DialogUtil.showDownloadFlowDialog(this, new DownloadActivity.DeleteConfirmListener(this, info));
		} else {
			// Every other network type, including no network, starts the task by id without
			// asking.
			DownloadController.getInstance().startTask(info.getId());
		}
	}

	/**
	 * Reached from the mobile-data dialog's confirm button and from openDownloadItem. On mobile
	 * data it marks the task as allowed on mobile before resuming it, then toasts any reason the
	 * task may wait.
	 */
	private void deleteItem(DownloadInfo info) {
		if (NetworkUtils.getInstance().getNetworkType(this) == NetworkUtils.TYPE_MOBILE) {
			DownloadController.getInstance().setMobileAllowed(info, true);
		}
		DownloadController.getInstance().resumeTask(info.getId());
		updateStatusText();
	}

	private void setSelectedItem(DownloadInfo info) {
		selectedItem = info;
	}

	/**
	 * Mobile data asks for confirmation first, no network only shows a toast, and any other type
	 * resumes the task at once.
	 */
	void openDownloadItem(DownloadInfo info) {
		int state = NetworkUtils.getInstance().getNetworkType(this);
		if (state == NetworkUtils.TYPE_MOBILE) {
			DownloadActivity.DeleteConfirmListener listener = new DownloadActivity.DeleteConfirmListener(this, info);
			DialogUtil.showDownloadFlowDialog(this, listener);
		} else if (state == NetworkUtils.TYPE_NONE) {
			Toast.makeText(this, R.string.download_notifi_network_error, Toast.LENGTH_SHORT).show();;
		} else {
			deleteItem(info);
		}
	}

	/**
	 * The network check runs second, so when storage is missing and there is no network, the
	 * network message is shown; if neither applies, result stays empty and showToast shows
	 * nothing.
	 */
	private void updateStatusText() {
		Resources r = DownloadNotificationManager.getInstance().getResources();
		String result = "";
		if (isStorageUnavailable()) {
			result = r.getString(R.string.download_status_pending_device_no_found);
		}
		if (!NetworkUtils.getInstance().isNetworkAvailable(BrowserApplication.getInstance())) {
			result = r.getString(R.string.download_status_pending_wait_net);
		}
		showToast(result);
	}

	private void showToast(String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		Toast.makeText(BrowserApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Sizes the status bar spacer to the inherited statusBarHeight; actionBar is created here, so
	 * this must run before updateActionBar or enterSelectMode.
	 */
	private void initView() {
		statusBarView = findViewById(R.id.status_bar_view_layout);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = statusBarHeight;
		statusBarView.setLayoutParams(layoutParams);
		actionBar = new DownloadViewController(this, titleClickListener);
		actionBar.bindView(findViewById(R.id.download_layout));
	}

	/**
	 * The count is shown only in select mode, while the select-all label follows the flag either
	 * way.
	 */
	void updateSelectTitle(boolean isAllSelected) {
		if (adapter.isCheckable()) {
			int size = adapter.getCheckedItems().size();
			actionBar.setSelectedCount(getString(R.string.multiple_select_text, size + ""));
		}
		if (!isAllSelected) {
			actionBar.setSelectAllText(R.string.selectAll);
		} else {
			actionBar.setSelectAllText(R.string.unselectAll);
		}
	}


	/**
	 * Continues only when LocaleChecker reports the same locale. It then closes open dialogs and
	 * reloads the group titles before rebuilding the titles and menu; adapter is null-checked
	 * before use.
	 */
	private void handleConfigChange(Configuration newConfig) {
		Resources res = getResources();
		if (!LocaleChecker.getInstance().isSameLocale(res.getConfiguration(), newConfig)) {
			return;
		}
		dismissPopups();
		if (adapter != null) {
			adapter.reloadGroupTitles();
			adapter.notifyDataSetChanged();
		}
		updateSelectTitle(allSelected);
		invalidateOptionsMenu();
	}


	@Override
	protected int getLayoutId() {
		return R.layout.download;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		handleConfigChange(newConfig);
	}

	/**
	 * Order matters: updateActionBar needs both actionBar from initView and adapter from initList.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
		initView();
		initList();
		updateActionBar();
		DownloadController.getInstance().addListener(downloadListener);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the listener added in onCreate; it was built with this activity.
		DownloadController.getInstance().removeListener(downloadListener);
		adapter.clearDateHeaders();
	}

	/**
	 * Back is handled on key up and consumed. In select mode it only leaves select mode; otherwise
	 * the activity finishes.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			handleBackPress();
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	private void handleBackPress() {
		if (adapter.isCheckable()) {
			exitSelectMode();
		} else {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Holds the activity weakly, so an open dialog does not keep it alive; if the activity is
	 * gone, the click does nothing beyond the base handling.
	 */
	private static class DeleteConfirmListener extends DialogCallback {

		private WeakReference<DownloadActivity> activityRef;
		private DownloadInfo downloadItem;

		public DeleteConfirmListener(DownloadActivity activity, DownloadInfo info) {
			downloadItem = info;
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void onButtonClick(View v) {
			super.onButtonClick(v);
			DownloadActivity downloadActivity = activityRef.get();
			if (downloadActivity != null) {
				downloadActivity.deleteItem(downloadItem);
			}
		}
	}

}
