/*
 * Hosts the news home screen: a sliding tab strip bound to a CustomViewPager. The pager's
 * NewsFragmentPagerAdapter receives the channel list and a map of ad data for each channel. The
 * constructor inflates the layout, finds the views, builds the adapter and loads the selected
 * channels 250 ms later. Both the local load and the network channel request post UPDATA to
 * mHandler, which re-reads the selected channels and passes them to updateChannelItems. A result
 * from the channel picker also reaches updateChannelItems, which keeps the reader on the same
 * channel across list changes.
 */
package com.news.sdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.news.sdk.R;
import com.news.sdk.activity.ChannelActivity;
import com.news.sdk.adapter.NewsFragmentPagerAdapter;
import com.news.sdk.db.manager.ChannleManager;
import com.news.sdk.dialog.INightModeView;
import com.news.sdk.net.NetInterfaceManager;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.news.sdk.net.request.ChannelListRequest;
import com.hp.news.sdk.utils.Log;
import com.news.sdk.utils.PreferanceUtil;
import com.news.sdk.utils.Statistics;
import com.qq.e.ads.contentad.ContentAdData;

import java.util.ArrayList;
import java.util.HashMap;

public class BrowserNewsMainView extends FrameLayout implements INightModeView, OnTabSelectListener {
    public static final String TAG = "NewsMainView";

    /**
     * Delay before updateTextSize refreshes the pages.
     */
    public static final int DELAY_MILLIS = 20;
    /**
     * Request code for the channel picker. onActivityResult applies the result only when this code
     * arrives together with CHANNEL_RESULT.
     */
    public static final int CHANNEL_REQUEST = 1;
    public static final int CHANNEL_RESULT = 210;

    private SlidingTabLayout mTabLayout;
    private NewsFragmentPagerAdapter mAdapetr;
    private ImageView mPickChannel;
    private ViewGroup mCenterLayout;
    private RelativeLayout mChannellayout;
    private LayoutInflater inflater;
    private FragmentActivity mActivity;

    private CustomViewPager mViewPager;
    private View mView;

    private Fragment mFragment;

    /**
     * Channels currently shown, in tab order. updateChannelItems reads the old order from this
     * list before replacing its contents.
     */
    private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();

    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    private final int UPDATA = 1;
    /**
     * Built without a Looper argument, so it handles messages on the thread that constructs the
     * view. Each UPDATA re-reads the selected channels from ChannleManager instead of carrying a
     * list in the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == UPDATA) {
                ArrayList<ChannelItem> list = (ArrayList<ChannelItem>) ChannleManager.getInstance().selectSelectedChannels();
                updateChannelItems(list);
            }
        }
    };

    /**
     * One ad data list for each channel id, handed to the adapter at construction. Entries are
     * created before a channel reaches the adapter.
     */
    public HashMap<Integer, ArrayList<ContentAdData>> mSaveNewsData = new HashMap<Integer, ArrayList<ContentAdData>>();

    public BrowserNewsMainView(FragmentActivity context) {
        super(context);
        init(context);
    }

    private void init(FragmentActivity context) {
        mActivity = context;
        inflater = LayoutInflater.from(context);
        // Inflated without a parent; initView then adds it as a child of this view.
        mView = inflater.inflate(R.layout.browser_toutiao_fragment_layout, null);
        initView(mView);
    }

    private void initColumnData() {

        // clear empties the list object the adapter received in initData before the field is
        // pointed at the list from ChannleManager. The cast requires that result to be an
        // ArrayList.
        userChannelList.clear();
        userChannelList = (ArrayList<ChannelItem>) ChannleManager.getInstance().selectSelectedChannels();
        for (int i = 0; i < userChannelList.size(); i++) {
            mSaveNewsData.put(userChannelList.get(i).getId(), new ArrayList<ContentAdData>());
        }

        // The first UPDATA shows the locally stored channels at once. The callback sends another
        // one after the network request reports an update.
        mHandler.sendEmptyMessage(UPDATA);
        NetInterfaceManager.getInstance().requestChannelList(null, new ChannelListRequest.UpdataCallback() {
            @Override
            public void updata() {
                mHandler.sendEmptyMessage(UPDATA);
            }
        });
    }

    private void initData() {
        // initView must have set mViewPager and mTabLayout before this runs. userChannelList is
        // still empty at this point.
        mAdapetr = new NewsFragmentPagerAdapter(mActivity.getSupportFragmentManager(), mSaveNewsData, userChannelList);
        mViewPager.setOffscreenPageLimit(DEFAULT_OFFSCREEN_PAGES);
        mViewPager.setAdapter(mAdapetr);
        /**
         * 设置监听
         */
        mViewPager.addOnPageChangeListener(mPageListener);
        mTabLayout.setViewPager(mViewPager);
        // Channels load 250 ms after the adapter is in place, through mView's message queue.
        mView.postDelayed(new Runnable() {
            @Override
            public void run() {
                initColumnData();
            }
        }, 250);
    }

    /**
     * With a fragment bound, the picker is started from that fragment so the result goes to it.
     * Returns this for chaining.
     */
    public BrowserNewsMainView bindFragment(Fragment fragment) {
        mFragment = fragment;
        return this;
    }

    public void onCreate(Bundle bundle) {
    }

    /**
     * Only the page listener is detached here.
     */
    public void onDestroy() {
        mViewPager.removeOnPageChangeListener(mPageListener);
    }

    private void initView(View view) {
        mChannellayout = view.findViewById(R.id.channel_layout);
        mCenterLayout = view.findViewById(R.id.toutiao_layout);
        mViewPager = view.findViewById(R.id.main_viewpager);
        mTabLayout = view.findViewById(R.id.slidingTabLayout);
        mPickChannel = view.findViewById(R.id.more_channel);

        mPickChannel.setOnClickListener(mClickListener);
        // Views are looked up in the inflated tree first, because initData depends on them.
        addView(mView);

        initData();
    }

    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mViewPager.setCurrentItem(position);

