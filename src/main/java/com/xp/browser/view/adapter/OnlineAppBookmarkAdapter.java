/*
 * The constructor starts LoadBookmarksTask, which reads all entries off the main thread. The task
 * replaces the list, refreshes the view, and sends message 301 if a handler is set. getView binds
 * each row's ItemHolder to its DownloadTask, so the holder's AddOnlineAppClickListener acts on the
 * current entry. It also picks the add-button style from an online-app DAO lookup. Night mode is
 * read on every bind for the row background, the button drawable and the icon alpha.
 */
package com.xp.browser.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.DownloadTask;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.ShortcutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists entries from the recommend-URL-set DAO, each with an add button. An entry counts as added
 * when its MIME type exists in the online-app DAO.
 */
public class OnlineAppBookmarkAdapter extends BaseAdapter {

    private Context context;
    /**
     * Optional; when it is null, the load-complete message is dropped.
     */
    private Handler handler;
    protected LayoutInflater inflater;
    protected List<DownloadTask> items = new ArrayList<DownloadTask>();

    public OnlineAppBookmarkAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        (new LoadBookmarksTask()).execute();
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    public int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int index) {
        return this.items.get(index);
    }

    public long getItemId(int index) {
        return (long) index;
    }

    @SuppressLint("InflateParams")
    public View getView(int index, View convertView, ViewGroup parent) {
        ItemHolder holder;
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = this.inflater.inflate(R.layout.add_online_app_bookmark_listview_item, null);
            holder.icon = convertView.findViewById(R.id.image);
            holder.title = convertView.findViewById(R.id.title);
            holder.url = convertView.findViewById(R.id.url);
            holder.addButton = convertView.findViewById(R.id.add_online_app);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // The background is set on every bind, so recycled rows follow the current theme.
        convertView.setBackgroundResource(this.isNightMode() ? R.color.navigation_page_bg_dark : R.color.white);
        DownloadTask bookmarkItem = this.items.get(index);
        // Binding comes first so the holder's shared listener reads this row's bean and context
        // when tapped.
        holder.bind(bookmarkItem, this.context);
        // The title shows getUrl, the second line shows getReferer, and the icon address comes
        // from getUserAgent.
        bindTitle(holder, bookmarkItem);
        holder.url.setText(bookmarkItem.getReferer());
        String faviconUrl = bookmarkItem.getUserAgent();
        // An empty icon address falls back to the bundled default icon; otherwise ImageLoader
        // fills the view.
        if (!TextUtils.isEmpty(faviconUrl)) {
            ImageLoader.getInstance().loadImage(faviconUrl, holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.onlineapp_default_icon);
        }
        applyIconAlpha(holder);
        // The DAO is queried on every bind, so a row added from elsewhere shows as added at the
        // next rebind.
        if (DaoManager.getInstance(this.context).getOnlineAppDao().exists(bookmarkItem.getMimeType())) {
            ShortcutUtils.setAddedTextColor(this.context, holder.addButton);
            holder.addButton.setBackgroundResource(R.color.transparent);
            holder.addButton.setText(R.string.already_added);
        } else {
            ShortcutUtils.setPressedTextColor(this.context, holder.addButton);
            int backgroundDrawable = this.isNightMode() ?
                    R.drawable.add_onlineapp_btn_bg_dark : R.drawable.add_onlineapp_btn_bg;
            holder.addButton.setBackgroundResource(backgroundDrawable);
            holder.addButton.setText(R.string.add);
        }
        return convertView;
    }

    private void sendMessage(int what) {
        if (this.handler != null) {
            this.handler.sendEmptyMessage(what);
        }
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    private void applyIconAlpha(ItemHolder holder) {
        float alpha = this.isNightMode() ? 0.5F : 1.0F;
        holder.icon.setAlpha(alpha);
    }

    /**
     * Substitutes a string resource for an empty title; both this method and getEmptyTitle are
     * protected, so subclasses can replace either.
     */
    protected void bindTitle(ItemHolder holder, DownloadTask bookmarkItem) {
        String title = bookmarkItem.getUrl();
        if (TextUtils.isEmpty(title)) {
            title = this.getEmptyTitle();
            holder.title.setText(title);
        } else {
            holder.title.setText(title);
        }
    }

    protected String getEmptyTitle() {
        return this.context.getResources().getString(R.string.bookmark_title_empty);
    }

    /**
     * One listener is created per holder and refers back to it, so a tap always acts on whatever
     * bean and context the last bind set.
     */
    protected static class ItemHolder {

        /**
         * 网址
         */
        private TextView url;

        /**
         * Constructed with this holder, so the listener reads the holder's fields at click time
         * rather than capturing them.
         */
        private View.OnClickListener clickListener = new AddOnlineAppClickListener(this);
        /**
         * 书签标题
         */
        private TextView title;

        /**
         * 收藏内容
         */
        DownloadTask bean;

        /**
         * 上下文
         */
        Context context;

        /**
         * 添加此网址为常用网址按钮
         */
        TextView addButton;

        /**
         * 图标
         */
        private ImageView icon;

        public void bind(DownloadTask aBean, Context aContext) {
            this.bean = aBean;
            this.context = aContext;
            // Setting the same listener again on each bind keeps the button wired after its view
            // is recycled.
            this.addButton.setOnClickListener(this.clickListener);
        }
    }

    class LoadBookmarksTask extends AsyncTask<Void, Void, List<DownloadTask>> {

        public LoadBookmarksTask() {
        }

        protected List<DownloadTask> doInBackground(Void... params) {
            List<DownloadTask> result =
                    DaoManager.getInstance(OnlineAppBookmarkAdapter.this.context).getRecommendUrlSetDao().queryAll();
            return result;
        }

        /**
         * Replaces the contents and notifies before sending 301, so a handler receiving the
         * message sees the filled adapter.
         */
        protected void onPostExecute(List<DownloadTask> items) {
            super.onPostExecute(items);
            OnlineAppBookmarkAdapter.this.items.clear();
            OnlineAppBookmarkAdapter.this.items.addAll(items);
            OnlineAppBookmarkAdapter.this.notifyDataSetChanged();
            OnlineAppBookmarkAdapter.this.sendMessage(301);
        }
    }
}
