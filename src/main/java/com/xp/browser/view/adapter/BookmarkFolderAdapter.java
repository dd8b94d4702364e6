/*
 * Feeds a folder picker list. An AsyncTask queries bookmark folders off the main thread; on
 * completion it replaces the list with a root placeholder followed by the folders and notifies the
 * view. getView draws position 0 as the root and every other row as a sub-folder, and shows the
 * check mark on the row whose id equals checkedId. The constructor starts the first load and
 * reload repeats it, and the list stays empty until onPostExecute runs.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import java.util.ArrayList;
import java.util.List;

public class BookmarkFolderAdapter extends BaseAdapter {

    private Context context;

    protected LayoutInflater inflater;

    /**
     * Rows are matched against this value by getId, so with the default of 0 any row whose id is 0
     * shows as checked until setCheckedId is called.
     */
    private int checkedId = 0;

    public List<BookMarkBean> bookmarks = new ArrayList<BookMarkBean>();

    public BookmarkFolderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        (new LoadFoldersTask()).execute();
    }

    /**
     * Builds the heading entry in memory on every load rather than reading it from the DAO, with
     * type 1 as used for folders elsewhere.
     */
    private BookMarkBean createRootBookmark() {
        BookMarkBean result = new BookMarkBean();
        result.setTitle(this.context.getResources().getString(R.string.bookmark_parent));
        result.setType(1);
        result.setFlags(10);
        return result;
    }

    public int getCount() {
        return this.bookmarks.size();
    }

    public Object getItem(int position) {
        return this.bookmarks.get(position);
    }

    public long getItemId(int position) {
        // Uses the bean id, so the root placeholder reports whatever id a fresh BookMarkBean
        // holds.
        return this.bookmarks.get(position).getId();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FolderHolder holder;
        if (convertView == null) {
            holder = new FolderHolder();
            convertView = this.inflater.inflate(R.layout.bookmark_folder_listview_item, null);
            holder.subFolderText = convertView.findViewById(R.id.sub_folder_text);
            holder.rootFolderText = convertView.findViewById(R.id.root_folder_text);
            holder.subFolderIcon = convertView.findViewById(R.id.sub_folder_icon);
            holder.rootFolderIcon = convertView.findViewById(R.id.root_folder_icon);
            holder.checkBox = convertView.findViewById(R.id.check_box);
            convertView.setTag(holder);
        } else {
            holder = (FolderHolder) convertView.getTag();
        }
        BookMarkBean bookmarkItem = this.bookmarks.get(position);
        // Position 0 is always the root placeholder, because onPostExecute inserts it before the
        // queried folders.
        if (position == 0) {
            holder.subFolderIcon.setVisibility(View.GONE);
            holder.rootFolderIcon.setVisibility(View.VISIBLE);
            holder.rootFolderText.setVisibility(View.VISIBLE);
            holder.subFolderText.setVisibility(View.GONE);
            holder.rootFolderText.setText(bookmarkItem.getTitle());
        } else {
            holder.subFolderIcon.setVisibility(View.VISIBLE);
            holder.rootFolderIcon.setVisibility(View.GONE);
            holder.rootFolderText.setVisibility(View.GONE);
            holder.subFolderText.setVisibility(View.VISIBLE);
        }
        // Sub-folder text is set on every row, including the root where that view is hidden, so a
        // recycled view never keeps a stale title.
        holder.subFolderText.setText(bookmarkItem.getTitle());
        if (bookmarkItem.getId() == this.checkedId) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked
            // rows share one layout width.
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    public int getCheckedId() {
        return this.checkedId;
    }

    public void setCheckedId(int checkedId) {
        this.checkedId = checkedId;
    }

    /**
     * Each call creates a new task; when a task finishes, its result replaces the list wholesale.
     */
    public void reload() {
        (new LoadFoldersTask()).execute();
    }

    protected static class FolderHolder {
        /**
         * 子标签的文字
         */
        protected TextView subFolderText;

        /**
         * 根目录的文字
         */
        protected TextView rootFolderText;

        /**
         * 子标签的图标
         */
        protected ImageView subFolderIcon;

        /**
         * 根目录的图标
         */
        protected ImageView rootFolderIcon;

        /**
         * 选中标示
         */
        protected ImageView checkBox;
    }

    /**
     * Runs queryFolders on a background thread and swaps the result into the list on the main
     * thread.
     */
    protected class LoadFoldersTask extends AsyncTask<Void, Void, List<BookMarkBean>> {

        @Override
        protected List<BookMarkBean> doInBackground(Void... params) {
            List<BookMarkBean> result =
                    DaoManager.getInstance(BookmarkFolderAdapter.this.context).getBookmarkDao().queryFolders();
            return result;
        }

        @Override
        protected void onPostExecute(List<BookMarkBean> items) {
            super.onPostExecute(items);
            // Clearing before re-adding the root means repeated loads never duplicate the root or
            // the folders.
            BookmarkFolderAdapter.this.bookmarks.clear();
            BookmarkFolderAdapter.this.bookmarks.add(BookmarkFolderAdapter.this.createRootBookmark());
            BookmarkFolderAdapter.this.bookmarks.addAll(items);
            BookmarkFolderAdapter.this.notifyDataSetChanged();
        }
    }
}
