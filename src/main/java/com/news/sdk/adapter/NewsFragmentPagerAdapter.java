/*
 * Serves one NewsFragment per channel in a view pager, and each fragment is built for the id of
 * the channel at that position. The fragment manager passed in is kept so that the helper methods
 * can walk the fragments it currently holds. refreshNewsList and isLoaded act only on
 * NewsFragments whose user-visible hint is set, while resetNewsListview acts on all of them.
 * getItemPosition always answers POSITION_NONE, so after setData swaps the channel list, a
 * data-set change notification makes the pager rebuild every page instead of keeping old fragments
 * at their slots.
 */
package com.news.sdk.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.news.sdk.dialog.INightModeView;
import com.news.sdk.fragment.NewsFragment;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.utils.Log;
import com.qq.e.ads.contentad.ContentAdData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Pager with one NewsFragment per position; the helper methods below reach fragments through the
 * list returned by getFragments().
 */
public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter implements INightModeView {
    private static final String TAG = "NewsFragmentPagerAdapter";
    private FragmentManager mFragmentManager;
    /**
     * Saved rows keyed by channel id; in this class getItem only reads it to log the size of one
     * entry.
     */
    private HashMap<Integer, ArrayList<ContentAdData>> mSaveNewsData;
    private List<ChannelItem> mChannelList;

    /**
     * Both the map and the channel list are kept by reference, so later changes the caller makes
     * to them show up in getCount, getItem and getPageTitle.
     */
    public NewsFragmentPagerAdapter(FragmentManager fm, HashMap<Integer, ArrayList<ContentAdData>> saveNewsData, ArrayList<ChannelItem> channelList) {
        super(fm);
        Log.v(TAG, "NewsFragmentPagerAdapter");
        this.mFragmentManager = fm;
        mSaveNewsData = saveNewsData;
        mChannelList = channelList;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragmentToDestroy = (Fragment) object;
        Log.v(TAG, "destroyItem@@@@@@@@@@@@@@@@@@@" + position);
        // Only fragments still in the list from getFragments() are passed to super.destroyItem;
        // any other object is left alone.
        if (mFragmentManager != null && mFragmentManager.getFragments().contains(fragmentToDestroy)) {
            Log.v(TAG, "destroyItem###############" + position);
            super.destroyItem(container, position, object);
        }
    }

    @Override
    public int getCount() {
        // The page count follows whatever list setData last supplied.
        return mChannelList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        int channelId = 0;
        // An index past the end makes get throw, and the catch then uses the last channel's id;
        // for example, position 5 with 3 channels builds the fragment for channel index 2.
        try {
            channelId = mChannelList.get(position).getId();
        } catch (Exception e) {
            channelId = mChannelList.get(mChannelList.size() - 1).getId();
        }
        Fragment newsFragment = NewsFragment.newInstance(channelId);
        // Logs the size of the saved entry for channelId, if mSaveNewsData holds one.
        ArrayList<ContentAdData> savedNews = mSaveNewsData.get(channelId);
        Log.v(TAG, "NewsFragmentPagerAdapter getItem mSaveNewsData.get(channelId) " + (savedNews == null ? "null" : String.valueOf(savedNews.size())));
        return newsFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With no channels, each page gets a placeholder title built from its position instead of
        // indexing the empty list.
        if (mChannelList.size() == 0) {
            return "标题" + position;
        } else {
            return mChannelList.get(position).getName();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int newPosition = position;
        // Without channels, fall back to the first page
        if (mChannelList.size() == 0) {
            newPosition = 0;
        }
        NewsFragment newsFragemnt = (NewsFragment) super.instantiateItem(container, newPosition);
        return newsFragemnt;
    }


    /**
     * Every fragment is checked, and each NewsFragment marked user-visible is asked to reload; an
     * exception from one fragment is printed and the loop moves on to the next.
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

    /**
     * Answers for the first user-visible NewsFragment found: true only when its list data is
     * non-null and non-empty. No manager, or no such fragment, gives false, and an exception from
     * one fragment is printed while the search continues.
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
     * Unlike the two methods above, this ignores the user-visible hint and resets every
     * NewsFragment the manager holds.
     */
    public void resetNewsListview() {
        if (mFragmentManager != null) {
            List<Fragment> fragments = mFragmentManager.getFragments();
            for (int i = 0; i < fragments.size(); i++) {
                try {
                    Fragment fragment = fragments.get(i);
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
     * Only the reference is replaced; the pager sees the new channels once it is notified of the
     * change.
     */
    public void setData(ArrayList<ChannelItem> channelList) {
        mChannelList = channelList;
    }

    @Override
    public void changeTheme() {

    }
}
