/*
 * Tab page that lists bookmark folders in an expandable list and shows an empty placeholder when
 * there are no groups. The adapter is given this view's handler, so the adapter can post message
 * 301 through BookmarkHandler to re-run updateEmptyView. Edit mode, refresh and configuration
 * changes have no effect on this tab.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.view.adapter.BookmarkExpandableAdapter;
import com.xp.browser.widget.LYExpandableListView;

public class BookmarkTabView extends BaseTabView {

    // root view of tab
    private View contentView;

    // list view of favorites
    private LYExpandableListView folderListView;

    // adapter of list view
    public BookmarkExpandableAdapter folderAdapter;

    /**
     * Text inside the empty view; it is set once to the no-bookmark string.
     */
    private TextView emptyTitleText;

    /**
     * Initialized after super() returns and before the constructor body runs, so the handler
     * exists when initViews hands it to the adapter.
     */
    public Handler handler = new BookmarkHandler(this);

    private View emptyView;

    private Activity activity;

    public BookmarkTabView(Activity activity) {
        super(activity);
        this.activity = activity;
        // initViews must come first because updateEmptyView reads folderAdapter and emptyView.
        initViews();

        updateEmptyView();
    }

    private void initViews() {
        // Inflated with a null parent, so the caller attaches the returned root view through
        // getView.
        contentView = inflater.inflate(R.layout.add_online_app_bookmark, null);

        emptyView = contentView.findViewById(R.id.empty);
        emptyTitleText = emptyView.findViewById(R.id.empty_title);

        emptyTitleText.setText(R.string.no_bookmark);

        folderListView = contentView.findViewById(R.id.add_online_app_bookmark_folder_listview);
        folderAdapter = new BookmarkExpandableAdapter(activity);
        // The handler has to be set before the adapter is attached to the list.
        folderAdapter.setHandler(handler);

        folderListView.setAdapter(folderAdapter);
    }

    @Override
    public View getView() {
        return contentView;
    }

    @Override
    public void setEditMode(boolean editMode) {
        // do nothing
    }

    @Override
    public void refresh() {
        // do nothing
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // do nothing
    }

    @Override
    public void updateEmptyView() {
        // Zero groups shows the placeholder; one or more hides it with GONE, so it takes no layout
        // space.
        if (folderAdapter.getGroupCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
