/*
 * Shows a scrolling feed of content items and ads fetched page by page from ContentAD, with
 * pull-down refresh and pull-up load-more driven by BGARefreshLayout. loadAD and reload both send
 * requests through one lazily created ContentAD, whose listener appends to or replaces
 * mNewsListData, the same list the adapter renders. After a successful load the listener posts
 * INITDATA to a main-looper handler, which notifies the adapter and ends the refresh and loading
 * indicators. The loadMore and reload flags block repeated load-more requests and decide whether
 * the next page replaces or extends the list. onCreate builds the adapter and fires the first
 * request before onCreateView creates any views, so the listener checks for a missing refresh
 * layout.
 */
package com.news.sdk.fragment;

import com.hp.news.sdk.fragment.NormalRefreshViewHolder;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.news.sdk.BaseApplication;
import com.news.sdk.R;
import com.news.sdk.adapter.NewsListAdapter;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.db.manager.NewsCacheManager;
import com.news.sdk.db.manager.NewsReadHistoryManager;
import com.news.sdk.dialog.INightModeView;
import com.news.sdk.utils.NetWorkUtils;
import com.news.sdk.utils.NewsItemDivider;
import com.news.sdk.utils.PreferanceUtil;
import com.news.sdk.utils.Statistics;
import com.hp.news.sdk.utils.ThreadPoolUtil;
import com.hp.news.sdk.view.NewNewsListView;
import com.qq.e.ads.ContentAdType;
import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.contentad.ContentAD;
import com.qq.e.ads.contentad.ContentAdData;
import com.qq.e.ads.contentad.ContentData;
import com.qq.e.ads.nativ.NativeMediaADData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh delegate so the layout's pull-down and pull-up gestures call back into
 * refresh and loadMore, and INightModeView so the host can ask it to restyle through changeTheme.
 */
public class NewsFragment extends BaseFragment  implements BGARefreshLayout.BGARefreshLayoutDelegate, INightModeView {
    private static final String TAG = "NewsFragment";
    /**
     * Bundle key written by newInstance and read back in onCreate; the field is static but not
     * final.
     */
    public static String CHANNEL_ID = "channel_id";
    public static String PTYPE = "ptype";
    public static String DEVICEID = "deviceid";
    /**
     * DELAY_MILLIS is how long the notify banner stays visible; DELAY_MILLIS1 is the wait before a
     * pull-down refresh actually reloads.
     */
    public static final int DELAY_MILLIS = 2000;
    public static final int DELAY_MILLIS1 = 1000;

    //未读信息提示文本
    private RelativeLayout notify_view;
    /**
     * Text inside notify_view, filled by updateNewsToast with a count or by noNewsToast with a
     * message.
     */
    private TextView notify_view_text;
    /**
     * Captured in onAttach, which runs before onCreate, so it is set by the time onCreate hands it
     * to the adapter.
     */
    private Activity activity;
    private RelativeLayout mRootView;
    private NewNewsListView mListView;

    /**
     * True while a load-more request is outstanding; loadMore returns early while it is set, and
     * every listener callback clears it.
     */
    private boolean loadMore = false;
    /**
     * Set only by reload; when a non-empty page arrives while it is set, the list is cleared first
     * so the page replaces the feed instead of extending it.
     */
    private boolean reload = false;
    private BGARefreshViewHolder mBGANormalRefreshViewHolder;
    private BGARefreshLayout mRefreshLayout;

    /**
     * Read from the arguments and also passed to ContentAD as the number of items to request per
     * page.
     */
    private int channel_id;
    private ArrayList<NewsItem> newsItemsFromDB;
    private boolean isFirstStart = true;
    private long timestamp;
    private NewsListAdapter mAdapter;
    /**
     * The one list the adapter renders; onCreate passes it by reference, so every change must be
     * followed by an adapter notify on the main thread.
     */
    private ArrayList<ContentAdData> mNewsListData = new ArrayList<>();
    private List<String> mTrackings = new ArrayList<>();
    /**
     * After a successful load this points at the contentAdDatas buffer itself; preLoadVideo walks
     * it.
     */
    private List<ContentAdData> contentAdDataList;

    private ContentAD contentAD;
    /**
     * Incremented before each loadAD request, so the first request asks for page 1; reload resets
     * it to 1.
     */
    private int pageNumber = 0;
    private NewsItemDivider mDividerDark, mDividerLight;
    /**
     * Set by resetNewsListview and cleared once scrolling becomes idle.
     */
    private boolean needScrollToPostion0 = false;


