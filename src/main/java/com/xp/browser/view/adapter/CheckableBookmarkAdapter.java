/*
 * Lists bookmarks loaded by a background AsyncTask: every bookmark when folderId is 0, otherwise
 * one folder's bookmarks. Check marks are kept per row position in a SparseBooleanArray. Row check
 * boxes report through ItemCheckListener into setItemChecked, which works out a none, part or all
 * summary and passes it to the listener only when it changes. Each finished load refreshes the
 * views and sends message 301 to an optional Handler.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: CheckableBookmarkAdapter
 * @Description: Adapter For BookmarkView ,which loads the bookmarks from internal database ,and handles check event
 */
public class CheckableBookmarkAdapter extends BaseAdapter {

    private int folderId;
    Context context;
    protected LayoutInflater inflater;
    protected List<BookMarkBean> bookmarks;
    private boolean editMode;
    /**
     * Keyed by row position, not by bookmark. A missing key reads as false, so rows never touched
     * count as unchecked.
     */
    private SparseBooleanArray checkedItems;
    private Handler handler;
    private MultiCheckedRecord.OnCheckedStateListener checkedListener;
    /**
     * The last summary sent to checkedListener. Null means nothing has been sent yet, so the next
     * summary always goes out.
     */
    private MultiCheckedRecord.MultiCheckedState checkedState;

    public CheckableBookmarkAdapter(Context context) {
        this(context, 0);
    }

    public CheckableBookmarkAdapter(Context context, int folderId) {
        this.bookmarks = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.checkedItems = new SparseBooleanArray();
        this.folderId = folderId;
        // The load is asynchronous, so the list stays empty and getCount returns 0 until
        // onPostExecute fills it.
        loadBookmarks();
    }

    private boolean isChecked(int position) {
        return this.checkedItems.get(position);
    }

