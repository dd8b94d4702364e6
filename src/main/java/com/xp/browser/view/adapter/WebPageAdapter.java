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

    /**
     * The caller's list is held directly. Changes to it must be followed by notifyDataSetChanged.
     */
    private List<WebPageView> views;

    public WebPageAdapter(Context context, List<WebPageView> views) {
        this.views = views;
    }

    /**
     * Removes the same page view that instantiateItem added for this position.
     */
    @Override
    public void destroyItem(View arg0, int arg1, Object arg2) {

        View view = views.get(arg1).getView();
        if (arg0 instanceof ViewPager) {
            ((ViewPager) arg0).removeView(view);
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(View arg0, int arg1) {
        View view = views.get(arg1).getView();
        if (arg0 instanceof ViewPager) {
            ((ViewPager) arg0).addView(view);
        }
        return view;
    }

    /**
     * instantiateItem returns the page view itself as the key, so an identity check is enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

}
