/*
 * Pages a fixed list of BasePage objects in a ViewPager, using each page's own view as the page
 * key. instantiateItem adds the view and returns it, isViewFromObject compares by identity, and
 * destroyItem removes the same view.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.activity.BasePage;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {

    private List<BasePage> tabs;


    public TabPagerAdapter(Context context, List<BasePage> tabs){
        this.tabs = tabs;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View view = tabs.get(position).getView();
        // Other container types are ignored, so no view is added or removed outside a ViewPager.
        if (container instanceof ViewPager)
            ((ViewPager) container).removeView(view);

    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = tabs.get(position).getView();
        if (container instanceof ViewPager){
            ((ViewPager) container).addView(view);
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
