/*
 * Single-choice list of user agent options built by PreferenceUtils. Each row shows a name and a
 * radio button, and the selection starts at the stored user agent type. Only the row whose
 * position equals selectedIndex shows as checked. setSelectedIndex does not redraw, so callers
 * must notify the adapter. Each bound row also takes a day or night background and text colour
 * from ThemeManager.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.data.CategoryCount;
import com.xp.browser.utils.PreferenceUtils;

import java.util.List;

/**
 * @ClassName: UserAgentOptionAdapter
 * @Description: single-choice list adapter with a radio button per option
 */
public class UserAgentOptionAdapter extends BaseListAdapter {

    private List<CategoryCount> options;
    private Context context;
    private LayoutInflater inflater;
    private int selectedIndex;

    public UserAgentOptionAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        loadOptions();
        // The stored user agent type is used directly as a row position, so option order and type
        // values have to line up.
        selectedIndex = PreferenceUtils.getUserAgentType();
    }

    private void updateBackground(View view) {
        int backgroundId = isNightMode() ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector;
        view.setBackgroundResource(backgroundId);
    }

    private void loadOptions() {
        options = PreferenceUtils.buildUserAgentOptions(context);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        if (convertView == null) {
            // Reuses the search engine row layout and its view ids.
            convertView = inflater.inflate(R.layout.search_engine_item, parent, false);
            holder = new OptionViewHolder();
            holder.nameView = convertView.findViewById(R.id.search_engine_name);
            holder.radioButton = convertView.findViewById(R.id.search_engine_radio_btn);
            convertView.setTag(holder);
        } else {
            holder = (OptionViewHolder) convertView.getTag();
        }
        CategoryCount option = options.get(position);
        holder.nameView.setText(option.getName());
        // The check state is set on every bind because recycled rows would otherwise keep a stale
        // check.
        holder.radioButton.setChecked(selectedIndex == position);
        updateBackground(convertView);
        updateTextColor(holder);
        return convertView;
    }

    private int getColor(int colorId) {
        // Resolves colours through BrowserController's context, not the adapter's own context.
        return BrowserController.getInstance().getContext().getResources().getColor(colorId);
    }

    @Override
    public void setSelectedIndex(int position) {
        // Only stores the index. Rows change once the adapter is notified and rebinds them.
        selectedIndex = position;
    }

    private void updateTextColor(OptionViewHolder h) {
        // The default content colour is replaced by the dark secondary colour in night mode.
        int nameTextColor = getColor(R.color.content_textcolor);
        if(isNightMode()) {
            nameTextColor = getColor(R.color.secondry_text_color_dark);
        }
        h.nameView.setTextColor(nameTextColor);
    }

    static class OptionViewHolder {
        TextView nameView;
        RadioButton radioButton;
    }


}
