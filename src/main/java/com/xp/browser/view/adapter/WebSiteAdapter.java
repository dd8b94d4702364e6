/*
 * Grid adapter for hotsite channels. setData replaces the list, and each cell shows the channel's
 * icon, name and text colour. Icons are fetched by ImageLoader from the URL held in the channel's
 * summary. BitmapLoadCallback then calls updateIcon, which stores the bitmap on the matching
 * channel, saves it through the website DAO and redraws. A tap goes to PositionClickListener, and
 * a long press shows a popup menu whose choice WebSiteActionListener carries out.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.ImageLoader.ImageLoadCallback;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.SuggestRepository;
import com.xp.browser.widget.PopupMenu;
import com.xp.browser.widget.PopupMenuController;
import com.xp.browser.widget.PopupMenuFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @ClassName: WebSiteAdapter
 * @Description: GridView adapter
 */
public class WebSiteAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<NewsChannel> hotsites = new ArrayList<NewsChannel>();
    /**
     * Icon URLs whose bitmap has already been stored and saved, keyed by the channel summary.
     */
    private HashMap<String, NewsChannel> hotsiteMap = new HashMap<String, NewsChannel>();

    /**
     * One listener instance serves every popup menu this adapter shows.
     */
    private PopupMenu.OnMenuItemClickListener actionListener = new WebSiteActionListener(this);
    private PopupMenuController controller;

    public WebSiteAdapter(Context context, PopupMenuController controller) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.controller = controller;
    }

    private void loadImage(HotsiteViewHolder holder, NewsChannel channel) {
        // The summary field holds the icon URL. When it is empty, the cell uses the channel's
        // stored bitmap or the default drawable.
        String url = channel.getSummary();
        if (!TextUtils.isEmpty(url)) {
            ImageLoadCallback callback = new BitmapLoadCallback(this, url);
            // The callback holds the adapter weakly, so a pending load does not keep it alive.
            ImageLoader.getInstance().loadImageWithCallback(url, holder.iconImg, callback);
        } else {
            setIconOrDefault(holder, channel);
        }
    }

    private void bindItem(HotsiteViewHolder holder, NewsChannel channel) {
        loadImage(holder, channel);
        String title = getTitle(channel);
        holder.nameText.setText(title);
        int textColor = getTextColor(channel);
        holder.nameText.setTextColor(textColor);
    }

    @Override
    public int getCount() {
        return hotsites.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return hotsites.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotsiteViewHolder holder;
        if (convertView == null) {
            holder = new HotsiteViewHolder();
            // Inflated without a parent, so the layout params of the item's root are not applied.
            convertView = inflater.inflate(R.layout.website_grid_item, null);
            initHolder(convertView, holder);
        } else {
            holder = (HotsiteViewHolder) convertView.getTag();
        }

        // Everything is rebound on each call because cells are recycled. The click handlers are
        // replaced so they carry the current position.
        bindItem(holder, (NewsChannel) getItem(position));
        bindViewHolder(convertView, holder);
        setClickHandler(convertView, position);
        setLongClickHandler(convertView, position);

        return convertView;
    }

    private void initHolder(View convertView, HotsiteViewHolder holder) {
        holder.iconImg = convertView.findViewById(R.id.hotsite_img);
        holder.nameText = convertView.findViewById(R.id.hotsite_name);
        convertView.setTag(holder);
    }

    private int getTextColor(NewsChannel channel) {
        // getValue holds the channel's text colour, and -1 selects the default colour.
        int textColor = channel.getValue();
        // -1 means no color is set
        if (textColor == -1) {
            textColor = getDefaultTextColor();
        }
        return textColor;
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    private void setIconOrDefault(HotsiteViewHolder holder, NewsChannel channel) {
        Bitmap iconBitmap = channel.getImage();
        if (iconBitmap != null) {
            holder.iconImg.setImageBitmap(iconBitmap);
        } else {
            setDefaultIcon(holder);
        }
    }

    private int getDefaultTextColor() {
        // The default text colour is white in day and night mode alike.
        int normalColor = getColor(R.color.white);
        boolean nightMode = isNightMode();
        return normalColor;
    }

    final void openHotsite(int position) {
        NewsChannel channel = (NewsChannel) getItem(position);
        // A missing channel or an empty URL is skipped silently, without tracking.
        if (channel == null) {
            return;
        }
        String url = channel.getUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BrowserController.getInstance().onUrlChanged(url);
        // The click is logged with the grid position as the event label.
        StatisticsUtils.trackEventWithLabel("hotsite_click", String.valueOf(position));
    }

    private void bindViewHolder(View convertView, HotsiteViewHolder holder) {
        setBackground(convertView);
        applyNightAlpha(holder);
    }

    private void updateIcon(String url, Bitmap bitmap) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            NewsChannel channel = (NewsChannel) getItem(i);
            // Once an icon URL is in the map, this breaks on the first pass, so the same bitmap is
            // not saved or redrawn twice.
            if (hotsiteMap.containsKey(url)) {
                break;
            }
            // Only the first channel whose summary matches gets the bitmap; any later channel with
            // the same icon URL does not.
            if (!url.equals(channel.getSummary())) {
                continue;
            }
            channel.setImage(bitmap);
            // 更新数据库中图片的显示
            DaoManager.getInstance(context).getWebsiteDao().update(channel);
            // The map entry is added before the redraw. The redraw rebinds the cell and requests
            // the same URL again, and any repeat callback then stops at the check above.
            hotsiteMap.put(channel.getSummary(), channel);
            notifyDataSetChanged();
            break;
        }
    }

    private void applyNightAlpha(HotsiteViewHolder holder) {
        boolean night = this.isNightMode();
        // Icons are drawn at half opacity in night mode and fully opaque otherwise.
        float alpha = night ? 0.5F : 1.0F;
        holder.iconImg.setAlpha(alpha);
    }

    private int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }

    private void setLongClickHandler(View convertView, int position) {
        View.OnLongClickListener listener = new HotsiteLongClickListener(this, position);
        convertView.setOnLongClickListener(listener);
    }

    private void setDefaultIcon(HotsiteViewHolder holder) {
        Drawable iconDrawable = AppUiUtils.createDefaultDrawable(context);
        holder.iconImg.setImageDrawable(iconDrawable);
    }

    private String getTitle(NewsChannel channel) {
        String title = channel.getName();
        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(
                    R.string.bookmark_title_empty);
        }
        return title;
    }

    private void setBackground(View convertView) {
        int backgroundId = 0;
        boolean nightMode = isNightMode();
        // The same selector is used in both themes.
        backgroundId = R.drawable.app_website_selector;
        convertView.setBackgroundResource(backgroundId);
    }

    public void setData(List<NewsChannel> channels) {
        // A null list is ignored and the current items are kept.
        if (channels == null) return;
        hotsites.clear();
        hotsites.addAll(channels);
        notifyDataSetChanged();
        // The ready flag is raised only when the current tab is not the navigation tab; refresh
        // later uses it to redraw once.
        boolean ready = !BrowserController.getInstance().isNavigationTab();
        SuggestRepository.getInstance().setReady(ready);
    }

    public void refresh() {
        // Redraws only when setData has raised the flag, then clears it, so each setData causes at
        // most one extra redraw here.
        if (SuggestRepository.getInstance().isReady()) {
            notifyDataSetChanged();
            SuggestRepository.getInstance().setReady(false);
        }
    }

    private void setClickHandler(View convertView, int position) {
        View.OnClickListener listener = new PositionClickListener(this, position);
        convertView.setOnClickListener(listener);

    }

    /**
     * Shows the hotsite popup menu instead of loading the URL. The page opens only when a menu
     * action is chosen.
     */
    void openUrl(String url) {
        // The URL goes in as menu data and comes back as dataObj[0] in WebSiteActionListener.
        controller.showMenu(PopupMenuFactory.MENU_HOTSITE, actionListener, null, url);
    }

    private static class HotsiteViewHolder {
        private ImageView iconImg;
        private TextView nameText;
    }

    private static class BitmapLoadCallback implements ImageLoadCallback {
        /**
         * Weakly held so an outstanding image load does not keep the adapter alive. A callback
         * after the adapter is collected does nothing.
         */
        private WeakReference<WebSiteAdapter> adapter;
        private String url;

        public BitmapLoadCallback(WebSiteAdapter adapter, String url) {
            this.adapter = new WeakReference<WebSiteAdapter>(adapter);
            this.url = url;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            WebSiteAdapter hotsiteAdapter = adapter.get();
            if (hotsiteAdapter == null) {
                return;
            }
            hotsiteAdapter.updateIcon(url, bitmap);
        }

        @Override
        public void onLoadStarted(Drawable drawable) {
            //ignore
        }

        @Override
        public void onLoadFailed(Drawable drawable) {
            //ignore
        }
    }

}