    private void setAllItemsChecked(boolean checked) {
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            // SparseBooleanArray.append falls back to put when the key is not above the largest
            // key, so repeated calls overwrite earlier values instead of duplicating them.
            checkedItems.append(i, checked);
        }
        updateCheckedState();
    }

    private void updateCheckedState() {
        if (checkedListener == null) return;
        // With 3 rows and 1 checked, neither test below holds, so the summary is CHECKED_PART.
        // With zero rows both tests hold, and CHECKED_NONE wins because it is tested first.
        MultiCheckedRecord.MultiCheckedState state = MultiCheckedRecord.MultiCheckedState.CHECKED_PART;
        if (isNoneChecked()) {
            state = MultiCheckedRecord.MultiCheckedState.CHECKED_NONE;
        } else if (isAllChecked()) {
            state = MultiCheckedRecord.MultiCheckedState.CHECKED_ALL;
        }
        notifyState(state);
    }

    private boolean isAllChecked() {
        int count = this.getCount();
        boolean allChecked = true;
        for (int i = 0; i < count; i++) {
            boolean checked = isChecked(i);
            if (!checked) {
                allChecked = false;
                break;
            }
        }
        return allChecked;
    }

    private boolean isNoneChecked() {
        int count = this.getCount();
        for (int i = 0; i < count; i++) {
            if (isChecked(i)) {
                return false;
            }
        }
        return true;
    }

    private void loadBookmarks() {
        new LoadBookmarksTask(folderId).execute();

    }

    public void resetCheckedState() {
        // Clearing the last summary makes the next one reach the listener even if it is unchanged.
        checkedState = null;
    }

    public void reloadBookmarks() {
        // This redraw runs before the background load finishes, so it shows the old list;
        // onPostExecute redraws again with the new data.
        loadBookmarks();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return bookmarks.get(position);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookmarkViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new BookmarkViewHolder();
            // Inflated without a parent, so the layout params of the item's root are not applied.
            convertView = inflater.inflate(R.layout.bookmark_listview_item, null);
            viewHolder.titleText = convertView.findViewById(R.id.title_text);
            viewHolder.iconImg = convertView.findViewById(R.id.icon_img);
            viewHolder.urlText = convertView.findViewById(R.id.url_text);
            viewHolder.checkBox = convertView.findViewById(R.id.check_box);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (BookmarkViewHolder) convertView.getTag();
        }

        BookMarkBean bookmark = bookmarks.get(position);

        bindTitle(viewHolder, bookmark);
        viewHolder.urlText.setText(bookmark.getUrl());

        // The listener is attached before setChecked, so restoring the stored mark calls
        // setItemChecked with the same value and may send a summary.
        bindCheckBox(position, viewHolder.checkBox);

        if (editMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.checkBox.setVisibility(View.GONE);
            // The first redraw outside edit mode drops every stored mark, so the next edit session
            // starts with nothing checked.
            if (checkedItems.size() > 0) {
                // 缓存的勾选状态，清空
                checkedItems.clear();
            }
        }

        if (bookmark.getIcon() != null) {
            viewHolder.iconImg.setImageBitmap(bookmark.getIcon());
        } else {
            viewHolder.iconImg.setImageResource(R.drawable.favorite_icon_default);
        }

        // type 1 is a folder
        if (bookmark.getType() == 1) {
            viewHolder.iconImg.setImageDrawable(context.getResources().getDrawable(R.drawable.bookmark_folder));
            viewHolder.urlText.setVisibility(View.GONE);
        } else {
            viewHolder.urlText.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class LoadBookmarksTask extends AsyncTask<Void, Void, List<BookMarkBean>> {

        int folderId;

        public LoadBookmarksTask(int folderId) {
            this.folderId = folderId;
        }

        @Override
        protected List<BookMarkBean> doInBackground(Void... params) {
            if (folderId == 0) {
                return DaoManager.getInstance(context).getBookmarkDao().getAllBookmarks();
            }
            return DaoManager.getInstance(context).getBookmarkDao().getBookmarksByFolder(folderId);
        }

        @Override
        protected void onPostExecute(List<BookMarkBean> bookmarks) {
            super.onPostExecute(bookmarks);
            // The existing list is refilled on the main thread rather than replaced, so the
            // adapter keeps the same list object.
            CheckableBookmarkAdapter.this.bookmarks.clear();
            CheckableBookmarkAdapter.this.bookmarks.addAll(bookmarks);
            CheckableBookmarkAdapter.this.notifyDataSetChanged();
            // Message 301 is sent after every load, including reloads.
            sendMessage(301);
        }

    }

    public void selectAll(boolean allChecked) {
        // Ignored outside edit mode, where the check boxes are hidden.
        if (!editMode) return;
        setAllItemsChecked(allChecked);
        notifyDataSetChanged();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Returns the checked bookmarks in list order; positions past the end of the list are never
     * read.
     */
    public List<BookMarkBean> getCheckedBookmarks() {
        List<BookMarkBean> checked = new ArrayList<BookMarkBean>();
        for (int i = 0; i < bookmarks.size(); i++) {
            boolean itemChecked = isChecked(i);
            if (itemChecked) {
                checked.add(bookmarks.get(i));
            }
        }
        return checked;
    }

    public void setEditMode(boolean edit) {
        // Does nothing when the mode is unchanged, which avoids a needless redraw.
        if (edit == editMode) return;
        editMode = edit;
        notifyDataSetChanged();
    }

    protected String getEmptyTitle() {
        return context.getResources().getString(
                R.string.bookmark_title_empty);
    }

    public void setItemChecked(int position, boolean checked) {
        // Records the mark without redrawing. The check box that fired the change already shows
        // it.
        this.checkedItems.append(position, checked);
        updateCheckedState();
    }

    void sendMessage(int msg) {
        if (handler != null) {
            handler.sendEmptyMessage(msg);
        }
    }

    public void toggleCheck(View convertView) {
        if (!editMode) return;
        // The check boxes are not clickable, so row taps come here. Flipping the box fires
        // ItemCheckListener, which records the new mark.
        CheckBox ckb = convertView.findViewById(R.id.check_box);
        ckb.setChecked(!ckb.isChecked());
    }

    /**
     * Removes the bookmark from the in-memory list and deletes it from the database, without
     * notifying any views.
     */
    void removeBookmark(BookMarkBean bookmark) {
        bookmarks.remove(bookmark);
        DaoManager.getInstance(context).getBookmarkDao().delete(bookmark);
    }

    public void deleteSelected() {
        // The checked bookmarks are collected on the calling thread before the worker thread
        // starts.
        final List<BookMarkBean> selected = getCheckedBookmarks();
        new Thread(new BookmarkRemovalTask(this, selected)).start();
    }

    protected void bindTitle(BookmarkViewHolder h, BookMarkBean bookmark) {
        String title = bookmark.getTitle();
        if (TextUtils.isEmpty(title)) {
            String emptyTitle = getEmptyTitle();
            h.titleText.setText(emptyTitle);
            return;
        }
        h.titleText.setText(title);
    }

    private void bindCheckBox(int position, CheckBox checkBox) {
        checkBox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Not clickable, so a tap on the box falls through to the row and is handled by
        // toggleCheck.
        checkBox.setClickable(false);
        ItemCheckListener listener = new ItemCheckListener(this, position);
        checkBox.setOnCheckedChangeListener(listener);
        boolean checked = isChecked(position);
        checkBox.setChecked(checked);
    }

    private void notifyState(MultiCheckedRecord.MultiCheckedState state) {
        // Repeated equal summaries are dropped, so the listener hears only transitions.
        if (checkedState == state) return;
        checkedState = state;
        checkedListener.onCheckedStateChanged(checkedState);
    }

    public void setCheckedListener(MultiCheckedRecord.OnCheckedStateListener l) {
        checkedListener = l;
        // A new listener gets the next summary even if it matches the one sent before.
        checkedState = null;
    }

    protected static class BookmarkViewHolder {
        protected TextView titleText;
        protected ImageView iconImg;
        protected TextView urlText;
        protected CheckBox checkBox;
    }

}
