/*
 * Pages a ViewPager through a list of BaseTabView objects, using each tab's view as both the page
 * and its key object. instantiateItem adds the tab's view to the pager, destroyItem removes it,
 * and isViewFromObject matches them by identity. The list passed in is stored as is, so count and
 * titles follow later edits to it.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.activity.BaseTabView;

import java.util.List;

public class BrowserPagerAdapter extends PagerAdapter {

    private List<BaseTabView> tabs;

    public BrowserPagerAdapter(Context context, List<BaseTabView> tabs) {
        super();
        this.tabs = tabs;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // The view is the key object that instantiateItem returned for this page.
        View child = (View) object;
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView(child);
        }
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
        BaseTabView tabView = tabs.get(position);
        View child = tabView.getView();
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(child);
        }

        return child;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the very view it added to the pager.
        return (view == object);
    }

}
