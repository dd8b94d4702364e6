/*
 * Shows a fixed list of five clear-data options. Titles come from PreferenceUtils and check marks
 * come from a boolean array supplied by the caller.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.utils.PreferenceUtils;

public class ClearDataAdapter extends BaseAdapter {

    private String[] titles;
    private boolean[] checkedStates;
    private Context context;
    private LayoutInflater inflater;


    public ClearDataAdapter(Context context, boolean[] initialChecks) {
        this.context = context;
        // The caller's array is stored by reference, so later changes to it show on the next
        // redraw.
        this.checkedStates = initialChecks;
        this.inflater = LayoutInflater.from(this.context);
        loadTitles();
    }

    private void loadTitles() {
        this.titles = PreferenceUtils.getClearDataTypes(context);
    }

    @Override
    public int getCount() {
        // The count is fixed at five, whatever the array lengths. Both titles and checkedStates
        // need at least five entries, or getView throws ArrayIndexOutOfBoundsException.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        // No item object is exposed; callers work by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClearDataViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clear_data_listview_item, parent, false);
            holder = new ClearDataViewHolder();
            holder.titleView = convertView.findViewById(R.id.clear_data_listview_item_title);
            holder.checkBox = convertView.findViewById(R.id.clear_data_listview_item_checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ClearDataViewHolder) convertView.getTag();
        }
        holder.titleView.setText(this.titles[position]);
        // The box only displays the stored value. No listener is set here, so a toggle is not
        // written back to the array by this adapter.
        holder.checkBox.setChecked(this.checkedStates[position]);
        return convertView;
    }

    public static class ClearDataViewHolder {
        public TextView titleView;
        public CheckBox checkBox;
    }
}
