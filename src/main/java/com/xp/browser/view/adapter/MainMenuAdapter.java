/*
 * Fills the main menu grid from a list of LayoutConfig items. getView reuses a holder per cell and
 * sets the label. It picks one of six icon resources stored in the item's layout fields, based on
 * night mode and the item's visible and enabled flags. It then applies the themed background and
 * text colors. Night mode is read from ThemeManager on every bind, so a theme switch appears once
 * the grid rebinds.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.LayoutConfig;
import com.xp.browser.widget.dotView.DotTextView;

import java.util.List;

/**
 * 主菜单列表适配器
 */
public class MainMenuAdapter extends BaseAdapter {

    private static final int VIEW_TYPE_0 = 0;

    private static final int VIEW_TYPE_1 = 1;

    private static final int VIEW_TYPE_2 = 2;

    private static final int VIEW_TYPE_3 = 3;

    private static final int VIEW_TYPE_4 = 4;

    private static final int VIEW_TYPE_5 = 5;

    private static final int VIEW_TYPE_6 = 6;

    private static final int VIEW_TYPE_7 = 7;

    private Context context;

    private List<LayoutConfig> items;

    private LayoutInflater inflater = null;

    public MainMenuAdapter(Context context, List<LayoutConfig> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Icon resource ids live in LayoutConfig's layout fields; for the normal state, getGravity
     * serves night mode and getMinWidth serves day mode.
     */
    private void setNormalIcon(MenuItemHolder holder, LayoutConfig item) {
        if (this.isNightMode()) {
            holder.icon.setImageResource(item.getGravity());
        } else {
            holder.icon.setImageResource(item.getMinWidth());
        }
    }

    /**
     * For the pressed state, getOffset serves night mode and getMaxWidth serves day mode.
     */
    private void setPressedIcon(MenuItemHolder holder, LayoutConfig item) {
        if (this.isNightMode()) {
            holder.icon.setImageResource(item.getOffset());
        } else {
            holder.icon.setImageResource(item.getMaxWidth());
        }
    }

    /**
     * For the selected state, getSpacing serves night mode and getPadding serves day mode.
     */
    private void setSelectedIcon(MenuItemHolder holder, LayoutConfig item) {
        if (this.isNightMode()) {
            holder.icon.setImageResource(item.getSpacing());
        } else {
            holder.icon.setImageResource(item.getPadding());
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the LayoutConfig at that position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuItemHolder holder = null;
        View newView = convertView;
        if (newView == null) {
            holder = new MenuItemHolder();
            newView = inflater.inflate(R.layout.main_menu_gridview_item, null);
            holder.label = newView.findViewById(R.id.menu_item_text);
            holder.icon = newView.findViewById(R.id.menu_item_icon);
            newView.setTag(holder);
            holder.redDot = newView.findViewById(R.id.menu_item_red);
        } else {
            holder = (MenuItemHolder) newView.getTag();
        }
        LayoutConfig item = this.items.get(position);
        // The tag is replaced on each bind, so a recycled cell's icon always carries its current
        // item.
        holder.icon.setTag(item);
        boolean isVisible = item.isVisible();
        boolean isEnabled = item.isEnabled();
        holder.icon.setFocusable(isEnabled);
        holder.label.setEnabled(isVisible);
        // Visible items show getText with the pressed icon; hidden items show getHint with the
        // normal icon.
        if (isVisible) {
            holder.label.setText(item.getText());
            this.setPressedIcon(holder, item);
        } else {
            holder.label.setText(item.getHint());
            this.setNormalIcon(holder, item);
        }
        holder.label.setSelected(isEnabled);
        // Example: an item that is both visible and enabled ends with the selected icon, because
        // setSelectedIcon runs after setPressedIcon and replaces it.
        if (isEnabled) {
            this.setSelectedIcon(holder, item);
        }
        this.applyItemBackground(newView);
        this.applyTextStyle(holder, position);
        return newView;
    }

    private void applyItemBackground(View newView) {
        int drawable = this.isNightMode() ? R.drawable.app_bar_selector_dark_more_less : R.drawable.app_bar_selector;
        newView.setBackgroundResource(drawable);
    }

    private ColorStateList getTextColor(int resId) {
        return this.context.getResources().getColorStateList(resId);
    }

    private void applyTextStyle(MenuItemHolder holder, int position) {
        // The cell at position 4 always gets a disabled label, overriding the setEnabled call that
        // getView made from the item's visible flag.
        if (position == 4) {
            holder.label.setEnabled(false);
        }
        // Loads the day color list first and replaces it with the dark list in night mode.
        ColorStateList textColorList = this.getTextColor(R.color.main_menu_gridview_item_text);
        if (this.isNightMode()) {
            textColorList = this.getTextColor(R.color.main_menu_gridview_item_text_dark);
        }
        holder.label.setTextColor(textColorList);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class MenuItemHolder {
        public ImageView icon;

        public TextView label;

        public DotTextView redDot;
    }
}
