/*
 * Pages a list of WebPageView objects in a ViewPager, using each page's own view as the page key.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.xp.browser.view.WebPageView;

import java.util.List;

/**
 * 展示网页适配器
 */
public class WebPageAdapter extends PagerAdapter {

    private List<WebPageView> views;

    public WebPageAdapter(Context context, List<WebPageView> views) {
        // The list is held by reference, not copied, so the caller's changes appear after
        // notifyDataSetChanged.
        this.views = views;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {

        // Removal looks up the view by position again instead of using the passed object, so the
        // list must still hold that page.
        View view = views.get(position).getView();
        if (container instanceof ViewPager) {
            ((ViewPager) container).removeView(view);
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = views.get(position).getView();
        if (container instanceof ViewPager) {
            ((ViewPager) container).addView(view);
        }
        // The view itself is returned as the key, which is why isViewFromObject compares by
        // identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
