/*
 * List page showing online-app bookmarks through OnlineAppBookmarkAdapter, with an empty-state
 * image and message. The adapter is given this page's handler, and code 301 on that handler
 * re-runs updateEmptyView, so the empty view can be re-checked from the handler.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.view.adapter.OnlineAppBookmarkAdapter;

public class WebsiteTabView extends BaseTabView {
	private View rootView;
	private ListView bookmarkList;
	private OnlineAppBookmarkAdapter adapter;
	private Context context;
	private View emptyView;
	private ImageView emptyImage;
	private TextView emptyTitle;
	/**
	 * Field initializers run before the constructor body, so this handler already exists when
	 * initViews passes it to the adapter.
	 */
	public Handler handler = new WebsiteTabHandler(this);

	public WebsiteTabView(Context context) {
		super(context);
		this.context = context;
		// initViews must come first, because updateEmptyView reads the adapter and empty view it
		// creates.
		initViews();
		updateEmptyView();
	}

	private void initViews() {
		rootView = inflater.inflate(R.layout.page_bookmarks, null);
		bookmarkList = rootView.findViewById(R.id.bookmark_list);
		emptyView = rootView.findViewById(R.id.empty);
		emptyImage = rootView.findViewById(R.id.empty_image);
		// The empty image and title are set once here. updateEmptyView later only toggles the
		// empty view's visibility.
		emptyImage.setImageResource(R.drawable.empty_content);
		emptyTitle = emptyView.findViewById(R.id.empty_title);
		emptyTitle.setText(R.string.no_rec_website);
		adapter = new OnlineAppBookmarkAdapter(context);
		adapter.setHandler(handler);
		bookmarkList.setAdapter(adapter);
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void setEditMode(boolean editMode) {

	}

	@Override
	public void refresh() {

	}

	@Override
	public void updateEmptyView() {
		// GONE also frees the empty view's layout space. For example, a count of 0 shows it, and a
		// count of 2 hides it.
		if (adapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}
}
