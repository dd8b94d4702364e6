/*
 * Shows the bookmark list inside the favorites screen and routes taps, long presses and batch
 * selection to the host activity, which must implement BookMarkCallback. The constructor builds
 * the view, wires the listeners and creates the adapter. The adapter then holds the rows and the
 * checked set that getItems, getCount and setSelectAll read. The controller's entry type chooses
 * which adapter is built. Folders open BookMarkChildActivity, while leaf bookmarks hand their url,
 * title and icon back to the controller.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BookMarkCallback;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.view.adapter.BookmarkAdapter;
import com.xp.browser.view.adapter.CheckableBookmarkAdapter;
import com.xp.browser.view.adapter.MultiCheckedRecord;

import java.util.ArrayList;
import java.util.List;

public class BookmarkPage extends BasePage {

	private View rootView;

	private ListView bookmarkList;
	private View emptyView;
	private TextView emptyTitle;
	private Activity activity;

	CheckableBookmarkAdapter adapter;
	boolean selectMode;
	BookMarkCallback controller;
	/**
	 * Passed unchanged to CheckableBookmarkAdapter; the online-app adapter does not receive it.
	 */
	private int enterMode = 0;

	public BookmarkPage(Activity activity, int enterMode) {
		super(activity);
		this.activity = activity;
		this.enterMode = enterMode;
		controller = (BookMarkCallback) activity;
		// initView must run first because bindListeners and updateAdapter both use bookmarkList.
		// controller is set before it because createAdapter asks it for the entry type. The
		// listener fields already exist here, since instance initializers run before this
		// constructor body.
		initView();
		bindListeners();
		updateAdapter();
	}

	final void loadBookmarks() {
		new OuterTaskThread(this).start();
	}

	private String getEmptyText() {

		return activity.getResources().getString(R.string.empty_bookmarks_folder);
	}

	private void updateAdapter() {

		// Only the first call creates and attaches the adapter; later calls just reload its rows.
		if (adapter != null) {
			adapter.reloadBookmarks();
		} else {
			adapter = createAdapter(enterMode);
			adapter.setCheckedListener(checkedListener);
			bookmarkList.setAdapter(adapter);
		}
	}

	private void initView() {

		rootView = inflater.inflate(R.layout.page_bookmarks, null);

		bookmarkList = rootView.findViewById(R.id.bookmark_list);

		emptyView = rootView.findViewById(R.id.empty);

		emptyTitle = rootView.findViewById(R.id.empty_title);

		emptyTitle.setText(getEmptyText());
	}

	final boolean isFromOnlineApp() {

		return controller.getEnterType() == FavoritesActivity.EnterType.FROM_ONLINEAPP;
	}

	final boolean isFromWebJs() {

		return controller.getEnterType() == FavoritesActivity.EnterType.FROM_WEBJS;
	}

	private void bindListeners() {

		bookmarkList.setOnItemClickListener(itemClickListener);

		bookmarkList.setOnItemLongClickListener(itemLongClickListener);
	}

	@Override
	public boolean isEditing() {

		// True when the adapter holds at least one row, whether or not anything is checked.
		return adapter != null && adapter.getCount() > 0;
	}

	@Override
	public void onDestroy() {

		// With a null view no row is toggled, so this only drives the controller's selection-mode
		// and menu calls.
		finishSelection(null);
	}

	@Override
	public boolean isSelectAllChecked() {

		return selectMode;
	}

	@Override
	public void onPause() {

		adapter.reloadBookmarks();
	}

	@Override
	public void refresh() {

		// A count of 0 shows the empty view; a count of 3 hides it with GONE.
		if (adapter.getCount() == 0) {

			emptyView.setVisibility(View.VISIBLE);
		} else {

			emptyView.setVisibility(View.GONE);
		}
	}

	private MultiCheckedRecord.OnCheckedStateListener checkedListener = new MultiCheckedBridge(this);

	private AdapterView.OnItemClickListener itemClickListener = new BookMarkItemClickListener(this);

	private AdapterView.OnItemLongClickListener itemLongClickListener = new BookMarkItemLongClickListener(this);

	private BookMarkBean asBookmark(WebItem data) {

		if (data instanceof BookMarkBean)
			return (BookMarkBean) data;

		return null;
	}

	private DialogCallback menuClickListener = new OuterClickListener(this);

	private void showBookmarkMenu(boolean visible) {

		DialogUtil.showDeleteSelectedDialog(activity, menuClickListener, visible);
	}

	@Override
	public void setSelectAll(boolean enable) {

		if (adapter != null) {

			// Clearing first means select-all starts from a blank checked set instead of merging
			// with earlier checks.
			adapter.resetCheckedState();
			adapter.selectAll(enable);
		}
	}

	@Override
	public View getView() {

		return rootView;
	}

	@Override
	public List<WebItem> getItems() {

		List<WebItem> result = new ArrayList<>();
		if (adapter != null) {
			// Copies the checked bookmarks into a new list typed as WebItem; without an adapter
			// the list is empty.
			for (BookMarkBean item : adapter.getCheckedBookmarks()) {
				result.add(item);
			}
		}

		return result;
	}

	@Override
	public void setBatchMode(boolean adjust) {

		if (adapter != null) {
			selectMode = adjust;
			adapter.setEditMode(adjust);
		}
	}

	/**
	 * Online-app entry gets BookmarkAdapter; every other entry gets CheckableBookmarkAdapter with
	 * enterMode.
	 */
	private CheckableBookmarkAdapter createAdapter(int enterMode) {

		if (isFromOnlineApp()) {
			return new BookmarkAdapter(activity, controller);
		}
		return new CheckableBookmarkAdapter(activity, enterMode);
	}

	@Override
	public int getCount() {

		return adapter != null ? adapter.getCheckedBookmarks().size() : 0;
	}

	void openBookmark(BookMarkBean bookMarkModel, boolean enterFromMenu) {

		// When reached from the menu, the bookmark is treated as a folder and opened with the
		// FROM_WEBJS entry type. Otherwise its url, title and icon go straight to the controller.
		if (enterFromMenu) {

			openFolder(bookMarkModel, FavoritesActivity.EnterType.FROM_WEBJS);
		} else {
			String url = bookMarkModel.getUrl();
			String titleStr = bookMarkModel.getTitle();
			Bitmap bitmap = bookMarkModel.getIcon();
			controller.onBookmarkSelected(url, titleStr, bitmap);
		}
	}

	void openFolder(BookMarkBean model, FavoritesActivity.EnterType entertype) {

		Intent intent = new Intent(activity, BookMarkChildActivity.class);
		// The entry-type extra is added only for FROM_WEBJS; the folder id and title extras are
		// always sent.
		if (FavoritesActivity.EnterType.FROM_WEBJS == entertype) {

			Bundle budnle = new Bundle();
			budnle.putSerializable("enter_favorites_type", FavoritesActivity.EnterType.FROM_WEBJS);
			intent.putExtras(budnle);
		}

		intent.putExtra("FOLDERID", model.getId());
		intent.putExtra("FOLDERTITLE", model.getTitle());
		activity.startActivityForResult(intent, 0);
	}

	void finishSelection(View view) {

		// Selection mode is entered before the pressed row is toggled, and the menu is refreshed
		// last so it reflects the new checked state.
		controller.enterSelectionMode();
		if (view != null)
			adapter.toggleCheck(view);

		controller.updateSelectionMenu();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		emptyTitle.setText(getEmptyText());
	}

	@Override
	public void setEditing(boolean selecting) {

		showBookmarkMenu(selecting);
	}

	@Override
	public void onItemSelected(WebItem data) {

		BookMarkBean item = asBookmark(data);
		// Kind 1 opens FavoritesActivity's edit-folder dialog, so that branch requires the host to
		// be a FavoritesActivity. Any other kind goes to BrowserController.startAddBookmark with
		// the EDIT entry type.
		if (data.getKind() == 1) {

			((FavoritesActivity) activity).bookmarkManager.showEditFolderDialog(item);
		} else {

			BrowserController.getInstance().startAddBookmark(activity, item, AddBookmarkActivity.ENTRYTYPE.EDIT);
		}
	}

	@Override
	public void setHandler(Handler handler) {
		super.setHandler(handler);
		adapter.setHandler(handler);
	}

	@Override
	public ActionModeCallback getActionMode() {

		return null;
	}
}
