/*
 * Feeds an ExpandableListView with bookmarks as groups, and with the child bookmarks of folder
 * entries. Each row has a button that adds the bookmark to the online-app list. The constructor
 * starts LoadBookmarksTask, which reads all bookmarks and each folder's children off the UI
 * thread; until onPostExecute swaps both lists in, getGroupCount reports zero. Group and child
 * rows share one layout and one BookmarkViewHolder type, whose bind step wires
 * AddBookmarkClickListener. When loading ends, a message with what 301 goes to the handler from
 * setHandler, if one was set by then.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.BookmarkDao;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.utils.ShortcutUtils;

import java.util.ArrayList;
import java.util.List;

public class BookmarkExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Top-level entries. This is null until the load task finishes, and getGroupCount counts null
     * as zero groups.
     */
    private List<BookMarkBean> bookmarks;
    /**
     * Index-aligned with bookmarks: entry i holds the children of group i, or an empty list for a
     * non-folder entry, so getChildrenCount gives 0 for it.
     */
    private List<List<BookMarkBean>> childrenByGroup = new ArrayList<List<BookMarkBean>>();
    /**
     * Receives the load-finished message; while null, postMessage sends nothing.
     */
    private Handler handler;

    public BookmarkExpandableAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        // The load starts here, so the adapter must be built where AsyncTask can deliver to the UI
        // thread. Rows appear only after the later notifyDataSetChanged.
        new LoadBookmarksTask().execute();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenByGroup.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions; hasStableIds returns false, so the list does not keep them
        // across data changes.
        return childPosition;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        BookmarkViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the XML root's layout params are not applied.
            convertView = inflater.inflate(R.layout.add_online_app_bookmark_listview_item, null);

            // The day or night background is set only when a row is first inflated; a recycled row
            // keeps the theme it was created with.
            applyItemBackground(convertView);

            holder = new BookmarkViewHolder();
            holder.indicatorView = convertView.findViewById(R.id.indicator);
            holder.iconView = convertView.findViewById(R.id.image);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.urlView = convertView.findViewById(R.id.url);
            holder.addButton = convertView.findViewById(R.id.add_online_app);
            convertView.setTag(holder);
        } else {
            holder = (BookmarkViewHolder)convertView.getTag();
        }
        BookMarkBean bean = childrenByGroup.get(groupPosition).get(childPosition);
        holder.bind(bean , context);
        holder.titleView.setText(bean.getTitle());
        holder.urlView.setText(bean.getUrl());
        // Child rows never show the folder indicator. The icon falls back to the default drawable
        // when the bookmark has no bitmap.
        holder.indicatorView.setVisibility(View.GONE);
        if(bean.getIcon() != null) {
            holder.iconView.setImageBitmap(bean.getIcon());
        }else {
            holder.iconView.setImageResource(R.drawable.favorite_icon_default);
        }

        // In night mode icons are drawn at half opacity (0.5); in day mode they are fully opaque
        // (1.0).
        applyIconAlpha(holder);

        // One DAO query per bind: a stored URL gets the transparent "already added" button,
        // otherwise the themed add background and label.
        boolean isAdded = DaoManager.getInstance(context).getOnlineAppDao().containsUrl(bean.getUrl());

        if(isAdded) {
            ShortcutUtils.setAddedTextColor(context ,holder.addButton);
            holder.addButton.setBackgroundResource(R.color.transparent);
            holder.addButton.setText(R.string.already_added);
        }else {
            ShortcutUtils.setPressedTextColor(context ,holder.addButton);

            int resId = isNightMode() ? R.drawable.add_onlineapp_btn_bg_dark : R.drawable.add_onlineapp_btn_bg;
            holder.addButton.setBackgroundResource(resId);
            holder.addButton.setText(R.string.add);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // childrenByGroup starts as an empty list and is replaced only by the task's result, so
        // this guard covers a null result.
        if(childrenByGroup == null) {
            return 0;
        }
        // A null child list for a group counts as zero children.
        return childrenByGroup.get(groupPosition) != null ? childrenByGroup.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return bookmarks.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return bookmarks == null ? 0 : bookmarks.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BookmarkViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.add_online_app_bookmark_listview_item, null);

            applyItemBackground(convertView);

            holder = new BookmarkViewHolder();
            holder.indicatorView = convertView.findViewById(R.id.indicator);
            holder.iconView = convertView.findViewById(R.id.image);
            holder.titleView = convertView.findViewById(R.id.title);
            holder.urlView = convertView.findViewById(R.id.url);
            holder.addButton = convertView.findViewById(R.id.add_online_app);
            convertView.setTag(holder);
        } else {
            holder = (BookmarkViewHolder)convertView.getTag();
        }
        BookMarkBean bean = bookmarks.get(groupPosition);
        holder.bind(bean , context);
        holder.titleView.setText(bean.getTitle());
        holder.urlView.setText(bean.getUrl());
        // type 1 marks a folder
        if(bean.getType() == 1){
            // Folders show the open or closed indicator and hide the icon, URL and add button. The
            // other branch must make each of these visible again, because a recycled view may have
            // been a folder row.
            if(isExpanded) {
                holder.indicatorView.setBackgroundResource(R.drawable.expander_open_light);
            }else {
                holder.indicatorView.setBackgroundResource(R.drawable.expander_close_light);
            }
            holder.indicatorView.setVisibility(View.VISIBLE);
            holder.iconView.setVisibility(View.GONE);
            holder.urlView.setVisibility(View.GONE);
            holder.addButton.setVisibility(View.GONE);
        }else{
            if(bean.getIcon() != null) {
                holder.iconView.setImageBitmap(bean.getIcon());
            }else {
                holder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.favorite_icon_default));
            }
            holder.indicatorView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.urlView.setVisibility(View.VISIBLE);
            holder.addButton.setVisibility(View.VISIBLE);

            boolean isAdded = DaoManager.getInstance(context).getOnlineAppDao().containsUrl(bean.getUrl());

            if(isAdded) {
                ShortcutUtils.setAddedTextColor(context ,holder.addButton);
                holder.addButton.setBackgroundResource(R.color.transparent);
                holder.addButton.setText(R.string.already_added);
            }else {
                ShortcutUtils.setPressedTextColor(context ,holder.addButton);
                int resId = isNightMode() ? R.drawable.add_onlineapp_btn_bg_dark : R.drawable.add_onlineapp_btn_bg;
                holder.addButton.setBackgroundResource(resId);
                holder.addButton.setText(R.string.add);
            }
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * doInBackground builds both lists. The top-level list is kept in loadedBookmarks because the
     * task's result type carries only the child lists.
     */
    class LoadBookmarksTask extends AsyncTask<Void, Void, List<List<BookMarkBean>>> {

        private List<BookMarkBean> loadedBookmarks;

        @Override
        protected List<List<BookMarkBean>> doInBackground(Void... params) {

            BookmarkDao dao = DaoManager.getInstance(context).getBookmarkDao();
            loadedBookmarks = dao.getBookmarks();
            List<List<BookMarkBean>> loadedChildren = new ArrayList<List<BookMarkBean>>();

            // One entry per bookmark keeps the two lists aligned. For example, bookmarks [folder
            // A, page B] give children [A's children, empty list].
            for (BookMarkBean bookMarkEntry : loadedBookmarks) {
                if (bookMarkEntry.getType() == 1) {
                    List<BookMarkBean> children = dao.getChildBookmarks(bookMarkEntry.getId());
                    loadedChildren.add(children);
                } else {
                    loadedChildren.add(new ArrayList<BookMarkBean>());
                }
            }
            return loadedChildren;
        }

        @Override
        protected void onPostExecute(List<List<BookMarkBean>> result) {
            super.onPostExecute(result);
            // Both lists are assigned together on the UI thread, then the list is redrawn.
            bookmarks = loadedBookmarks;
            childrenByGroup = result;
            notifyDataSetChanged();
            // Sent after notifyDataSetChanged, so a receiver of 301 sees an adapter that already
            // holds the data.
            postMessage(301);
        }

    }

    /**
     * The load-finished message is sent once, so a handler set after the task completes never
     * receives it.
     */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }
    private void applyItemBackground(View view) {
        view.setBackgroundResource(isNightMode() ? R.color.nomal_page_btn_nomal_dark : R.color.white);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    /**
     * Each inflated row has one holder, and its click listener is made once. The listener reads
     * bookmark and context at click time, so rebinding a recycled row only has to update those
     * fields through bind.
     */
    protected static class BookmarkViewHolder{
        Context context;
        BookMarkBean bookmark;
        TextView addButton;
        private ImageView indicatorView;
        private ImageView iconView;
        private TextView titleView;
        private TextView urlView;

        private View.OnClickListener addClickListener = new AddBookmarkClickListener(this);

        /**
         * Stores the row's current bookmark and context for AddBookmarkClickListener. It needs
         * addButton already assigned, which the view methods do before calling it.
         */
        public void bind(BookMarkBean bookmarkData ,Context context){
            this.bookmark = bookmarkData;
            this.context = context;
            addButton.setOnClickListener(addClickListener);
        }
    }

    private void applyIconAlpha(BookmarkViewHolder holder) {
        float alpha = isNightMode() ? .5f : 1.0f;
        holder.iconView.setAlpha(alpha);
    }

    /**
     * Silently drops the message while no handler is set.
     */
    private void postMessage(int message) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(message);
        }
    }

}
