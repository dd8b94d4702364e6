/*
 * Supplies a single-choice list of font-size options, each row a name and a radio button. Options
 * come from PreferenceUtils at construction and the starting selection from the saved font-size
 * index. getView checks the radio button of the row whose position equals selectedIndex and styles
 * the background and text for the current night-mode setting.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.data.TagCount;
import com.xp.browser.utils.PreferenceUtils;

import java.util.List;

public class FontSizeOptionAdapter extends BaseListAdapter {

    private Context         context;
    private LayoutInflater  inflater;
    private List<TagCount>  options;
    /**
     * Position in options that shows as checked; it is not validated, so an out-of-range value
     * checks no row.
     */
    private int             selectedIndex;


    public FontSizeOptionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        loadOptions();
        selectedIndex = PreferenceUtils.getFontSizeIndex();
    }

    private void applyButtonBackground(View rootView) {
        boolean isNightMode = isNightMode();
        int resId = isNightMode ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector;
        rootView.setBackgroundResource(resId);
    }

    private void loadOptions() {
        options = PreferenceUtils.buildFontSizeOptions(context);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so ids stay stable only while the option list is unchanged.
        return position;
    }

    static class OptionViewHolder {
        TextView    nameView;
        RadioButton radioButton;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            // Reuses the search engine row layout; its views are found once and cached in a holder
            // set as the view tag.
            convertView = inflater.inflate(R.layout.search_engine_item, parent, false);
            holder = new OptionViewHolder();
            holder.nameView = convertView.findViewById(R.id.search_engine_name);
            holder.radioButton = convertView.findViewById(R.id.search_engine_radio_btn);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        TagCount option = options.get(position);
        holder.nameView.setText(option.getName());
        holder.radioButton.setChecked(selectedIndex == position);
        // Theme styling is reapplied on every bind, so recycled rows follow a change in night
        // mode.
        applyButtonBackground(convertView);
        applyTextColor(holder);
        return convertView;
    }

    private int getColor(int color){
        return BrowserApplication.getInstance().getApplicationContext().getResources().getColor(color);
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index and triggers no redraw; rows show it the next time getView runs.
        this.selectedIndex = selectedIndex;
    }

    private void applyTextColor(OptionViewHolder holder) {
        int content_color = getColor(R.color.content_textcolor);
        int color = isNightMode() ? getColor(R.color.secondry_text_color_dark) : content_color;
        holder.nameView.setTextColor(color);
    }
}
