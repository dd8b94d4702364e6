/*
 * Grid of hot search words. An inner BaseAdapter, also registered as the item click listener,
 * keeps a copy of the list passed to setHotWords and shows each title in a recycled text cell. A
 * click loads the item's URL, or a search URL built from its title when the URL is empty, through
 * the browser controller, notifies the cache helper and logs a statistics event. onMeasure gives
 * the grid an unbounded height so every row is laid out, and changeTheme only redraws the cells so
 * their text colour matches dark mode.
 */
package com.xp.browser.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.ThemeAware;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class HotWordsGridView extends GridView implements ThemeAware {

    private Context context;
    private HotWordsAdapter adapter;



    public HotWordsGridView(Context context) {
        super(context);
        init(context);
    }

    public HotWordsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotWordsGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void changeTheme() {
        adapter.notifyDataSetChanged();
    }

    public int getDisplayHotDataCount(){
        return adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec's size bits, since
        // the top two bits hold the mode; with AT_MOST the grid measures the full height of its
        // content instead of a scrolling window.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec);
    }

    private void init(Context context) {
        this.context = context;
        adapter = new HotWordsAdapter(context);
        setAdapter(adapter);
        // The adapter is also the click listener, so clicks read the same items list that backs
        // the cells.
        setOnItemClickListener(adapter);
    }

    private void doSearch(String title, String url) {
        // The URL goes to the controller to load, and then the cache helper is told a URL was
        // opened.
        BrowserController.getInstance().onUrlChanged(url);
        CacheHelper.getInstance().onUrlOpened();
    }

    public void setHotWords(List<ShareInfo> data) {
        // A null list is ignored and the current words stay; an empty list clears the grid.
        if (data != null)
            adapter.setItems(data);
    }

    private String resolveUrl(String title, String url) {
        // Only the title feeds the search URL; the second argument is not used.
        return UrlUtils.buildSearchUrl(title);
    }

    class HotWordsAdapter extends BaseAdapter implements OnItemClickListener {
        private Context context;
        private LayoutInflater inflater;
        private List<ShareInfo> items = new ArrayList<ShareInfo>();

        class ViewHolder {
            TextView textView;

        }

        public HotWordsAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        private void applyTextColor(ViewHolder holder) {
            int value = getColorValue(R.color.discribe_textcolor);

            if (isDarkTheme()) {
                value = getColorValue(R.color.primary_text_color_dark);
            }

            holder.textView.setTextColor(value);
        }

        public void setItems(List<ShareInfo> data) {
            // The list is copied, so later changes to the caller's list do not reach the adapter
            // until setItems is called again.
            items = new ArrayList<ShareInfo>(data);
            notifyDataSetChanged();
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
            // Every item reports id 0, so the click handler goes by position.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            ViewHolder holder = null;
            // A new cell is inflated only when there is none to reuse; recycled cells get their
            // ViewHolder back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.hot_words_gridview_item, parent, false);
                holder.textView = view.findViewById(R.id.text);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            ShareInfo shareInfo = items.get(position);
            // A null entry keeps the text and colour left in a recycled cell; the background is
            // still set.
            if (shareInfo != null) {
                holder.textView.setText(shareInfo.getTitle());
                applyTextColor(holder);
            }
            applyBackground(holder);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Guards a click on a position the current list no longer has, for example after
            // setItems installed a shorter list.
            if (position >= items.size()) {
                return;
            }

            String title = items.get(position).getTitle();
            String url = items.get(position).getUrl();
            String iconUrl = items.get(position).getIconUrl();

            // An item without a URL is searched by its title, e.g. title "weather" with an empty
            // URL goes to UrlUtils.buildSearchUrl("weather").
            if (TextUtils.isEmpty(url)) {
                url = resolveUrl(title, iconUrl);
            }
            doSearch(title, url);
            StatisticsUtils.trackEvent("search_hotwords");
        }

        private void applyBackground(ViewHolder holder) {
            isDarkTheme();
            // The same background drawable is used in both themes.
            int id = R.drawable.search_hot_text_bg;
            holder.textView.setBackgroundResource(id);
        }

        private boolean isDarkTheme() {
            return ThemeManager.getInstance().isDarkMode();
        }

        private int getColorValue(int id) {
            return context.getResources().getColor(id);
        }

    }

}
