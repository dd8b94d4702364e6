/*
 * Backs the multi-window tab list: each row shows one tab's icon, title and subtitle, highlights
 * the row at currentPosition, and follows day or night theming. The adapter keeps its own copy of
 * the tab list, taken at construction. Tapping a row's close button goes through TabCloseListener
 * to removeTab, which posts a delete message holding the tab index and the controller's current
 * index to a MultiTabHandler. Only setCurrentPosition and refreshCurrentPosition change
 * currentPosition, so callers must set it and redraw for the highlight to move.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.TabController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.ETabType;
import com.xp.browser.view.Tab;

import java.util.ArrayList;
import java.util.List;

public class MultiTabAdapter extends BaseAdapter {

    private static final String TAG = "MultiTabAdapter";
    /**
     * Row index drawn with the selected background; updateSelection compares each bound position
     * against it.
     */
    private int currentPosition;
    Context context;
    List<Tab> tabs;
    TabController controller;
    /**
     * Message code that marks a delete request posted to handler.
     */
    private static final int MSG_DELETE_TAB = 202;
    private Handler handler = new MultiTabHandler(this);
    FrameLayout.LayoutParams layoutParams;

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public MultiTabAdapter(Context context, TabController controller, List<Tab> tabs) {
        this.context = context;
        this.controller = controller;
        // Copies the references into a new list, so later additions or removals in the caller's
        // list do not appear here; a null list gives an empty adapter.
        this.tabs = new ArrayList<Tab>();
        if (tabs != null) {
            this.tabs.addAll(tabs);
        }
        layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public Tab getItem(int position) {
        return tabs == null ? null : tabs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain row indexes, so an id does not follow a tab when earlier tabs are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Tab tab = getItem(position);
        TabViewHolder holder;
        View view = convertView;

        if (view == null) {
            view = inflateItemView(parent);
            holder = createViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (TabViewHolder) view.getTag();
        }

        updateSelection(position, holder);
        bindItem(position, tab, holder);
        bindViewHolder(holder);

        return view;
    }

    private View inflateItemView(ViewGroup parent) {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.multi_window_listview_item, parent, false);
    }

    private void bindViewHolder(TabViewHolder holder) {
        updateAlpha(holder);
        applyTextColors(holder);
    }

    private void applyTextColors(TabViewHolder holder) {
        // Only night mode overrides the text colors. Day mode restores the colors from the layout.
        if (!isNightMode()) {
            holder.title.setTextColor(holder.titleColors);
            holder.subtitle.setTextColor(holder.subtitleColors);
            return;
        }
        int primary = getColor(R.color.primary_text_color_dark);
        int secondary = getColor(R.color.secondry_text_color_dark);
        holder.title.setTextColor(primary);
        holder.subtitle.setTextColor(secondary);
    }

    private int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    private void sendDeleteMessage(int position) {
        if (this.tabs == null) {
            return;
        }
        // With one tab or none left, the shared cache is cleared before the range check, so even a
        // request that is then dropped still clears it.
        if (this.tabs.size() <= 1) {
            CacheHelper.getInstance().clear();
        }

        // Positions past the end are dropped: with three tabs, position 3 returns here while
        // position 2 is sent.
        if (position > tabs.size() - 1) {
            return;
        }
        // Read before the handler runs, so arg2 holds the index that was current when the delete
        // was requested, and arg1 holds the position to delete.
        int preSelect = controller.getCurrentIndex();
        Message msg = new Message();
        msg.what = MSG_DELETE_TAB;
        msg.arg1 = position;
        msg.arg2 = preSelect;
        handler.sendMessage(msg);
    }

    final void refreshCurrentPosition() {
        setCurrentPosition(controller.getCurrentIndex());
    }

    private TabViewHolder createViewHolder(View view) {
        TabViewHolder holder = new TabViewHolder();
        holder.icon = view.findViewById(R.id.multi_window_listview_item_icon);
        holder.title = view.findViewById(R.id.multi_window_listview_item_title);
        holder.subtitle = view.findViewById(R.id.multi_window_listview_item_sub);
        // The layout's original color lists are kept so day mode can restore them on a view that
        // night mode recolored earlier.
        holder.titleColors = holder.title.getTextColors();
        holder.subtitleColors = holder.subtitle.getTextColors();
        holder.deleteButton = view.findViewById(
                R.id.multi_window_listview_item_delete);
        holder.container = view.findViewById(R.id.multi_window_listview_item);
        return holder;
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    private int getSelectedBackgroundRes() {
        return isNightMode() ?
                R.drawable.multi_window_listview_item_selected_dark :
                R.drawable.multi_window_listview_item_selected;
    }

    public void removeTab(int position) {
        // Any exception thrown while posting is discarded, so a tap on the close button never
        // throws out of the click handler.
        try {
            sendDeleteMessage(position);
        } catch (Exception e) {
        }
    }

    private void updateSelection(int position, TabViewHolder holder) {
        if (currentPosition == position) {
            holder.container.setBackgroundResource(getSelectedBackgroundRes());
        } else {
            holder.container.setBackgroundResource(getItemBackgroundRes());
        }
    }

    private void updateAlpha(TabViewHolder holder) {
        // Night mode dims only the icon, to half opacity; day mode sets it back to full because
        // the view may carry night styling from an earlier bind.
        float alpha = isNightMode() ? 0.5f : 1.0f;
        holder.icon.setAlpha(alpha);
    }

    private int getItemBackgroundRes() {
        return isNightMode() ?
                R.drawable.multi_window_listview_item_background_dark :
                R.drawable.multi_window_listview_item_background;
    }

    private void bindItem(int position, Tab tab, TabViewHolder holder) {
        holder.icon.setBackgroundDrawable(null);
        if (tab.getIcon() != null) {
            Bitmap icon = tab.getIcon();
            BitmapDrawable bd = new BitmapDrawable(context.getResources(), icon);
            holder.icon.setBackgroundDrawable(bd);
        } else {
            holder.icon.setBackgroundResource(R.drawable.multi_window_listview_item_icon);
        }
        holder.title.setText(tab.getTitle());
        bindSubtitle(tab, holder);
        // The listener keeps the position from this bind, so the index it removes is the one this
        // row had when it was last drawn.
        holder.deleteButton.setOnClickListener(new TabCloseListener(this, position));
    }

    private void bindSubtitle(Tab tab, TabViewHolder holder) {
        String url = tab.getUrl();
        // News tabs always show their URL, even an empty one; navigation tabs always show the
        // placeholder string; other tabs show the placeholder only when the URL is null or empty.
        if (tab.getTabType() == ETabType.TYPE_NEWSVIEW) {
            holder.subtitle.setText(url);
        } else if (tab.getTabType() == ETabType.TYPE_NAVIGATION) {
            holder.subtitle.setText(R.string.multi_window_listview_item_sub);
        } else if (TextUtils.isEmpty(url)) {
            holder.subtitle.setText(R.string.multi_window_listview_item_sub);
        } else {
            holder.subtitle.setText(url);
        }
    }

    static class TabViewHolder {
        private ImageView icon;
        private TextView title;
        private TextView subtitle;
        private ColorStateList titleColors;
        private ColorStateList subtitleColors;
        private ImageView deleteButton;
        private View container;
    }
}
