/*
 * Lets the user pick a destination folder from a list, titled for moving or adding according to
 * the intent's action. onCreate creates the dialog manager first and then the views; updateTitle
 * reads the preselected folder before setupAdapter marks it checked. Bookmarks to move arrive
 * through the static pendingBookmarks, which setPendingBookmarks fills before launch.
 * moveBookmarks writes each one to the DAO, clears the static list, and reports RESULT_MOVED only
 * if the destination changed. When the dialog is dismissed, the adapter reloads.
 */
package com.xp.browser.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.view.adapter.BookmarkFolderAdapter;

import java.util.List;

public class BookMarkFolderActivity extends LYActivity implements
        BookmarkDialogManager.DismissListener {

    /**
     * Defaults to 0 when SELECT_FOLDER_KEY is absent, and moveBookmarks compares against it.
     */
    private int selectedFolder = 0;

    public final static String ACTION_KEY = "BOOKMARK_ACTION_KEY";
    public final static String SELECT_FOLDER_KEY = "BOOKMARK_SELECT_FOLDER";
    public final static String FOLDER_ID_KEY = "BOOKMARK_FOLDER_ID";

    /**
     * Result codes returned to callers; BookMarkChildActivity checks for RESULT_MOVED.
     */
    public final static int RESULT_MOVED = 0x007B;
    public final static int RESULT_CREATED = 0x00DF;

    private View statusBar;

    private View titleBar;
    private TextView titleView;
    private ListView folderList;
    private View createFolderView;

    BookmarkDialogManager folderManager;
    BookmarkFolderAdapter adapter;

    /**
     * Static so the caller can hand the list over before launch; moveBookmarks resets it to null
     * after use.
     */
    static List<WebItem> pendingBookmarks;

    // enum for bookmark action: MOVE, ADD
    public enum ACTION{
        MOVE, ADD
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bookmark_folder;
    }

    final void selectFolder(int position) {
        adapter.setCheckedId(position);
        adapter.notifyDataSetChanged();
    }

    private View.OnClickListener clickListener = new BookMarkFolderClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new FolderItemClickListener(this);

    private void initView() {
        statusBar = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBar.setLayoutParams(layoutParams);
        titleBar = findViewById(R.id.app_bar_title_parent);
        titleView = findViewById(R.id.app_bar_title);
        folderList = findViewById(R.id.bookmark_folder_listview);

        titleBar.setOnClickListener(clickListener);
        // Must run before setupAdapter, because it sets selectedFolder, which the adapter marks as
        // checked.
        updateTitle();
        setupAdapter();

        createFolderView = findViewById(R.id.create_folder_layout);
        createFolderView.setOnClickListener(clickListener);
    }

    private void updateTitle() {
        Bundle title = this.getIntent().getExtras();
        ACTION action = (ACTION) title.getSerializable(ACTION_KEY);
        selectedFolder = this.getIntent().getIntExtra(SELECT_FOLDER_KEY, 0);

        // Any action other than MOVE, including a missing one, shows the add title.
        if (action == ACTION.MOVE) {
            titleView.setText(getString(R.string.bookmark_move));
        } else {
            titleView.setText(getString(R.string.bookmark_add));
        }
    }

    private void initFolderManager() {
        // Created before initView, so the listener can fire before the adapter exists; onDismissed
        // checks for that.
        folderManager = BookmarkDialogManager.create(this);
        folderManager.setListener(this);
    }

    private void setupAdapter() {
        adapter = new BookmarkFolderAdapter(this);
        adapter.setCheckedId(selectedFolder);
        folderList.setAdapter(adapter);
        folderList.setOnItemClickListener(itemClickListener);
    }

    /**
     * Each item is rewritten with its id, title, url and icon, the new parent and type 0. An empty list
     * updates nothing but still finishes.
     */
    final void moveBookmarks(List<WebItem> pendingBookmarks, int newParentId) {
        for (int i = 0; i < pendingBookmarks.size(); i++) {
            WebItem item = pendingBookmarks.get(i);
            BookMarkBean bookMarkBean = new BookMarkBean();
            bookMarkBean.setId(item.getId());
            bookMarkBean.setTitle(item.getTitle());
            bookMarkBean.setUrl(item.getUrl());
            bookMarkBean.setIcon(item.getIcon());
            bookMarkBean.setParentId(newParentId);
            bookMarkBean.setType(0);
            DaoManager.getInstance(this).getBookmarkDao().update(bookMarkBean);
        }
        // Cleared so a later launch does not reuse the old list.
        BookMarkFolderActivity.pendingBookmarks = null;
        // Moving to the preselected folder sets no result, so the caller gets RESULT_CANCELED; for
        // example, folder 3 to folder 3.
        if (newParentId != selectedFolder) {
            setResult(RESULT_MOVED);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);

        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initFolderManager();
        initView();
    }

    @Override
    public void onDismissed() {
        // Null until setupAdapter runs inside initView.
        if (adapter != null) {
            adapter.reload();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Must be called before starting this activity, since moveBookmarks reads the stored list.
     */
    public static void setPendingBookmarks(List<WebItem> items) {
        pendingBookmarks = items;
    }

}
