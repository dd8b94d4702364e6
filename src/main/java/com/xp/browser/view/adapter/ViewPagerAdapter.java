/*
 * Pages through a fixed list of prebuilt views: each page object is the view itself, so
 * isViewFromObject compares by identity. Views are added to or removed from the container only
 * when it is a ViewPager. The list is the caller's own object, not a copy, so changes to it need
 * notifyDataSetChanged.
 */
package com.xp.browser.view.adapter;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class ViewPagerAdapter extends PagerAdapter {

    private ArrayList<View> views;

    public ViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View v = views.get(position);
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView(v);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = views.get(position);
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