    public static final int AD_NATIVE_SHOW = 1;
    public static final int AD_NATIVE_DOWNLOAD = 2;
    /**
     * Message code handled by mHandler to refresh the adapter and hide the loading and no-network
     * views.
     */
    public static final int INITDATA = 10000;
    /**
     * Reused buffer cleared at the start of each load; mNewsListData keeps its own references
     * through addAll, so clearing the buffer does not empty the feed.
     */
    private List<ContentAdData> contentAdDatas = new ArrayList<>();


    private ContentAD.ContentADListener mContentADListener = new ContentAD.ContentADListener() {

        @Override
        public void onContentADLoaded(List<ContentAdData> list) {
            contentAdDatas.clear();
            for (ContentAdData item : list) {
                if (item.getType() == ContentAdType.INFORMATION) {
                    ContentData mItemData = (ContentData) item;
                    boolean isBigAd = mItemData.isBigPic();
                    int size = mItemData.getImages().size();
                    if (isBigAd || size == 1 || size == 3) {
                        contentAdDatas.add(item);

                    }
                    Log.v(TAG, "onContentADLoaded = " + contentAdDatas.size() + "; title = " + mItemData.getTitle() + "; image = " + mItemData.getImages().size());
                } else if (item.getType() == ContentAdType.AD) {
                    contentAdDatas.add(item);
                    Log.v(TAG, "ContentAdType.AD = ");

                }
            }
            // With at least one kept item, a pending reload shows the count banner and clears the
            // feed before the page is appended; then both flags are cleared, video ads start
            // preloading and INITDATA is posted.
            if (contentAdDatas.size() > 0) {
                if (reload) {
                    updateNewsToast(contentAdDatas.size());
                    loadMore = false;
                    reload = false;
                    mNewsListData.clear();
                }
                contentAdDataList = contentAdDatas;
                mNewsListData.addAll(contentAdDataList);
                //load finish
                loadMore = false;
                reload = false;
                preLoadVideo();
                mHandler.sendEmptyMessage(INITDATA);
            } else {
                // An empty page shows the no-more-news banner only when the fragment is attached
                // and its views exist.
                if (isAdded() && null != notify_view) {
                    noNewsToast(getString(R.string.no_more_news));
                }
                loadMore = false;
                reload = false;
                // The refresh layout is null until onCreateView runs, and the first request from
                // onCreate can finish before that.
                if (null == mRefreshLayout) {
                    return;
                }
                //load finish
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();

                Log.i(TAG, "NOADReturn");


            }
        }

        @Override
        public void onContentADError(ContentAdData contentAdData, int i) {
            Log.v(TAG, "onContentADError = " + contentAdData + " i =" + i);
            dismissLoadingView();
            loadMore = false;
            reload = false;
            if (null == mRefreshLayout) {
                return;
            }
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }

        @Override
        public void onNoContentAD(int i) {
            Log.v(TAG, "onNoContentAD = " + i);
            dismissLoadingView();
            loadMore = false;
            reload = false;
            if (null == mRefreshLayout) {
                return;
            }
            //load finish
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();

        }


        @Override
        public void onContentADStatusChanged(ContentAdData contentAdData) {
            Log.v(TAG, "onContentADStatusChanged = " + contentAdData);
        }

        @Override
        public void onADVideoLoaded(ContentAdData contentAdData) {
            Log.v(TAG, "onADVideoLoaded = " + contentAdData);
        }


    };


