/*
 * Grid adapter for hotsite entries held as SortableAppInfo. Each row loads its icon from the URL
 * in getPackageName through ImageLoader, falling back to the item's stored bitmap or a default
 * drawable, and styles title and icon for night mode. A click opens the URL in getSummary either
 * as an Android intent or in the browser, and a long press shows the hotsite popup menu through
 * the dispatcher with the URL as payload, handled by HotsiteActionListener. Loaded bitmaps are
 * written back to the item and the hotsite DAO, and itemsByUrl records which URLs have been
 * stored.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.utils.AppUiUtils;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotsiteAdapter extends BaseAdapter {

    /**
     * The adapter's own list; setItems copies entries into it rather than keeping the caller's
     * list.
     */
    private List<com.xp.browser.model.data.SortableAppInfo> items = new ArrayList<com.xp.browser.model.data.SortableAppInfo>();
    private Context context;
    private LayoutInflater inflater;
    private com.xp.browser.widget.PopupMenuController dispatcher;//popmenu事件分发器

    /**
     * Icon URLs whose loaded bitmap has already been saved to an item and the database.
     */
    private HashMap<String, com.xp.browser.model.data.SortableAppInfo> itemsByUrl = new HashMap<String, com.xp.browser.model.data.SortableAppInfo>();

    public HotsiteAdapter(Context context, com.xp.browser.widget.PopupMenuController dispatcher) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.dispatcher = dispatcher;
    }

    /**
     * getPackageName supplies the icon URL; when it is empty the item's stored bitmap or a default
     * drawable is used instead.
     */
    private void loadIcon(ViewHolder holder, com.xp.browser.model.data.SortableAppInfo item) {
        String iconUrl = item.getPackageName();
        if (!TextUtils.isEmpty(iconUrl)) {
            com.xp.browser.utils.ImageLoader.getInstance().loadImageWithCallback(iconUrl, holder.icon,
                    new BitmapLoadCallback(this, iconUrl));
        } else {
            setIcon(holder, item);
        }
    }

    private void bindItem(ViewHolder holder, com.xp.browser.model.data.SortableAppInfo item) {
        loadIcon(holder, item);
        String title = titleOf(item);
        holder.title.setText(title);
        int color = textColorOf(item);
        holder.title.setTextColor(color);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycled views reuse the holder from their tag; click and long-click listeners are rebuilt
     * on each bind so they carry the current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = inflater.inflate(com.xp.browser.R.layout.hotsite_grid_item, null);
            initHolder(view, holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        com.xp.browser.model.data.SortableAppInfo item = (com.xp.browser.model.data.SortableAppInfo) getItem(position);
        bindItem(holder, item);
        bindViewStyle(view, holder);
        bindClick(view, position);
        bindLongClick(view, position);

        return view;
    }

    private void initHolder(View view, ViewHolder holder) {
        holder.icon = view.findViewById(com.xp.browser.R.id.hotsite_img);
        holder.title = view.findViewById(com.xp.browser.R.id.hotsite_name);
        view.setTag(holder);
    }

    private String titleOf(com.xp.browser.model.data.SortableAppInfo item) {
        String appName = item.getLabel();
        return TextUtils.isEmpty(appName) ? context.getResources().getString(com.xp.browser.R.string.bookmark_title_empty) : appName;
    }

    /**
     * An item's own color wins in both modes; night mode replaces only the default color.
     */
    private int textColorOf(com.xp.browser.model.data.SortableAppInfo item) {
        int actualColor = item.getParsedIndex(); // -1 when the item has no own color
        if (actualColor != -1) {
            return actualColor;
        }
        int textColor = getColor(com.xp.browser.R.color.tx_xiaomi);
        return isNightMode() ? getColor(R.color.app_bar_text_color_dark) : textColor;
    }

    private void bindViewStyle(View item, ViewHolder holder) {
        applyBackground(item);
        applyNightAlpha(holder);
    }

    private void applyBackground(View item) {
        item.setBackgroundResource(isNightMode() ?
                com.xp.browser.R.drawable.app_bar_selector_dark_more_less : com.xp.browser.R.drawable.app_bar_selector);
    }

    private void applyNightAlpha(ViewHolder holder) {
        // Icons are drawn at half opacity in night mode and fully opaque otherwise.
        float alpha = isNightMode() ? 0.5f : 1.0f;
        holder.icon.setAlpha(alpha);
    }

    private int getColor(int id) {
        return context.getResources().getColor(id);
    }

    private boolean isNightMode() {
        return com.xp.browser.controller.ThemeManager.getInstance().isNightMode();
    }

    private void setIcon(ViewHolder holder, com.xp.browser.model.data.SortableAppInfo item) {
        Bitmap icon = item.getIcon();
        if (icon != null) {
            holder.icon.setImageBitmap(icon);
        } else {
            setPlaceholderIcon(holder);
        }
    }

    private void setPlaceholderIcon(ViewHolder holder) {
        Drawable newIcon = AppUiUtils.createDefaultDrawable(context);
        holder.icon.setImageDrawable(newIcon);
    }

    /**
     * A null list is ignored and the old items stay. After redrawing, the repository's ready flag
     * is set to true only when the current tab is not the navigation tab, and refreshIfNeeded
     * consumes that flag.
     */
    public void setItems(List<com.xp.browser.model.data.SortableAppInfo> items) {
        if (items == null) {
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

        boolean updateListsPage = !com.xp.browser.controller.BrowserController.getInstance().isNavigationTab();
        com.xp.browser.utils.SuggestRepository.getInstance().setReady(updateListsPage);
    }

    /**
     * Redraws once per raised flag and then clears it, so repeated calls do nothing until setItems
     * raises it again.
     */
    public void refreshIfNeeded() {
        if (com.xp.browser.utils.SuggestRepository.getInstance().isReady()) {
            notifyDataSetChanged();
            com.xp.browser.utils.SuggestRepository.getInstance().setReady(false);
        }
    }

    private void bindClick(View item, int position) {
        item.setOnClickListener(new GroupClickListener(this, position));
    }

    private void bindLongClick(View item, int position) {
        item.setOnLongClickListener(new GroupLongClickListener(this, position));
    }

    void sendMessage(String url) {
        // The hotsite menu uses this adapter's listener, and the URL goes along as payload.
        dispatcher.showMenu(com.xp.browser.widget.PopupMenuFactory.MENU_HOTSITE, listener, null
                , url);
    }

    /**
     * A missing item or empty URL returns before any tracking. Score 2 parses the URL as an intent
     * URI; FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context, and when no
     * activity resolves a toast is shown. Other scores load the URL in the browser. A URI syntax
     * error is printed, and both tracking calls still run with the position as label.
     */
    final void onItemClick(int position) {
        com.xp.browser.model.data.SortableAppInfo item = (com.xp.browser.model.data.SortableAppInfo) getItem(position);
        if (item == null) {
            return;
        }

        String url = item.getSummary();
        if (TextUtils.isEmpty(url)) {
            return;
        }

        if (item.getScore() == 2) { // is deeplink
            try {
                Intent open = Intent.parseUri(url, 0);
                open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (open.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(open);
                } else {
                    Toast.makeText(BrowserApplication.getInstance(),
                            BrowserApplication.getInstance().getResources().getString(R.string
                                    .deeplink_err_string), Toast.LENGTH_SHORT).show();
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            com.xp.browser.controller.BrowserController.getInstance().onUrlChanged(url);
        }

        com.xp.browser.utils.StatisticsUtils.trackEventWithLabel("hotsite_click", String.valueOf(position));
        com.xp.browser.utils.ItemTracker.report(String.valueOf(item.getId()), "5", "1");
    }

    /**
     * Built during field initialization and shared by every menu the adapter shows.
     */
    private com.xp.browser.widget.PopupMenu.OnMenuItemClickListener listener = new HotsiteActionListener(this);

    /**
     * Finds the first item whose getPackageName equals the loaded URL, stores the bitmap on it,
     * saves it through the DAO and redraws. Once a URL is in itemsByUrl, later calls for it stop
     * at the first pass of the loop, so each URL is written at most once per adapter.
     */
    private void updateBitmap(String key, Bitmap bitmap) {
        int count = getCount();
        for (int index = 0; index < count; index++) {
            com.xp.browser.model.data.SortableAppInfo item = (com.xp.browser.model.data.SortableAppInfo) getItem(index);
            if (itemsByUrl.containsKey(key)) {
                break;
            }
            if (key.equals(item.getPackageName())) {
                item.setIcon(bitmap);
                com.xp.browser.db.DaoManager.getInstance(context).getHotSiteDao().update(item);
                itemsByUrl.put(item.getPackageName(), item);
                notifyDataSetChanged();
                break;
            }
        }
    }

    private static class ViewHolder {
        private ImageView icon;
        private TextView title;
    }

    /**
     * Holds the adapter weakly so a pending load does not keep it alive; if the adapter is gone
     * the bitmap is dropped.
     */
    private static class BitmapLoadCallback implements com.xp.browser.utils.ImageLoader.ImageLoadCallback {

        private WeakReference<HotsiteAdapter> adapterRef;
        private String url;

        public BitmapLoadCallback(HotsiteAdapter adapter, String url) {
            this.adapterRef = new WeakReference<>(adapter);
            this.url = url;
        }

        @Override
        public void onLoadStarted(Drawable drawable) {

        }

        @Override
        public void onLoadFailed(Drawable drawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            HotsiteAdapter adapter = adapterRef.get();
            if (adapter != null) {
                adapter.updateBitmap(url, bitmap);
            }
        }
    }
}
