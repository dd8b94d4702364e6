/*
 * Feeds a ViewPager with one NewsFragment page per channel. The channel list gives the page count,
 * titles and channel ids, and the shared map from channel id to cached articles seeds each page
 * both when getItem creates it and when instantiateItem hands back an existing one. Because
 * getItemPosition reports every page as gone, calling setData and then notifyDataSetChanged
 * rebuilds all pages for the new list. isLoaded, refreshNewsList and resetNewsListview read the
 * fragments held by the FragmentManager, not the adapter's own list. The map and list are kept by
 * reference, so later changes by the caller are seen on the next page build.
 */
package com.hp.news.sdk.adapter;

import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.fragment.NewsFragment;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.news.sdk.dialog.INightModeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter implements INightModeView {
    private static final String TAG = "NewsFragmentPagerAdap";
    private List<ChannelItem> mChannelList;
    /**
     * Keyed by channel id, not by page position; a channel with no entry yields null.
     */
    private HashMap<Integer, ArrayList<Article>> mSaveNewsData;
    private FragmentManager mFragmentManager;

    public NewsFragmentPagerAdapter(FragmentManager fm, HashMap<Integer, ArrayList<Article>> map, ArrayList<ChannelItem> list) {
        super(fm);
        Log.v("NewsFragmentPagerAdap", "NewsFragmentPagerAdapter");
        mFragmentManager = fm;
        mSaveNewsData = map;
        mChannelList = list;
    }

    @Override
    public void changeTheme() {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        Log.v("NewsFragmentPagerAdap", "destroyItem@@@@@@@@@@@@@@@@@@@" + position);
        // Destruction reaches the superclass only when the fragment is still in the list returned
        // by getFragments(); otherwise the call is ignored.
        if (mFragmentManager != null && mFragmentManager.getFragments().contains(fragment)) {
            Log.v("NewsFragmentPagerAdap", "destroyItem###############" + position);
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: always recreate the pages
        return -2;
    }


    @Override
    public int getCount() {
        return mChannelList.size();
    }

    @Override
    public Fragment getItem(int position) {
        int channelId;
        // A position past the end, for example after setData shortened the list, falls back to the
        // last channel; with an empty list the fallback throws as well.
        try {
            channelId = mChannelList.get(position).getId();
        } catch (Exception e) {
            channelId = mChannelList.get(mChannelList.size() - 1).getId();
        }
        NewsFragment fragment = NewsFragment.newInstance(channelId);
        ArrayList<Article> newsItems = mSaveNewsData.get(channelId);
        // newsItems is null when the map has no entry for this channel, and that null is passed on
        // to bindData.
        fragment.bindData(newsItems);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // An empty channel list gives a placeholder title, e.g. position 2 becomes "标题2".
        if (mChannelList.size() == 0) {
            return "标题" + position;
        } else {
            return mChannelList.get(position).getName();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mChannelList.size() == 0) {
            position = 0;
        }

        // The superclass returns the fragment it already holds for this position or calls getItem;
        // cached articles are then pushed again with setNewsItem so a reused or restored page
        // shows current data, while a null or empty cache leaves the page as getItem bound it.
        NewsFragment fragment = (NewsFragment) super.instantiateItem(container, position);

        int channelId = mChannelList.get(position).getId();
        ArrayList<Article> cacheData = mSaveNewsData.get(channelId);
        if (cacheData != null && cacheData.size() > 0) {
            fragment.setNewsItem(cacheData);
        }
        return fragment;
    }


    /**
     * Answers for the first NewsFragment whose user-visible hint is set: true only if its list is
     * non-null and non-empty. It returns false when there is no manager or no visible
     * NewsFragment, and an exception on one fragment is logged and the scan moves on.
     */
    public boolean isLoaded() {
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof NewsFragment && fragment.getUserVisibleHint()) {
                        Log.v("refreshNewsList", "@1 refreshNewsList feedFgt " + fragment);
                        return ((NewsFragment) fragment).getmNewsListData() != null && ((NewsFragment) fragment).getmNewsListData().size() > 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 刷新当前显示的fragment的数据
     */
    public void refreshNewsList() {
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof NewsFragment && fragment.getUserVisibleHint()) {
                        Log.v("refreshNewsList", "@1 refreshNewsList feedFgt " + fragment);
                        ((NewsFragment) fragment).refreshNewsList();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void resetNewsListview() {
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    Fragment fragment = fragments.get(i);
                    // Every NewsFragment is reset here, visible or not.
                    if (fragment instanceof NewsFragment) {
                        Log.v("resetNewsListview", "@1 resetNewsListview feedFgt " + fragment);
                        ((NewsFragment) fragment).resetNewsListview();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Only replaces the list reference; when the page count changes, the caller must follow with
     * notifyDataSetChanged, which ViewPager requires.
     */
    public void setData(ArrayList<ChannelItem> strings) {
        mChannelList = strings;
    }

}
