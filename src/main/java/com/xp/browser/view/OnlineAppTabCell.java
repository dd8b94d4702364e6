/*
 * Builds the online-apps page: a grid RecyclerView of saved hot-site cards ending in an add tile,
 * with a drag-driven edit mode and a drop-to-desktop animation. OnlineAppManager sends data
 * changes as notifyInsert, notifyUpdate and notifyDelete. These update HotSiteCache or the adapter
 * list and post MSG_* messages to the handler, and handleInsert and handleDelete apply the adapter
 * changes. enterEditMode hides the news list, shows the completion background, disables night mode
 * and pager scrolling, and removes the add tile. exitEditMode reverses each of these steps, starts
 * the save thread and puts the tile back. The add tile is one cached NewsCard with an empty url.
 */
package com.xp.browser.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.activity.AddOnlineAppActivity;
import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.data.NewsCard;
import com.xp.browser.recyclerview.DividerItemDecoration;
import com.xp.browser.recyclerview.ItemDragStarter;
import com.xp.browser.recyclerview.SimpleItemTouchHelperCallback;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.ShortcutUtils;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.adapter.OnlineAppAdapter;
import com.xp.browser.widget.MainViewPager;

import java.util.ArrayList;
import java.util.List;

public class OnlineAppTabCell implements WebPageView {
	public static final String FROM_ONLINE_ADD = "from_online_add";
	private static final String TAG = "OnlineAppTabCell";
	/**
	 * Milliseconds. Used both as the delay before the initial thread starter runs and as the
	 * length of the shrink animation.
	 */
	public static final int INSERT_DELAY = 500;
	private static final int NO_POSITION = -1;
	private static final int DEFAULT_SPAN = 4;
	private static final int MAX_ITEMS = 6;

	/**
	 * Message codes for the handler. createMessage picks MSG_INSERT or MSG_ADD from the item's
	 * position.
	 */
	static final int MSG_UPDATE = 201;
	static final int MSG_ADD = 202;
	static final int MSG_INSERT = 203;
	static final int MSG_DELETE = 204;

	private View rootView;
	private View headerView;
	RecyclerView recyclerView;
	OnlineAppAdapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	private ImageView sendImageView;
	private TabController tabController;
	/**
	 * Read from resources when the cell is created, so the grid's span count follows the
	 * column_count integer.
	 */
	private int columnCount = BrowserApplication.getInstance().getResources()
			.getInteger(R.integer.column_count);
	/**
	 * Set false when a shrink animation starts and true when it ends. While it is false,
	 * animateAdd ignores further drops.
	 */
	private boolean animationFinished = true;

	@SuppressLint("HandlerLeak")
	Handler handler = new HotSiteMessageHandler(this);
	private ItemDragStarter adapterListener;
	ItemTouchHelper itemTouchHelper;
	/**
	 * Built once by getAddItem. The same instance is reused, so removePendingItem and
	 * addItemToAdapter always act on the same card.
	 */
	private NewsCard addItem;
	private MainViewPager viewPager;
	private View completeBgView;
	private TextView completeTextView;
	private View.OnClickListener clickListener;
	Context context;

	/**
	 * Order matters: both listeners must exist before initView wires them up, initSendImage needs
	 * the inflated rootView, and the cell registers with OnlineAppManager last.
	 */
	public OnlineAppTabCell(TabController controller, final MainViewPager viewPager) {
		adapterListener = new RecyclerItemSelectListener(this);
		clickListener = new CompleteClickListener(this);
		this.tabController = controller;
		this.context = tabController.getContext();
		this.viewPager = viewPager;
		initView(controller);
		scheduleInitAnimation();

		initSendImage();
		registerDataListener();
	}

	private void updateDividerColor() {
		int id = R.color.setting_item_divider;
		if (isDarkTheme()) {
			id = R.color.nomal_page_bg_dark;
		}
		rootView.findViewById(R.id.layout_line).setBackgroundResource(id);
	}


	/**
	 * The empty url means isDuplicate would reject this card if it ever came through handleInsert.
	 * onItemClicked recognises it by its last position, not by its url.
	 */
	private NewsCard createAddItem() {
		NewsCard item = new NewsCard();
		item.setImage(decodeBitmap(context, R.drawable.add_onlineapp_icon));
		item.setUrl("");
		item.setVisibility(View.VISIBLE);
		item.setSelected(true);
		return item;
	}


