/*
 * Backs the weather city list and groups rows by the upper-cased first character of each LinkInfo
 * title. For each row, getView asks getSectionForPosition for the row's section and
 * getPositionForSection for that section's earliest row. Only that earliest row shows the category
 * header, with the title as its text. The city name comes from getHost, and every bind attaches a
 * new CityClickListener that reaches the adapter's activity.
 */
package com.xp.browser.view.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.model.LinkInfo;

import java.util.List;

public class CityListAdapter extends BaseAdapter implements SectionIndexer {

    Activity activity;

    private List<LinkInfo> cities = null;

    public CityListAdapter(Activity activity, List<LinkInfo> cities) {
        this.activity = activity;
        this.cities = cities;
    }

    public int getCount() {
        return this.cities.size();
    }

    public Object getItem(int position) {
        return this.cities.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CityListAdapter.CityHolder holder;
        LinkInfo city = this.cities.get(position);
        if (convertView == null) {
            holder = new CityListAdapter.CityHolder();
            convertView = LayoutInflater.from(this.activity)
                    .inflate(R.layout.weather_choose_city_listview_item, null);
            holder.categoryText = convertView.findViewById(R.id.city_catagory);
            holder.cityItem = convertView.findViewById(R.id.city_item);
            holder.cityName = convertView.findViewById(R.id.city_name);
            holder.divider = convertView.findViewById(R.id.divider_view);
            convertView.setTag(holder);
        } else {
            holder = (CityListAdapter.CityHolder) convertView.getTag();
        }
        int section = this.getSectionForPosition(position);
        // Example: titles "Beijing", "Baoding" and "Chengdu" give sections 66, 66 and 67. Rows 0
        // and 2 are the earliest in their sections and show headers; row 1 does not.
        if (position == this.getPositionForSection(section)) {
            holder.categoryText.setVisibility(View.VISIBLE);
            holder.categoryText.setText(city.getTitle());
        } else {
            holder.categoryText.setVisibility(View.GONE);
        }
        // A fresh listener per bind captures this row's city, so a recycled view never clicks
        // through to a previous city.
        holder.cityItem.setOnClickListener(new CityClickListener(this,city));
        holder.cityName.setText(this.cities.get(position).getHost());
        return convertView;
    }

    /**
     * Linear scan that returns the first index whose title starts with the section character, or
     * -1 when none does. The char is compared directly with the int section code.
     */
    public int getPositionForSection(int section) {
        int i = 0;
        for (; i < this.getCount(); ++i) {
            String sortStr = this.cities.get(i).getTitle();
            // Requires a non-empty title, since charAt(0) on an empty string throws.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public int getSectionForPosition(int position) {
        // Returns the upper-cased first character as an int.
        return this.cities.get(position).getTitle().toUpperCase().charAt(0);
    }

    public void setCities(List<LinkInfo> cities) {
        this.cities = cities;
        this.notifyDataSetChanged();
    }

    public Object[] getSections() {
        // With no section labels supplied, an indexer has nothing to display for sections.
        return null;
    }

    static final class CityHolder {
        /**
         * 地点
         */
        TextView cityName;

        /**
         * 地点项
         */
        View cityItem;

        /**
         * 分类
         */
        TextView categoryText;

        /**
         * 分割线
         */
        View divider;
    }
}
