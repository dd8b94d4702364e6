/*
 * Feeds a checkable expandable list of browsing history grouped into sections. LoadHistoryTask
 * loads the data off the UI thread, then swaps it in and announces it to an optional Handler with
 * message 301. Deletions go through the history DAO and notify ActionListenerHub, and
 * deleteCheckedItems also posts 300. Each child row shows a title, URL and icon, plus a bookmark
 * button that BookmarkToggleListener flips; the button is hidden for checkable rows or when
 * hideBookmarkButtons is set.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.activity.ActionListenerHub;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.FavoriteItem;

import java.util.List;

public class CheckableHistoryAdapter extends CheckableExpandableAdapter<FavoriteItem> {
	private Handler handler;
	/**
	 * When true, getChildView hides every bookmark button, whether or not the row is checkable.
	 */
	private boolean hideBookmarkButtons = false;

	private static final int VIEW_TYPE_GROUP = 0;
	private static final int VIEW_TYPE_CHILD = 1;

	protected static class HistoryChildViewHolder {
		protected TextView headline;
		protected ImageView icon_img;
		protected TextView url_text;
		protected ImageView bookmark_img;
	}

	/**
	 * One listener is shared by all rows; it finds the row's item through each button's tag.
	 */
	private View.OnClickListener bookmarkClickListener = new BookmarkToggleListener(this);

	public CheckableHistoryAdapter(Context context) {
		super(context);
	}

	String getString(int id){
		return this.context.getResources().getString(id);
	}

	@Override
	protected void loadData() {
		new LoadHistoryTask().execute();
	}

	public void reloadGroupTitles() {
		loadGroupTitles();
	}

	class LoadHistoryTask extends AsyncTask<Void, Void, List<List<FavoriteItem>>> {

        @Override
        protected List<List<FavoriteItem>> doInBackground(Void... voids) {
            // Runs on a worker thread and returns one inner list per group, read as
            // data.get(group).get(child) in getChildView.
            return DaoManager.getInstance(context).getHistoryDao().queryGroupedHistory();
        }

        @Override
        protected void onPostExecute(List<List<FavoriteItem>> lists) {
            super.onPostExecute(lists);
            // onPostExecute runs on the UI thread, so data is replaced and the list refreshed
            // before the handler receives 301.
            data = lists;
            notifyDataSetChanged();
            postMessage(301);
        }
    }

	@Override
	protected void loadGroupTitles() {
		groupTitles = context.getResources().getStringArray(R.array.history_list_titles);
	}

	public void clearHistory() {
		// Clears all history and asks listeners to refresh; unlike deleteCheckedItems, it posts no
		// handler message.
		DaoManager.getInstance(context).getHistoryDao().clear();
		ActionListenerHub.getInstance().refresh();
	}

	/**
	 * 更新检查状态
	 */
	public void deleteCheckedItems() {
		// Passes only the checked items to deleteListAndRefresh, notifies listeners, then posts message 300.
		List<FavoriteItem> items = getCheckedItems();
		DaoManager.getInstance(context).getHistoryDao().deleteListAndRefresh(items);
		ActionListenerHub.getInstance().refresh();
		postMessage(300);
	}

	@SuppressLint("InflateParams")
	@Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HistoryChildViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_child_listview_item, null);
			holder = new HistoryChildViewHolder();
			holder.headline = convertView.findViewById(R.id.headline);
			holder.icon_img = convertView.findViewById(R.id.icon_img);
			holder.url_text = convertView.findViewById(R.id.url_text);
			holder.bookmark_img = convertView.findViewById(R.id.bookmark_btn);
			convertView.setTag(holder);
		} else {
			holder = (HistoryChildViewHolder) convertView.getTag();
		}
		FavoriteItem favoriteItem = data.get(groupPosition).get(childPosition);
		bindTitle(holder, favoriteItem);
		holder.url_text.setText(favoriteItem.getUrl());
		boolean childCheckable = isChildCheckable(groupPosition, childPosition);
		// Checkable rows hide the bookmark button; other rows have it shown and bound.
		if (childCheckable) {
			holder.bookmark_img.setVisibility(View.GONE);
		} else {
			bindBookmarkButton(favoriteItem, holder.bookmark_img);
		}
		// This runs after the branch above, so the flag wins even when bindBookmarkButton has just
		// made the button visible.
		if (hideBookmarkButtons) {
			holder.bookmark_img.setVisibility(View.GONE);
		}
		bindChildCheckBox(convertView, groupPosition, childPosition);
		holder.icon_img.setImageBitmap(null);
		if (favoriteItem.getIcon() != null) {
			holder.icon_img.setImageBitmap(favoriteItem.getIcon());
		} else {
			holder.icon_img.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_default));
		}
		return convertView;
	}

	private void postMessage(int what){
		// Messages are dropped until setHandler supplies a handler.
		if (handler != null)
			handler.sendEmptyMessage(what);
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setHideBookmarkButtons(boolean hideButtons) {
		hideBookmarkButtons = hideButtons;
	}

	public void selectAll(boolean checked) {
		setAllChecked(checked);
		notifyDataSetChanged();
	}


	protected void bindTitle(HistoryChildViewHolder holder, FavoriteItem item) {
		String text = item.getTitle();
		// A null or empty title falls back to the bookmark_title_empty string.
		if (TextUtils.isEmpty(text)) {
			text = context.getResources().getString(R.string.bookmark_title_empty);
			holder.headline.setText(text);
		} else {
			holder.headline.setText(text);
		}
	}

	private void bindBookmarkButton(FavoriteItem history, ImageView imageView) {
		imageView.setVisibility(View.VISIBLE);
		// The level depends on whether the URL is bookmarked, queried on every bind; the tag lets
		// the shared listener find the item.
		imageView.setImageLevel(DaoManager.getInstance(context).getBookmarkDao().isBookmarked(history.getUrl()) ? 0 : 1);
		imageView.setTag(history);
		imageView.setOnClickListener(bookmarkClickListener);
	}

	@Override
	protected int getGroupLayout() {
		return R.layout.history_group_listview_item;
	}
}