	private void ensureAdapter() {
		if (adapter == null) {
			return;
		}
	}

	private NewsCard getAddItem() {
		if (addItem == null) {
			addItem = createAddItem();
		}
		return addItem;
	}

	/**
	 * Returns the saved sites followed by the add item.
	 */
	final List<NewsCard> getItems() {
		List<NewsCard> list = HotSiteCache.getInstance().getHotSites(context);
		return appendAddItem(list);
	}

	/**
	 * A position of 0 or more gives MSG_INSERT, which goes just before the add tile. A negative
	 * position, such as -1, gives MSG_ADD, which getInsertPosition places at index 0.
	 */
	private Message createMessage(final NewsCard item) {
		Message msg = new Message();
		if (item.getPosition() >= 0) {
			msg.what = MSG_INSERT;
		} else {
			msg.what = MSG_ADD;
		}
		msg.obj = item;
		return msg;
	}

	private void openFavorites() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("enter_favorites_type", FavoritesActivity.EnterType.FROM_ONLINEAPP);
		BrowserController.getInstance().openFavoritesWith(bundle);
	}

	private void initSendImage() {
		sendImageView = rootView.findViewById(R.id.send_image);
	}

	private void initView(TabController controller) {
		rootView = LayoutInflater.from(controller.getContext()).inflate(
				R.layout.layout_onlineapps, null);

		completeBgView = rootView.findViewById(R.id.complete_bg);

		completeTextView = rootView
				.findViewById(R.id.complete_text);
		completeTextView.setOnClickListener(clickListener);

		recyclerView = rootView
				.findViewById(R.id.dynamic_grid);

		layoutManager = new SafeGridLayoutManager(context, columnCount);
		recyclerView.setLayoutManager(layoutManager);

		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.addItemDecoration(new DividerItemDecoration(context, true));

		adapter = new OnlineAppAdapter(recyclerView, context, adapterListener);

		// Drag and swipe gestures go through the callback to the adapter. Swipe state changes are
		// reported back to this cell through RecyclerItemStateListener.
		SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(
				adapter);
		callback.setSwipeListener(new RecyclerItemStateListener(this));

		itemTouchHelper = new ItemTouchHelper(callback);
		itemTouchHelper.attachToRecyclerView(recyclerView);

		bindListeners();

	}

	/**
	 * Grid layout manager that catches an IndexOutOfBoundsException thrown by the layout pass,
	 * prints the stack trace and ends the pass without rethrowing.
	 */
	class SafeGridLayoutManager extends GridLayoutManager {
		public SafeGridLayoutManager(Context context, int spanCount) {
			super(context, spanCount);
		}

		@Override
		public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
			try {
				super.onLayoutChildren(recycler, state);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns the adapter's dragging flag, which is true while edit mode is on. It returns false
	 * when there is no adapter or the call throws.
	 */
	private boolean hasAdapterItems() {
		try {
			if (adapter == null) {
				return false;
			} else {
				return adapter.isDragging();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * headerView is assigned only here, and handleDropToDesktop and AnimationEndListener both
	 * dereference it. It is inflated with the recycler as parent but not attached, and it starts
	 * hidden.
	 */
	void addHeader(RecyclerView recyclerView) {
		headerView = LayoutInflater.from(context).inflate(
				R.layout.onlineapp_header, recyclerView, false);
		adapter.setHeaderView(headerView);
		headerView.setVisibility(View.GONE);
	}

	private boolean isDarkTheme() {
		return ThemeManager.getInstance().isNightMode();
	}

	private void updateTextColor() {

		int primaryTextColor = getColor(R.color.search_bg);
		if (isDarkTheme()) {
			primaryTextColor = getColor(R.color.primary_text_color_dark);
		}
		completeTextView.setTextColor(primaryTextColor);

	}

	/**
	 * Copies the input so the caller's list is left unchanged. For example, 3 sites give 4
	 * entries, with the add tile at index 3.
	 */
	private List<NewsCard> appendAddItem(final List<NewsCard> list) {
		List<NewsCard> addList = new ArrayList<NewsCard>();
		addList.addAll(list);
		addList.add(getAddItem());
		return addList;
	}

	private int getColor(int id) {
		return context.getResources().getColor(id);
	}

	private void refreshHeader() {
	}

	private void bindListeners() {
		adapter.setItemEventListener(new RecyclerItemActionListener(this));
		recyclerView.setOnTouchListener(new RecyclerTouchListener(this));
	}

	/**
	 * While the completion background is shown, CacheHelper is disabled. When it is hidden, the
	 * cache is re-enabled only outside multi-window mode.
	 */
	private void setHeaderVisible(boolean visible) {
		if (visible) {
			completeBgView.setVisibility(View.VISIBLE);
			CacheHelper.getInstance().setEnabled(false);
		} else {
			completeBgView.setVisibility(View.GONE);
			if (!BrowserController.getInstance().isInMultiWindow(context)) {
				CacheHelper.getInstance().setEnabled(true);
			}
		}
	}

	private void refreshIcons() {
	}

	private void startLoadThread() {
		new HotSiteSaveThread(this).start();
	}

	/**
	 * The last card is the add tile. With 5 cards, position 4 opens AddOnlineAppActivity, and any
	 * other position opens the card's url. Null cards and empty urls are ignored.
	 */
	void onItemClicked(int position) {
		if (position == adapter.getCardCount() - 1) {
			Intent i = new Intent();
			i.setClass(context, AddOnlineAppActivity.class);
			context.startActivity(i);
			StatisticsUtils.trackEvent(context, "onlineapp_addbutton");
		} else {
			NewsCard item = adapter.getItemAt(position);

			if (item == null) {
				return;
			}
			String url = item.getUrl();

			if (TextUtils.isEmpty(url)) {
				return;
			}
			BrowserController.getInstance().onUrlChanged(url);
			StatisticsUtils.trackEvent(context, "onlineapp_click");
		}
	}

	private NewsCard getItemFromMessage(final Message msg) {
		return (NewsCard) msg.obj;
	}

	/**
	 * Drops items with no url or with a url already in the adapter, then inserts at the index
	 * chosen by getInsertPosition.
	 */
	void handleInsert(final int what, final Message msg) {
		if (adapter == null) {
			return;
		}
		NewsCard item = getItemFromMessage(msg);

		if (isDuplicate(item)) {
			return;
		}
		int position = getInsertPosition(what);
		adapter.addItem(position, item);
	}

	/**
	 * deleteType 0 removes the item directly; deleteType 1 removes the items
	 * with the same total and leaves edit mode.
	 *
	 * @param msg
	 */
	void handleDelete(final Message msg) {
		NewsCard item = getItemFromMessage(msg);
		// arg1 holds the delete type set by notifyDelete. Any value other than 0 or 1 only gets
		// logged.
		int deleteType = msg.arg1;
		if (deleteType == 0) {
			HotSiteCache.getInstance().removeHotSite(item);
			adapter.remove(item);
		} else if (1 == deleteType) {
			removeFromAdapter(item, deleteType);
		}

		Logger.verbose(TAG, "deleteData--deleteType = " + deleteType
				+ "; item = " + item.getTitle());
	}

	/**
	 * Acts only while the adapter is in load-more state and the current item is still in its list.
	 * It then logs a shortcut, shows a toast and starts the shrink animation. The header
	 * background is reset in every case.
	 */
	private void handleDropToDesktop() {

		if (adapter.isLoadMore()) {
			NewsCard item = adapter.getCurrentItem();
			if (item != null && adapter.items.contains(item)) {
				ShortcutUtils.logShortcut((Context) BrowserController.getInstance()
						.getActivity(), item.getTitle(), item.getUrl());

				AppUiUtils.showToast(BrowserController.getInstance().getActivity(),
						context.getResources().getString(
								R.string.add_to_desktop_success));
				animateAdd(item);

				StatisticsUtils.trackEvent(context, "onlineapp_drag_desktop");
			}
		}
		headerView.setBackgroundColor(BrowserApplication.getInstance()
				.getResources().getColor(R.color.search_bg));

	}

	/**
	 * Matches on getTotal. After a removal, i is decremented so the card that moved into slot i is
	 * checked too. exitEditMode runs on every match, but after the first it returns false at once
	 * because dragging has been cleared. The first call can append the add tile during the loop.
	 */
	private void removeFromAdapter(NewsCard item, int deleteType) {
		for (int i = 0; i < adapter.getCardCount(); i++) {
			NewsCard itemSelect = adapter.getItemAt(i);
			if (item.getTotal() == itemSelect.getTotal()) {
				exitEditMode();
				HotSiteCache.getInstance().removeHotSite(item);
				adapter.remove(i);
				i--;
			}
		}
	}

	/**
	 * On start, the item is taken out of the adapter list so only the shrinking icon shows. On
	 * end, it is put back at the adapter's current position if missing, load-more and the header
	 * holder are cleared, and the icon is hidden.
	 */
	private class AnimationEndListener implements Animation.AnimationListener {

		private NewsCard item;

		public AnimationEndListener(NewsCard item) {
			this.item = item;
		}

		@Override
		public void onAnimationEnd(Animation animation) {

			animationFinished = true;
			if (!adapter.items.contains(item)) {
				adapter.items.add(adapter.getCurrentPosition(), item);
				adapter.notifyDataSetChanged();
				headerView.setBackgroundColor(BrowserApplication.getInstance()
						.getResources().getColor(R.color.search_bg));
			}
			Logger.debug(TAG, "onAnimationEnd 2 ");
			adapter.setLoadMore(false);
			adapter.setHeaderHolder(null);
			sendImageView.setVisibility(View.GONE);

		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
			animationFinished = false;
			sendImageView.setVisibility(View.VISIBLE);
			Logger.debug(TAG, "onAnimationStart ");
			if (adapter.items.contains(item)) {
				adapter.items.remove(item);
				adapter.notifyDataSetChanged();
			}

		}

	}

	/**
	 * After INSERT_DELAY ms, rootView runs a ThreadStarter for this cell, so rootView must already
	 * be inflated.
	 */
	private void scheduleInitAnimation() {
		rootView.postDelayed(new ThreadStarter(this), INSERT_DELAY);

	}
	/**
	 * Shrinks sendImageView from full size to nothing around its centre over INSERT_DELAY ms. The
	 * listener handles the changes to the adapter list.
	 */
	private void playInsertAnimation(final NewsCard item) {

		Logger.debug(TAG, "setAnimation " + item.getTitle());

		sendImageView.setVisibility(View.VISIBLE);
		AnimationSet animationSet = new AnimationSet(true);
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f,
				0.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(INSERT_DELAY);
		animationSet.addAnimation(scaleAnimation);
		animationSet.setAnimationListener(new AnimationEndListener(item));

		sendImageView.startAnimation(animationSet);
	}

	/**
	 * The author field is used as the icon URL. When it is empty, the bundled default icon is
	 * shown instead.
	 */
	private void loadIcon(NewsCard item) {
		String iconUrl = item.getAuthor();

		if (TextUtils.isEmpty(iconUrl)) {
			Bitmap bitmap = decodeBitmap(context,
					R.drawable.onlineapp_default_icon);
			sendImageView.setImageBitmap(bitmap);
		} else {
			ImageLoader.getInstance().loadImage(iconUrl, sendImageView);
		}

	}

	private void animateAdd(NewsCard item) {
		if (animationFinished) {
			loadIcon(item);
			playInsertAnimation(item);
		}
	}

	public static Bitmap decodeBitmap(Context context, int id) {
		return BitmapFactory.decodeResource(context.getResources(), id);
	}

	/**
	 * An item without url counts as a duplicate too.
	 *
	 * @param duplicate
	 * @return
	 */
	private boolean isDuplicate(final NewsCard duplicate) {
		String url = duplicate.getUrl();
		if (TextUtils.isEmpty(url)) {
			return true;
		}
		List<NewsCard> list = adapter.getItems();
		// Linear scan by url. The add tile's empty url never equals a non-empty one, so the tile
		// never counts as a match.
		for (int i = 0; i < list.size(); i++) {
			NewsCard item = list.get(i);
			if (url.equals(item.getUrl())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * MSG_ADD always gives 0. MSG_INSERT gives cardCount - 1: with 4 sites plus the tile, it
	 * returns 4 and the tile moves to 5. An empty adapter clamps to 0.
	 */
	private int getInsertPosition(final int what) {
		int position = 0;
		if (what == MSG_INSERT) {
			position = adapter.getCardCount() - 1;// 查分位置是列表倒数第2个item
			if (position < 0) {// 列表第1个item
				position = 0;
			}
		}
		return position;
	}

	/**
	 * The contains check stops the add tile from being appended twice when exitEditMode runs
	 * again.
	 */
	private void addItemToAdapter(final NewsCard item) {
		if (adapter == null) {
			return;
		}
		if (adapter.getItems().contains(item)) {
			return;
		}

		adapter.addItem(item);
	}

	@Override
	public void changeTheme() {
		refreshAdapter();
		refreshHeader();
		updateTextColor();
		refreshIcons();
		updateDividerColor();
	}

	private void refreshAdapter() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View getView() {

		return rootView;
	}

	@Override
	public boolean isPageReady() {
		return false;
	}

	@Override
	public WebView getWebView() {
		return null;
	}

	/**
	 * Calling this leaves edit mode as a side effect. It returns true only if edit mode was
	 * active.
	 */
	@Override
	public boolean isLoading() {
		return exitEditMode();
	}

	@Override
	public void setEditing(boolean active) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onLowMemory() {

	}

	/**
	 * Shows or hides the completion background again to match the current edit state.
	 */
	@Override
	public void onConfigurationChanged(final Configuration newConfig) {
		DeviceUtils.getStubValue(context);
		if (hasAdapterItems()) {
			setHeaderVisible(true);
		} else {
			setHeaderVisible(false);
		}
	}

	@Override
	public void onDestroy() {
		OnlineAppManager.getInstance().removeListener(this);
	}

	private void registerDataListener() {
		OnlineAppManager.getInstance().addListener(this);
	}

	/**
	 * The cache is updated right away, but the adapter changes only when the handler runs
	 * handleInsert.
	 */
	public void notifyInsert(final NewsCard item) {
		Logger.verbose(TAG, "notifyInsert---item title = " + item.getTitle());
		exitEditMode();
		HotSiteCache.getInstance().addHotSite(item);
		Message msg = createMessage(item);
		handler.sendMessage(msg);
	}

	/**
	 * The cast holds because appendAddItem builds an ArrayList. Listeners are bound again after
	 * the items are replaced.
	 */
	public void notifyUpdate(final List<NewsCard> dataList) {
		Logger.verbose(TAG, "notifyUpdate---");
		exitEditMode();
		List<NewsCard> list = appendAddItem(dataList);
		adapter.setItems((ArrayList<NewsCard>) list);
		bindListeners();
		handler.sendEmptyMessage(MSG_UPDATE);
	}

	/**
	 * Cache and adapter changes wait for handleDelete. Any exception here is logged, not rethrown.
	 */
	public void notifyDelete(final NewsCard item, int deleteType) {
		try {
			if (adapter == null) {
				return;
			}
			Message msg = new Message();
			msg.what = MSG_DELETE;
			msg.obj = item;
			msg.arg1 = deleteType;
			handler.sendMessage(msg);
		} catch (Exception e) {
			Logger.verbose(TAG, "notifyDelete---e = " + e);
		}

	}

	/**
	 * Returns false with no side effects when not dragging.
	 */
	public boolean exitEditMode() {
		if (!hasAdapterItems()) {
			return false;
		}
		tabController.showNewsList();
		startLoadThread();
		addItemToAdapter(getAddItem());
		setHeaderVisible(false);
		BrowserController.getInstance().enableNightMode();
		viewPager.allowScorll();
		adapter.setDragging(false);
		adapter.setHeaderVisibility(View.GONE);
		adapter.notifyDataSetChanged();
		return true;
	}

	void enterEditMode(final int position) {
		tabController.hideNewsList();
		setHeaderVisible(true);
		BrowserController.getInstance().disableNightMode();
		viewPager.notAllowScorll();
		adapter.setDragging(true);
		adapter.setHeaderVisibility(View.VISIBLE);
		// Takes the add tile out of the list during editing. exitEditMode adds it back.
		removePendingItem();
		adapter.notifyDataSetChanged();
	}

	/**
	 * Edits adapter.items directly without notifying. enterEditMode calls notifyDataSetChanged
	 * right after.
	 */
	private void removePendingItem() {
		if (addItem == null) {
			return;
		}
		if (adapter.items.contains(addItem)) {
			adapter.items.remove(addItem);
		}
	}

}