    /**
     * Bound to the main looper, so the adapter and view calls below run on the UI thread even when
     * the message is sent from a worker, as loadData does.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INITDATA) {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.endLoadingMore();
                    mRefreshLayout.endRefreshing();
                }
                dismissNoNetView();
                dismissLoadingView();
            }

        }
    };

    private NewsListAdapter.OnItemClickListener mOnItemClickListener = new NewsListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // The adapter position indexes mNewsListData directly, so list order must match the
            // rows; an INFORMATION item receives the click through onClick and an AD item through
            // onClicked.
            ContentAdData contentAdData = mNewsListData.get(position);
            if (contentAdData.getType() == ContentAdType.INFORMATION) {
                ContentData mItemData = (ContentData)contentAdData;
                mItemData.onClick(view);
            } else if (contentAdData.getType() == ContentAdType.AD) {
                NativeMediaADData mItemData = (NativeMediaADData)contentAdData;
                mItemData.onClicked(view);
            }

        }
    };

    /**
     * Collapses the row, then removes the entry at position when the animation ends; position must
     * still index that item after the 300 ms animation.
     */
    private void deleteNewsListItem(View view, final int position) {
        collapse(view, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mNewsListData.remove(position);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });


    }

    /**
     * Remaining-row threshold at which scrolling asks for the next page early.
     */
    private int minLeftItemCount = 10;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
            if (layoutMgr instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) layoutMgr;
                int totalItemCount = manager.getItemCount();
                int mlastVisibleItem = manager.findLastVisibleItemPosition();
                // load more when close to the end of the list
                if (mlastVisibleItem == layoutMgr.getItemCount() - 2) {
                    loadMore();
                } else if (totalItemCount > minLeftItemCount && mlastVisibleItem == totalItemCount - minLeftItemCount) {
                    loadMore();
                }
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Idle scrolling ends the scroll-to-top state set by resetNewsListview.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (needScrollToPostion0) {
                    needScrollToPostion0 = false;
                }
            }
        }
    };

    /**
     * Records a statistic, marks a load as pending and requests the next page; the flag stays set
     * until a listener callback clears it.
     */
    private void loadMore() {
        if (loadMore) {
            return;
        }
        Statistics.onEvent("news_upwardpull_refresh");
        loadMore = true;
        int size = mNewsListData.size();
        loadAD();
    }

    private void loadData() {
        // Only when the page is visible and the feed is empty; the worker only sends INITDATA,
        // which the handler then handles on the main thread.
        if (getUserVisibleHint()) {
            if (null != mNewsListData && mNewsListData.size() == 0) {
                ThreadPoolUtil.post(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessage(INITDATA);
                    }
                });
            }
        }
    }

    /**
     * On a Volley error, stops both indicators; when offline it shows a toast and, with an empty
     * feed, the no-network view; when online it shows a server-error banner only if the feed is
     * empty and the fragment attached.
     */
    Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError volleyError) {
            Log.v(TAG, "onErrorResponse ");
            dismissLoadingView();
            loadMore = false;
            //load finish
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();

            boolean netWorkAvailable = NetWorkUtils.getInstance().isAvailable(BaseApplication.getInstance());
            if (!netWorkAvailable) {

                if (isAdded()) {
                    Toast.makeText(BaseApplication.getInstance(), R.string.no_network, Toast.LENGTH_SHORT).show();
                }
                if (null != mNewsListData && mNewsListData.size() == 0) {
                    showNoNetView();
                }
            } else {
                if (null != mNewsListData && mNewsListData.size() == 0 && isAdded()) {
                    noNewsToast(getString(R.string.server_error));
                }
            }
        }
    };

    /**
     * Stores the channel id in the arguments Bundle, which onCreate reads back.
     */
    public static NewsFragment newInstance(int channel_id) {
        NewsFragment mNewsFragment = new NewsFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt(NewsFragment.CHANNEL_ID, channel_id);
        mNewsFragment.setArguments(mBundle);
        return mNewsFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Missing arguments or a missing key give channel 0.
        channel_id = (args != null) ? args.getInt(CHANNEL_ID, 0) : 0;
        mNewsListData.clear();
        // The adapter holds the same list and trackings objects, so later list changes show up in
        // it without rebinding.
        mAdapter = new NewsListAdapter(activity, mNewsListData, mTrackings);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
        Log.v("loadAD", "mNewsListData " + mNewsListData.size() + " ##" + "onCreate channel_id = " + channel_id + "loadAD pageNumber = " + pageNumber + "contentAdDatas"+ contentAdDatas.size());
        // The first page is requested here, before any view exists; its result is kept in the list
        // and shown once the views are bound.
        loadAD();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.news_fragment, null);
        mRootView = rootView.findViewById(R.id.root_newslistview);
        mRefreshLayout = rootView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setDelegate(this);

        // Refresh header and load-more footer backgrounds follow the theme before the holder is
        // attached to the layout.
        mBGANormalRefreshViewHolder = new NormalRefreshViewHolder(getActivity(), true);
        mDividerDark = new NewsItemDivider(getContext(), DividerItemDecoration.VERTICAL, getResources().getDrawable(R.drawable.divider_night));
        mDividerLight = new NewsItemDivider(getContext(), DividerItemDecoration.VERTICAL, getResources().getDrawable(R.drawable.divider));

        if (isNightModOn()) {
            mBGANormalRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.navigation_page_bg_dark);
            mBGANormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.navigation_page_bg_dark);
        } else {
            mBGANormalRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.white);
            mBGANormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.white);
        }

        mRefreshLayout.setRefreshViewHolder(mBGANormalRefreshViewHolder);
        mListView = rootView.findViewById(R.id.news_listView);
        mLoadingView = rootView.findViewById(R.id.detail_loading);
        mNoNetView = rootView.findViewById(R.id.detail_no_net);
        notify_view = rootView.findViewById(R.id.notify_view);
        notify_view_text = rootView.findViewById(R.id.notify_view_text);
        // The adapter gets the refresh layout as well as the list view.
        mAdapter.setRefreshLayout(mRefreshLayout);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(mAdapter);
        mListView.addOnScrollListener(mOnScrollListener);
        // Chooses between the spinner and the no-network view based on whether data has already
        // arrived.
        handlerLoadingView();
        changeTheme();
        return rootView;
    }

    /**
     * With an empty feed the spinner shows when the network is up, otherwise the no-network view;
     * a non-empty feed, for example a page that arrived before the views existed, just hides the
     * spinner.
     */
    private void handlerLoadingView() {
        if (null != mNewsListData && mNewsListData.size() == 0) {
            boolean netWorkAvailable = NetWorkUtils.getInstance().isAvailable(BaseApplication.getInstance());
            if (netWorkAvailable) {
                showLoadingView();
            } else {
                showNoNetView();
                dismissLoadingView();
            }
        } else {
            dismissLoadingView();
        }

    }

    @Override
    public void onDestroy() {
        // Drops pending INITDATA messages and delayed refresh runnables so they don't touch views
        // after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Replaces the feed and redraws; does nothing until onCreate has created the adapter.
     */
    public void setNewsItem(ArrayList<ContentAdData> newsItems) {
        if (null != mAdapter) {
            replaceNewsList(newsItems);
            mAdapter.notifyDataSetChanged();
            dismissLoadingView();
        }
    }

    /**
     * Replaces the contents without notifying the adapter, so the caller must redraw.
     */
    public void bindData(ArrayList<ContentAdData> newsItems) {
        replaceNewsList(newsItems);
    }

    private void replaceNewsList(ArrayList<ContentAdData> newsItems) {
        // Identity check: passing the fragment's own list, such as the one from getmNewsListData,
        // would otherwise clear it before copying and leave it empty.
        if (newsItems != mNewsListData) {
            mNewsListData.clear();
            mNewsListData.addAll(newsItems);
        }
    }

    /**
     * Returns the live list the adapter renders, not a copy.
     */
    public ArrayList<ContentAdData> getmNewsListData() {
        return mNewsListData;
    }

    public void startDetailsFragment(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("news_list", mNewsListData);
        bundle.putInt("news_position", position);
    }

    /**
     * Sets the list, banner, root and refresh header and footer colors for the current theme, adds
     * the matching divider, then lets the adapter restyle its rows.
     */
    @Override
    public void changeTheme() {
        if (isNightModOn()) {
            mListView.addItemDecoration(mDividerDark);
            mListView.setBackgroundColor(getResources().getColor(R.color.navigation_page_bg_dark));
            notify_view.setBackgroundResource(R.drawable.bg_notify_night);
            mRootView.setBackgroundResource(R.color.navigation_page_bg_dark);
            mBGANormalRefreshViewHolder.getRefreshHeaderView().setBackgroundResource(R.color.navigation_page_bg_dark);
            mBGANormalRefreshViewHolder.getLoadMoreFooterView().setBackgroundResource(R.color.navigation_page_bg_dark);
        } else {
            mListView.setBackgroundColor(getResources().getColor(R.color.white));
            notify_view.setBackgroundResource(R.drawable.bg_notify);
            mRootView.setBackgroundResource(R.color.white);
            mBGANormalRefreshViewHolder.getRefreshHeaderView().setBackgroundResource(R.color.white);
            mBGANormalRefreshViewHolder.getLoadMoreFooterView().setBackgroundResource(R.color.white);
            mListView.addItemDecoration(mDividerLight);
        }
        mAdapter.changeTheme();
    }

    /**
     * Constant false, so every theme choice in this class takes the light branch.
     */
    private boolean isNightModOn() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public boolean isNetAvailable() {
        return NetWorkUtils.getInstance().isAvailable(BaseApplication.getInstance());
    }


    /**
     * Jumps to the first row and marks the scroll-to-top state until scrolling is idle.
     */
    public void resetNewsListview() {
        Log.v(TAG, " @@@@resetNewsListview = 1 ");
        if (mListView != null) {
            Log.v(TAG, " #####resetNewsListview =2");
            mListView.scrollToPosition(0);
            needScrollToPostion0 = true;
        }
    }

    /**
     * Requests the next page to append: reload is cleared so the listener keeps existing items,
     * and ContentAD is created once from the stored app and position ids. From onCreate this asks
     * for page 1, and each later load-more asks for 2, 3 and so on.
     */
    public void loadAD() {
        Log.v("loadAD", "channel_id = " + channel_id + "loadAD pageNumber = " + pageNumber);
        reload = false;
        String posId = PreferanceUtil.getNewsId();
        if (contentAD == null) {
            String appId = PreferanceUtil.getAppId();
            contentAD = new ContentAD(getActivity(), appId, posId, mContentADListener);
        }
        pageNumber++;
        int adCount = channel_id;
        contentAD.setBrowserType(BrowserType.Inner);
        contentAD.loadAD(pageNumber, adCount, true);
    }


    /**
     * On its first call only, empties the feed and deletes the cached rows for this channel on a
     * worker thread.
     */
    private void updateDbAndNewsList() {
        if (isFirstStart) {
            mNewsListData.clear();
            ThreadPoolUtil.post(new Runnable() {
                @Override
                public void run() {
                    NewsCacheManager.getInstance().deleteByChannelId(channel_id);
                }
            });
            isFirstStart = false;
        }
    }

    /**
     * Formats the count into the update pattern and shows the banner for DELAY_MILLIS (2 s) before
     * hiding it again.
     */
    private void updateNewsToast(int count) {
        notify_view_text.setText(String.format(BaseApplication.getInstance().getString(R.string.ss_pattern_update),
                count));
        notify_view.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notify_view.setVisibility(View.GONE);
            }
        }, DELAY_MILLIS);
    }

    /**
     * Same banner as updateNewsToast, with a plain message instead of a count.
     */
    private void noNewsToast(String message) {
        notify_view_text.setText(message);
        notify_view.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notify_view.setVisibility(View.GONE);
            }
        }, DELAY_MILLIS);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        loadMore();
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        refresh();
        Statistics.onEvent("news_dropdown_refresh", channel_id + "");
    }

    /**
     * Scrolls to the top, then after 50 ms starts the animated refresh when online, which reaches
     * refresh through the delegate, or calls refresh directly when offline.
     */
    public void refreshNewsList() {
        resetNewsListview();
        refreshByAnimation();
    }

    private void refreshByAnimation() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNetAvailable()) {
                    mRefreshLayout.beginRefreshing();
                } else {
                    refresh();
                }
            }
        }, 50);
    }

    /**
     * Waits DELAY_MILLIS1 (1 s) on the main-looper handler before reloading.
     */
    private void refresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reload();
            }
        }, DELAY_MILLIS1);
    }

    /**
     * Starts preloading for each AD item in the latest page that is a video ad; other items are
     * skipped.
     */
    private void preLoadVideo() {
        if (null != contentAdDataList && !contentAdDataList.isEmpty()) {
            for (int i = 0; i < contentAdDataList.size(); i++) {
                ContentAdData object = contentAdDataList.get(i);
                if (object.getType() == ContentAdType.AD) {
                    NativeMediaADData mediaData = (NativeMediaADData) object;
                    if (((NativeMediaADData) mediaData).isVideoAD()) {
                        ((NativeMediaADData) mediaData).preLoadVideo();
                    }

                }
            }
        }
    }


    /**
     * Sets reload so the listener replaces the feed, and restarts paging at page 1; a later loadAD
     * continues from page 2.
     */
    private void reload() {
        //重新加载资讯数据
        reload = true;
        String posId = PreferanceUtil.getNewsId();
        if (contentAD == null) {
            String appId = PreferanceUtil.getAppId();
            contentAD = new ContentAD(getActivity(), appId, posId, mContentADListener);
        }
        pageNumber = 1;
        int adCount = channel_id;
        contentAD.setBrowserType(BrowserType.Inner);
        contentAD.loadAD(pageNumber, adCount, true);
    }

    /**
     * Shrinks the view from its measured height to 0 over 300 ms and hides it on the last frame; a
     * 200 px row at time 0.25 is 200 - 50 = 150 px.
     */
    private void collapse(final View v, Animation.AnimationListener listener) {
        final int originHeight = v.getMeasuredHeight();

        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    int height = originHeight - (int) (originHeight * interpolatedTime);
                    layoutParams.height = height;
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        if (listener != null) {
            animation.setAnimationListener(listener);
        }
        animation.setDuration(300);
        v.startAnimation(animation);
    }

    /**
     * Only when readState isn't 1: marks the item read, redraws, then writes the cached item and a
     * read-history row on a worker thread.
     */
    private void handlerReadNews(final NewsItem newsItem, long readState) {
        if (readState != 1) {
            newsItem.setRead(1);
            mAdapter.notifyDataSetChanged();

            ThreadPoolUtil.post(new Runnable() {
                @Override
                public void run() {
                    NewsCacheManager.getInstance().update(newsItem);
                    NewsReadHistoryManager.getInstance().insert(newsItem);
                }
            });
        }
    }
}