            // Logs the selected channel's id; this is skipped while the list is empty.
            if (userChannelList != null && userChannelList.size() > 0)
                Statistics.onEvent("channal_show", "" + userChannelList.get(position).getId());
        }
    };

    private OnClickListener mClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.more_channel) {
                Intent intent = new Intent(mActivity, ChannelActivity.class);
                if (null != mFragment) {
                    // The slide animation is applied right after starting the picker, on the
                    // fragment's activity or on the bound activity.
                    mFragment.startActivityForResult(intent, CHANNEL_REQUEST);
                    mFragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    Log.v(TAG, "fragment is null, Activity receive the result @@@@@@@@@@@@@@");
                    mActivity.startActivityForResult(intent, CHANNEL_REQUEST);
                    mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
                Statistics.onEvent("channel_edit_click");
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must match. The new list is read from the "user_select" extra.
        if (requestCode == CHANNEL_REQUEST && resultCode == CHANNEL_RESULT) {
            ArrayList<ChannelItem> newChannels = (ArrayList<ChannelItem>) data.getSerializableExtra("user_select");
            updateChannelItems(newChannels);
        }

    }

    /**
     * Always false, so changeTheme always applies the transparent tab strip and the white channel
     * bar. Any exception in changeTheme is swallowed.
     */
    private boolean isNightModOn() {
        return false;
    }

    @Override
    public void changeTheme() {
        try {
            mAdapetr.changeTheme();
            if (isNightModOn()) {
                mTabLayout.setBackgroundColor(this.getResources().getColor(R.color.news_top_view_bg_night));
                mChannellayout.setBackgroundColor(this.getResources().getColor(R.color.news_top_view_bg_night));

            } else {
                mTabLayout.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                mChannellayout.setBackgroundColor(this.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
        }
    }

    public View getChannelTitle() {
        return mChannellayout;
    }

    public View getChannelViewPager() {
        return mViewPager;
    }

    /**
     * 更新栏目列表
     *
     * @param newChannels
     */
    private void updateChannelItems(ArrayList<ChannelItem> newChannels) {
        // Keeps the user on the same channel after the list changes, matching by id rather than by
        // position. Nothing happens before the adapter exists. With an empty current list there is
        // no channel to keep, so the first position is used.
        if (mAdapetr == null)
            return;
        int currentPosition = mViewPager.getCurrentItem();
        // A position past the end of the list falls back to the first channel.
        if (currentPosition >= userChannelList.size())
            currentPosition = 0;
        ChannelItem currentItem = userChannelList.size() == 0 ? null : userChannelList.get(currentPosition);// 以id寻找当前位置

        int nextPos = -1;
        for (int i = 0; i < newChannels.size(); i++) {
            ChannelItem newItem = newChannels.get(i);
            // Adds an empty ad list for any new channel id, so the adapter finds an entry for it.
            if (!mSaveNewsData.containsKey(newItem.getId()))
                mSaveNewsData.put(newItem.getId(), new ArrayList<ContentAdData>());

            if (currentItem != null && currentItem.getId() == newItem.getId())
                nextPos = i;

        }

        // Example: the current list is [A, B, C] on position 2 (C). A new list [C, A] finds C at
        // 0. A new list [A, B] lacks C, so position 2 is clamped to size - 1 = 1.
        if (nextPos == -1)
            try {
                nextPos = currentPosition;
                if (currentPosition > newChannels.size() - 1)
                    nextPos = newChannels.size() - 1;
            } catch (Exception e) {
            }

        // Refills the existing list object instead of replacing it, then gives the adapter the new
        // list.
        userChannelList.clear();
        userChannelList.addAll(newChannels);
        mAdapetr.setData(newChannels);
        updateView(nextPos);
    }

    /**
     * Rebinds the tab strip to the pager so its tabs follow the updated adapter, then notifies the
     * adapter and moves to the chosen page.
     */
    private void updateView(int position) {
        if (mAdapetr == null)
            return;
        if (mTabLayout == null)
            return;
        mTabLayout.setViewPager(mViewPager);
        mAdapetr.notifyDataSetChanged();
        mViewPager.setCurrentItem(position);
    }

    public CustomViewPager getViewPage() {
        return mViewPager;
    }

    public void resetNewsListview() {
        if (mAdapetr != null)
            mAdapetr.resetNewsListview();
    }

    public boolean isLoaded() {
        if (mAdapetr != null)
            return mAdapetr.isLoaded();
        return false;
    }

    public void refreshNewsList() {
        if (mAdapetr != null)
            mAdapetr.refreshNewsList();

    }

    /**
     * Does nothing before the pager exists; otherwise it toggles the pager's swipe flag.
     */
    public void setAllowScorll(boolean allow) {
        if (mViewPager == null)
            return;
        if (allow)
            mViewPager.allowScorll();
        else
            mViewPager.notAllowScorll();
    }

    /**
     * Runs only when the font-size flag is set, and clears the flag afterwards even with no
     * adapter. Repeated calls therefore do nothing until the flag is set again. The page refresh
     * waits DELAY_MILLIS, 20 ms.
     */
    public void updateTextSize() {
        if (!PreferanceUtil.getNoRecoveryBoolean("setting_font_size_change", false))
            return;
        if (mAdapetr != null) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapetr.notifyDataSetChanged();
                }
            }, DELAY_MILLIS);
        }
        PreferanceUtil.setNoRecoveryBoolean("setting_font_size_change", false);
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

}
