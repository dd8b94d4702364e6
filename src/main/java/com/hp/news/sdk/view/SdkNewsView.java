/*
 * Shows news channels as a sliding tab strip over a view pager, each page backed by an article
 * list keyed by channel id. Construction inflates the layout, binds its views, loads the selected
 * channels from ChannleManager, creates an empty article list for each channel, builds the pager
 * adapter and links the tab strip. Two paths lead into updateChannelItems, which swaps in a new
 * channel order and keeps the current channel selected where it still exists. The first path is a
 * remote channel-list callback, which posts UPDATA to the handler. The second is the channel
 * editor's result, which arrives through onActivityResult. The host must forward onActivityResult
 * and call onDestroy.
 */
package com.hp.news.sdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.hp.news.R;
import com.news.sdk.dialog.INightModeView;
import com.news.sdk.view.CustomViewPager;
import com.hp.news.sdk.activity.ChannelActivity;
import com.hp.news.sdk.adapter.NewsFragmentPagerAdapter;
import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.db.manager.ChannleManager;
import com.hp.news.sdk.net.NetInterfaceManager;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.net.request.ChannelListRequest;
import com.hp.news.sdk.utils.PreferanceUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SdkNewsView extends FrameLayout implements OnTabSelectListener,
    INightModeView {
  public static final String TAG = "NewsMainView";
  public static final int CHANNEL_REQUEST = 1;

  public static final int CHANNEL_RESULT = 210;
  public static final int DELAY_MILLIS = 20;
  private ImageView mPickChannel;
  private CustomViewPager mViewPager;
  private RelativeLayout mChannellayout;
  private int theme;
  private SlidingTabLayout mTabLayout;
  /**
   * Article lists keyed by channel id, handed to the adapter at construction; entries are only
   * added here, never removed, so channels dropped from the list keep their data.
   */
  public HashMap<Integer, ArrayList<Article>> mSaveNewsData = new HashMap<Integer, ArrayList<Article>>();
  private FragmentActivity mActivity;
  /**
   * Channel order, index-aligned with pager pages; after the adapter is built it is only changed
   * in place, so the same object stays shared.
   */
  private ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
  private NewsFragmentPagerAdapter mAdapetr;
  private LayoutInflater inflater;

  /**
   * Message code posted when the remote channel-list request reports an update.
   */
  private final int UPDATA = 1;

  /**
   * Created with no looper argument, so it is bound to the constructing thread's looper and the
   * channel refresh runs there.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {

      switch (msg.what) {
      case UPDATA:
        // The local list shadows the field; updateChannelItems copies it into the field.
        ArrayList<ChannelItem> userChannelList = (ArrayList<ChannelItem>) ChannleManager
            .getInstance().selectSelectedChannels();
        updateChannelItems(userChannelList);
        break;
      }
    }
  };

  private ViewGroup mCenterLayout;
  private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
        int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
      mViewPager.setCurrentItem(position);
      // 上报频道点击

      if (userChannelList != null && userChannelList.size() > 0) {
        NetInterfaceManager.getInstance().channelClickTrackingRequest(
            userChannelList.get(position).getId());
      }

    }
  };

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    public void onClick(View v) {

      if (v.getId() == R.id.more_channel_wrapper) {
        // 请求改变频道
        Intent intent = new Intent(mActivity, ChannelActivity.class);

        // With a bound fragment the result goes to that fragment, which must pass it on to
        // onActivityResult here; otherwise the activity receives it.
        if (mFragment != null) {
          mFragment.startActivityForResult(intent, CHANNEL_REQUEST);
          mFragment.getActivity().overridePendingTransition(
              R.anim.newsdk_slide_in_right, R.anim.newsdk_slide_out_left);
        } else {
          Log.v(TAG,
              "fragment is null, Activity receive the result @@@@@@@@@@@@@@");
          mActivity.startActivityForResult(intent, CHANNEL_REQUEST);
          mActivity.overridePendingTransition(R.anim.newsdk_slide_in_right,
              R.anim.newsdk_slide_out_left);
        }
      }
    }
  };
  private View mView;
  private Fragment mFragment;

  private void initColumnData() {
    userChannelList.clear();
    userChannelList = (ArrayList<ChannelItem>) ChannleManager.getInstance()
        .selectSelectedChannels();
    // Seeds an empty list per channel id so the adapter finds an entry for every page.
    for (int i = 0; i < userChannelList.size(); i++) {
      mSaveNewsData.put(userChannelList.get(i).getId(), new ArrayList<Article>());
    }
    // The callback carries no data; the handler reads the selected channels again from
    // ChannleManager.
    NetInterfaceManager.getInstance().requestChannelList(null,
        new ChannelListRequest.UpdataCallback() {

          @Override
          public void updata() {
            mHandler.sendEmptyMessage(UPDATA);
          }
        });
  }

  /**
   * Detaches the listener added in initData.
   */
  public void onDestroy() {
    mViewPager.removeOnPageChangeListener(mPageListener);
  }

  @Override
  public void onTabReselect(int position) {

  }

  @Override
  public void onTabSelect(int position) {
  }

  /**
   * Requires a FragmentActivity because the adapter uses its support fragment manager.
   */
  public SdkNewsView(FragmentActivity activity) {
    super(activity);
    init(activity);
  }

  private void init(FragmentActivity activity) {
    mActivity = activity;
    inflater = LayoutInflater.from(mActivity);
    // Inflated without a parent; initView then attaches it with addView.
    mView = inflater.inflate(R.layout.newsdk_browser_toutiao_fragment_layout,
        null);
    this.initView(mView);
  }

  /**
   * initColumnData must run first so the channel list and article map are filled before the
   * adapter is built from them.
   */
  private void initData() {
    initColumnData();
    mAdapetr = new NewsFragmentPagerAdapter(mActivity.getSupportFragmentManager(),
        this.mSaveNewsData, userChannelList);

    mViewPager.setOffscreenPageLimit(0);
    mViewPager.setAdapter(mAdapetr);
    mViewPager.addOnPageChangeListener(mPageListener);
    // Linked after setAdapter, since the tab strip builds its tabs from the pager's adapter.
    mTabLayout.setViewPager(mViewPager);

  }

  private void initView(View mView) {
    mChannellayout = mView.findViewById(R.id.channel_layout);
    mCenterLayout = mView.findViewById(R.id.toutiao_layout);

    mViewPager = mView.findViewById(R.id.main_viewpager);
    mTabLayout = mView.findViewById(R.id.slidingTabLayout);

    mPickChannel = mView.findViewById(R.id.more_channel);


    mView.findViewById(R.id.more_channel_wrapper).setOnClickListener(
            mClickListener);

    addView(mView);
    // Runs after the views are bound because initData uses mViewPager and mTabLayout.
    initData();
  }

  private boolean isNightModOn() {
    return false;
  }

  public boolean isLoaded() {
    // Reports false until the adapter exists.
    return mAdapetr != null ? mAdapetr.isLoaded() : false;
  }

  /**
   * Needs the adapter; before initData it returns without changing anything. It also adds empty
   * article lists for new ids. Example: old order [A,B,C] showing B, new order [D,B,A]; B is found
   * at index 1, so page 1 is shown.
   */
  private void updateChannelItems(
      ArrayList<ChannelItem> userChannelListSelected) {

    if (mAdapetr == null) {
      return;
    }

    int selectPosition = -1;
    int click_pos = mViewPager.getCurrentItem();

    // A current page beyond the old list falls back to the first channel.
    if (click_pos >= userChannelList.size()) {
      click_pos = 0;
    }

    ChannelItem click_item = userChannelList.get(click_pos);
    for (int index = 0; index < userChannelListSelected.size(); index++) {
      ChannelItem channel = userChannelListSelected.get(index);

      if (!mSaveNewsData.containsKey(channel.getId())) {
        mSaveNewsData.put(channel.getId(), new ArrayList<Article>());
      }
      // The loop does not stop at a match, so with duplicate ids the last matching index wins.
      if (click_item.getId() == channel.getId()) {

        selectPosition = index;
      }
    }

    // When no match is found, the old index is reused, clamped to the new list's last
    // entry. With old page 5 and three new channels, page 2 is shown.
    if (selectPosition == -1) {
      try {

        // With an empty new list, size() - 1 is -1, so -1 becomes the selected position.
        if (click_pos > userChannelListSelected.size() - 1) {
          click_pos = userChannelListSelected.size() - 1;
        }
        selectPosition = click_pos;

      } catch (Exception e) {
      }

    }

    // Refilled in place rather than reassigned, so the page listener's index lookup sees the new
    // order.
    userChannelList.clear();
    userChannelList.addAll(userChannelListSelected);

    // The adapter receives the new list object itself, not userChannelList.
    mAdapetr.setData(userChannelListSelected);
    updateView(selectPosition);
  }

  private void updateView(int selectPosition) {
    if (mAdapetr == null) {
      return;
    }
    mAdapetr.notifyDataSetChanged();
    // The tab strip is relinked so its titles match the new channel order before the page is
    // selected.
    mTabLayout.setViewPager(mViewPager);
    mViewPager.setCurrentItem(selectPosition);
  }

  public int getTheme() {
    return theme;
  }

  public SdkNewsView bindFragment(Fragment fragment) {
    mFragment = fragment;
    return this;
  }

  public void onActivityResult(int reqCode, int resultCode,
      final android.content.Intent data) {

    // Only CHANNEL_REQUEST with CHANNEL_RESULT is handled; the new order is read from the
    // "user_select" extra.
    switch (reqCode) {
    case CHANNEL_REQUEST:
      if (resultCode == CHANNEL_RESULT) {
        ArrayList<ChannelItem> userChannelListSelected = (ArrayList<ChannelItem>) data
            .getSerializableExtra("user_select");

        updateChannelItems(userChannelListSelected);
      }
    }
  }

  @Override
  public void changeTheme() {
    // The adapter updates first; isNightModOn returns false, so the else branch always applies:
    // transparent tab strip and white channel bar.
    this.mAdapetr.changeTheme();
    if (isNightModOn()) {
      mTabLayout.setBackgroundColor(this.getResources().getColor(
          R.color.newsdk_news_top_view_bg_night));
      mChannellayout.setBackgroundColor(this.getResources().getColor(
          R.color.newsdk_news_top_view_bg_night));
    } else {

      mTabLayout.setBackgroundColor(this.getResources().getColor(
              R.color.newsdk_transparent));
      mChannellayout.setBackgroundColor(this.getResources().getColor(
          R.color.newsdk_white));
    
    }
  }

  public View getChannelTitle() {

    return mChannellayout;
  }

  public View getChannelViewPager() {

    return mViewPager;
  }

  public void setAllowScorll(boolean enable) {
    // Does nothing if the pager was never bound.
    if (mViewPager == null)
      return;

    if (enable) {
      mViewPager.allowScorll();
    } else {
      mViewPager.notAllowScorll();
    }
  }

  public void resetNewsListview() {

    if (mAdapetr != null) {
      mAdapetr.resetNewsListview();
    }
  }

  public void refreshNewsList() {
    if (mAdapetr != null) {
      mAdapetr.refreshNewsList();
    }
  }

  public CustomViewPager getViewPage() {
    return mViewPager;
  }

  public void updateTextSize() {

    // Acts only once per set flag: it returns early while the flag is false and clears it at the
    // end, even when there is no adapter.
    if (!PreferanceUtil.getNoRecoveryBoolean(
        "setting_font_size_change", false)) {
      return;
    }

    if (mAdapetr != null) {
      // The handler is bound to the calling thread's looper and refreshes the pages DELAY_MILLIS
      // (20 ms) later.
      new Handler().postDelayed(new Runnable() {
        public void run() {
          mAdapetr.notifyDataSetChanged();
        }
      }, DELAY_MILLIS);
    }
    PreferanceUtil.setNoRecoveryBoolean(
        "setting_font_size_change", false);
  }

  public void setTheme(int theme) {
    this.theme = theme;

  }

  public void onCreate(Bundle bundle) {
  }

}
