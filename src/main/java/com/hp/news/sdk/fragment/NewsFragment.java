/*
 * Shows one news channel as a pull-to-refresh RecyclerView list, fetching pages through
 * NetInterfaceManager into mNewsListData, the list the adapter is built with. A pull-down or
 * refreshByAnimation leads to refresh(0), which requests page 0 after a one-second delay and hands
 * the result to onRefreshSuccess to replace the list. Scrolling near the end, or the load-more
 * footer, calls loadMore, which appends the next page index pi. The isLoading flag keeps refresh
 * and load-more from overlapping, and their success and error callbacks clear it. Item clicks open
 * details, deep links or downloads and fire click trackers, while BaseRealVisibleUtil reports
 * items that became really visible so their impression trackers are sent; for channel id 100 the
 * last refreshed page is saved to a file and shown first when the fragment becomes visible with an
 * empty list.
 */
package com.hp.news.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.bingoogolapple.refreshlayout.BGARefreshViewHolder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.hp.news.R;
import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.activity.DetailsActivity;
import com.hp.news.sdk.adapter.BaseRealVisibleUtil;
import com.hp.news.sdk.adapter.NewsListAdapter;
import com.hp.news.sdk.adapter.RealVisibleInterface;
import com.hp.news.sdk.bean.model.Article;
import com.hp.news.sdk.net.NetInterfaceManager;
import com.hp.news.sdk.utils.ADTraceUtil;
import com.hp.news.sdk.utils.AdUtil;
import com.news.sdk.utils.NetWorkUtils;
import com.hp.news.sdk.utils.NewsItemDivider;
import com.hp.news.sdk.utils.PreferanceUtil;
import com.hp.news.sdk.utils.ThreadPoolUtil;
import com.hp.news.sdk.utils.support.PlatformUtils;
import com.news.sdk.dialog.INightModeView;
import com.hp.news.sdk.view.NewNewsListView;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;

@SuppressWarnings("deprecation")
public class NewsFragment extends BaseFragment implements BGARefreshLayout.BGARefreshLayoutDelegate, INightModeView {
	/**
	 * Argument key holding the channel id; written by newInstance and read in onCreate and
	 * isRecommandChannel.
	 */
	public static String CHANNEL_ID = "channel_id";

	/**
	 * Message code that mHandler answers by hiding the no-net view, redrawing the list and closing
	 * both the refresh header and the load-more footer.
	 */
	public static final int INITDATA = 10000;
	/**
	 * Milliseconds the notify banner stays visible in noNewsToast and updateNewsToast before it is
	 * hidden again.
	 */
	public static final int DELAY_MILLIS = 2000;
	/**
	 * Milliseconds refresh waits after setting isLoading before it sends the page request.
	 */
	public static final int DELAY_MILLIS1 = 1000;
	private static final String TAG = "NewsFragment";
	public static String DEVICEID = "deviceid";
	public static String PTYPE = "ptype";
	/**
	 * Placeholder token in click tracking URLs; uploadFLReport swaps it for the device IMEI before
	 * sending.
	 */
	private static final String PHONE_IMEI = "PHONE_IMEI";

	private Activity activity;
	/**
	 * Set when a refresh or load-more starts and cleared by its callbacks; while true, loadMore
	 * and refresh return at once, so repeated scroll events send no duplicate requests.
	 */
	private boolean isLoading = false;
	/**
	 * Consumed by updateDbAndNewsList on the first successful refresh with data.
	 */
	private boolean isFirstStart = true;
	/**
	 * The adapter is constructed with this list, so refresh and load-more mutate it in place and
	 * then call notifyDataSetChanged; bindData and setNewsItem replace the field itself.
	 */
	private ArrayList<Article> mNewsListData = new ArrayList<>();
	private ArrayList<Article> newsItemsFromDB;

	public static final int AD_NATIVE_SHOW = 1;
	public static final int AD_NATIVE_DOWNLOAD = 2;
	private NewsListAdapter mAdapter;
	/**
	 * Passed to the adapter in onCreate.
	 */
	private List<String> mTrackings = new ArrayList<String>();
	private BGARefreshLayout mRefreshLayout;
	private int channel_id;
	private RelativeLayout mRootView;

	private BGARefreshViewHolder mBGANormalRefreshViewHolder;
	private NewNewsListView mListView;
	
	/**
	 * Set by resetNewsListview after jumping to the top and cleared once scrolling comes to rest.
	 */
	private boolean needScrollToPostion0 = false;
	private RelativeLayout notify_view;
	private TextView notify_view_text;
	/**
	 * The item most recently reported as really visible by the visibility callback.
	 */
	private Article  cacheArticle;
	private List<String> uploadRecode = new ArrayList<>();

	private NewsItemDivider mDividerDark;
	private NewsItemDivider mDividerLight;
	private int mNtype;
	private BaseRealVisibleUtil mBaseRealVisibleUtil;
	private View cacheView;
	private int lastVisiblePositon;

	private float cacheViewHeight;
	private int toolbarHeight;
	/**
	 * Page index sent with each request: refresh sets it to its argument, loadMore increments it
	 * first, and a load-more error decrements it so the next attempt asks for the same page.
	 */
	private int pi = 0;
	private long timestamp;
	private float density;
	private float screenHeight;
	private float cacheViewMiddleY;
	/**
	 * Besides INITDATA messages, this handler also runs the delayed runnables of refresh,
	 * refreshByAnimation and firstHandlerImpressionUrl.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == INITDATA) {
				dismissNoNetView();
				if (mAdapter != null) {
					mAdapter.notifyDataSetChanged();
					mRefreshLayout.endLoadingMore();
					if (mBGANormalRefreshViewHolder instanceof NormalRefreshViewHolder) {
						((NormalRefreshViewHolder)mBGANormalRefreshViewHolder).setHasError(false);
					}
					mRefreshLayout.endRefreshing();
				}
				dismissLoadingView();
			}
		}
	};
    
    /**
     * How many items may remain below the last visible one before the next page is fetched in
     * advance.
     */
    private int minLeftItemCount = 10;
	/**
	 * Triggers paging while the list scrolls and keeps real-visibility tracking current.
	 */
	private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			if (newState == RecyclerView.SCROLL_STATE_IDLE && needScrollToPostion0) {
				needScrollToPostion0 = false;
			}
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
				LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				int count = mLayoutManager.getItemCount();
				int lastVisiblePositon = mLayoutManager.findLastVisibleItemPosition();
				// Two triggers: with 30 items, seeing position 28 loads more; otherwise, with more
				// than 10 items, reaching exactly count - 10 (position 20 of 30) prefetches early.
				// Visibility is recalculated only in this else path, and a repeated trigger is
				// dropped by the isLoading check.
				if(lastVisiblePositon ==mLayoutManager.getItemCount() - 2){

					loadMore();

				} else {
					if (count > minLeftItemCount && lastVisiblePositon == count - minLeftItemCount) {
						loadMore();
					}
					// The utility may be null while firstHandlerImpressionUrl is rebuilding it.
					if (mBaseRealVisibleUtil == null) {
						return;
					}
					mBaseRealVisibleUtil.calculateRealVisible();
				}
			}
		}
	};

	/**
	 * Chooses how a tapped item opens; only items of type 200 look at their open type, all other
	 * types go to the details screen.
	 */
	private NewsListAdapter.OnItemClickListener mOnItemClickListener = new NewsListAdapter.OnItemClickListener() {
		private static final int  DEFAULT_LINK = 0;
		private static final int  DEEPLINK = 1;
		private static final int  DOWNLOAD_LINK = 2;

		@Override
		public void onItemClick(final View parent, int position) {

			final Article item = mNewsListData.get(position);
			if (item.getItemType() == 200 && item.getOpenType() == DEEPLINK) {

				if(item.getUrl()!=null && item.getUrl().contains("bsbrowser://novel/detail")){
					try {
						Intent intent = new Intent(parent.getContext() ,Class.forName("novel.ui.book.BookDetialActivity"));
						intent.putExtra("id",item.getUrl().replace("bsbrowser://novel/detail?id=",""));
						startActivity(intent);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				} else {
					try {
						// Clearing the explicit component and selector and adding the BROWSABLE
						// category leaves only activities that accept browsable links as targets;
						// NEW_TASK starts the target in its own task.
						Intent deeplink = Intent.parseUri(item.getUrl(), 0);
						deeplink.addCategory(Intent.CATEGORY_BROWSABLE);
						deeplink.setComponent(null);
						deeplink.setSelector(null);
						deeplink.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Check if app already installed
						if (deeplink.resolveActivity(parent.getContext().getPackageManager()) != null) {
							startActivity(deeplink);
						} else { // app not installed, show a hint

							//由于每个平台对应不同的名称和资源文件，给次赋值
							int resId = parent.getContext().getApplicationContext().getResources().getIdentifier("deeplink_err_string", "string", parent.getContext().getApplicationContext().getPackageName());

							Toast.makeText(parent.getContext(), parent.getContext().getApplicationContext().getString(resId), Toast.LENGTH_SHORT).show();
						}
					} catch (URISyntaxException e) {
						e.printStackTrace();
					}
				}
			} else if(item.getItemType() == 200 && item.getOpenType() == DEFAULT_LINK) {
				startDetailsActivity(item, position);
			} else if(item.getItemType() == 200 && item.getOpenType() == DOWNLOAD_LINK) {
				// Downloads are delegated to the host's interface and skipped when none is
				// registered.
				if (NewsApplication.getUcNewsInterface() != null) {
					NewsApplication.getUcNewsInterface().onUcLYdownloadAdClick(item.id, item.adName+".apk", item.url);
				}
			} else {
				startDetailsActivity(item, position);
			}
			// Runs after whichever branch handled the tap, so every click is logged with the
			// stored NTYPE value.
			ADTraceUtil.onUCNewsClickEvent(item.id, PreferanceUtil.getNoRecoveryInt("NTYPE"), item.getItemType());
		}
	};


	/**
	 * Shrinks v from its measured height to zero over 300 ms and sets it GONE on the last frame.
	 * With an initial height of 200 px, interpolatedTime 0.25 sets the height to 200 - 50 = 150.
	 */
	private void collapse(final View v, Animation.AnimationListener listener) {
		final int initialHeight = v.getMeasuredHeight();
		Animation anim = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					v.setVisibility(View.GONE);
				} else {
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
					v.requestLayout();
				}
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		if (null != listener) {
			anim.setAnimationListener(listener);
		}

		anim.setDuration(300);
		v.startAnimation(anim);
	}

	/**
	 * The item is removed only when the collapse animation ends, so its view stays in place while
	 * shrinking; position is fixed at call time.
	 */
	private void deleteNewsListItem(final View v, final int position) {
		collapse(v, new Animation.AnimationListener() {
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
	 * Runs 200 ms after a refresh so the new rows are laid out, then replaces the visibility
	 * utility with a fresh one, which clears the old visible tags so the new items can be reported
	 * again. Nothing happens when the fragment is hidden or no utility exists yet.
	 */
	private void firstHandlerImpressionUrl() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!getUserVisibleHint()) {
					return;
				}

				if (mBaseRealVisibleUtil != null) {
					mBaseRealVisibleUtil.release();
					mBaseRealVisibleUtil.clearRealVisibleTag();
					mBaseRealVisibleUtil = null;
					initVisibleUtil();
				}else {
					return;
				}
				mBaseRealVisibleUtil.calculateRealVisible();
			}
		}, 200);
	}

	/**
	 * Only for the visible recommend channel: the saved timestamp is read off the main thread, and
	 * a refresh runs unless the last one was at most 10 minutes ago. A gap of 5 minutes skips it;
	 * 11 minutes, or a timestamp in the future, refreshes.
	 */
	private void forceRefresh() {
		if (getUserVisibleHint() == false || isRecommandChannel() == false) {
			return;
		}
		new AsyncTask<Object, Object, Boolean>() {
			@Override
			protected Boolean doInBackground(Object... params) {
				boolean refresh = true;
				long lastTimeStr = PreferanceUtil.getNewsTimeStamp();
				long now = System.currentTimeMillis();
				if (now - lastTimeStr > 0 && now - lastTimeStr <= TimeUnit.MINUTES.toMillis(10)) {
					refresh = false;
				}
				return refresh;
			}

			@Override
			protected void onPostExecute(Boolean refresh) {
				super.onPostExecute(refresh);

				if (refresh) {
					refreshByAnimation();
				}
			}
		}.execute();
	}

	/**
	 * Compares the hot-launch timestamp with the last news timestamp and refreshes unless the
	 * launch came within 10 minutes after the news. Either stamp being 0 means no refresh; a
	 * launch 12 minutes later, or one not after the news stamp, refreshes.
	 */
	private void forceRefreshOnHotStart() {
		new AsyncTask<Object, Object, Boolean>() {
			@Override
			protected Boolean doInBackground(Object... params) {
				boolean isRefreshOnHotLaucher = false;
				if (getUserVisibleHint() == false) {
					return isRefreshOnHotLaucher;
				}
				if (PreferanceUtil.getHotLaucherNewsTimeStamp() == 0l) {
					return isRefreshOnHotLaucher;
				}
				long newsTimIeStamp = PreferanceUtil.getNewsTimeStamp();
				if (newsTimIeStamp == 0l) {
					return isRefreshOnHotLaucher;
				}
				long diff = PreferanceUtil.getHotLaucherNewsTimeStamp() - newsTimIeStamp;
                if (diff > 0 && diff <= TimeUnit.MINUTES.toMillis(10)) {
                    isRefreshOnHotLaucher = false;
                } else {
                    isRefreshOnHotLaucher = true;
                }
				return isRefreshOnHotLaucher;
			}

			@Override
			protected void onPostExecute(Boolean b) {
				super.onPostExecute(b);

				if (b) {
					refreshByAnimation();
				}
			}
		}.execute();
	}

	/**
	 * Decides the first loading state when the view is built: an empty list with network starts
	 * loading, an empty list without network shows the no-net view, and a filled list just closes
	 * any loading state.
	 */
	private void handlerLoadingView() {
		if (mNewsListData != null && mNewsListData.size() == 0) {
			if(NetWorkUtils.getInstance().isAvailable(NewsApplication.getInstance())) {
				// Builds whose platform channel contains this marker use the refresh header
				// instead of the separate loading view, here and in both branches below.
				if (PlatformUtils.getChannel() != null && PlatformUtils.getChannel().contains("heisha_news_tx")) {
					mRefreshLayout.beginRefreshing();
				} else {
					showLoadingView();
				}
			}else{
				showNoNetView();
				if (PlatformUtils.getChannel() != null && PlatformUtils.getChannel().contains("heisha_news_tx")) {
					mRefreshLayout.endLoadingMore();
					mRefreshLayout.endRefreshing();
				} else {
					dismissLoadingView();
				}
			}
        } else {
            if (PlatformUtils.getChannel() != null && PlatformUtils.getChannel().contains("heisha_news_tx")) {
                mRefreshLayout.endLoadingMore();
                mRefreshLayout.endRefreshing();
            } else {
                dismissLoadingView();
            }
        }
	}


	/**
	 * Derives the list area height from the display minus a 48 dp toolbar; at density 3 on a 1920
	 * px display that is 144 px and 1776 px.
	 */
	private void initHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int displayHeight = dm.heightPixels;
		density = dm.density;
		toolbarHeight = (int) (density * 48.0F);
		screenHeight = displayHeight - toolbarHeight;
	}

	/**
	 * Registers the list with a new visibility utility; each reported position past the end of the
	 * data is ignored, and any other sends that item's impression trackers and a show event.
	 */
	private void initVisibleUtil() {

		mBaseRealVisibleUtil = new BaseRealVisibleUtil();

		mBaseRealVisibleUtil.registerParentView(mListView, new RealVisibleInterface.OnRealVisibleListener() {
			@Override
			public void onRealVisible(int realVisiblePos) {
				com.hp.news.sdk.utils.Log.v("fanfansss123", "registerParentView aaaa" + realVisiblePos + "@" + mListView.hashCode());
				if (realVisiblePos >= mNewsListData.size()) {
					return;
				}
				cacheArticle = mNewsListData.get(realVisiblePos);
				showuploadAd(cacheArticle);
				if (cacheArticle != null) {
					ADTraceUtil.onUCNewsShowEvent(cacheArticle.id, PreferanceUtil.getNoRecoveryInt("NTYPE"), cacheArticle.itemType);
				}
			}
		});
	}

	/**
	 * The arguments are checked as well as the field because setUserVisibleHint can ask before
	 * onCreate has copied the channel id.
	 */
	private boolean isRecommandChannel() {
		boolean rec = false;
		if (channel_id == 100 || (getArguments() != null && getArguments().getInt(CHANNEL_ID, 0) == 100)) {
			rec = true;
		}
		return rec;
	}

	/**
	 * Requests the page after pi and appends it; the error path undoes the page increment and
	 * falls through to the shared error handling.
	 */
	private void loadMore() {
		Log.v("infoflow/ucnews","isLoading = " + isLoading);
		if (isLoading) {
            return;
        }
		isLoading  =true;
		pi++;
		NetInterfaceManager.getInstance().requestUCNewsList(channel_id, pi, new Response.Listener<List<Article>>() {
			@Override
			public void onResponse(List<Article> response) {
				dismissLoadingView();
				dismissNoNetView();
				// An empty page leaves the list unchanged and shows a notice; isAdded guards
				// getString, which needs an attached fragment.
				if (response == null || response.size() == 0) {
					if (isAdded()) noNewsToast(getString(R.string.newsdk_no_more_news));
				} else {
					mNewsListData.addAll(response);
					mAdapter.notifyDataSetChanged();
				}
				mRefreshLayout.endLoadingMore();
				isLoading = false;
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pi--;
				mErrorListener.onErrorResponse(error);
			}
		});
	}

	/**
	 * Stores the channel id in the arguments so it is kept when the fragment is recreated.
	 */
	public static NewsFragment newInstance(int channel_id) {
		NewsFragment fragment = new NewsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt(CHANNEL_ID, channel_id);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Does nothing before the views exist; otherwise shows the banner with text and hides it
	 * DELAY_MILLIS later.
	 */
	private void noNewsToast(String text) {
		if (notify_view_text == null || notify_view == null) return;
		notify_view_text.setText(text);
		notify_view.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				notify_view.setVisibility(View.GONE);
			}
		}, DELAY_MILLIS);
	}

	/**
	 * An empty response keeps the current list and only shows a notice; otherwise the list is
	 * replaced by the response, the new count is shown, impressions are re-measured and channel
	 * 100 stores the page on disk. In both cases the refresh UI is closed and isLoading cleared.
	 */
	private void onRefreshSuccess(List<Article> response) {
		if (response == null || response.size() == 0) {
			noNewsToast(NewsApplication.getInstance().getString(R.string.newsdk_no_update_news));
		} else {
			mNewsListData.clear();
			updateDbAndNewsList();
			// The list was cleared just above, so inserting at index 0 makes it hold exactly the
			// response.
			mNewsListData.addAll(0, response);
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
			if (notify_view != null) {
				updateNewsToast(response.size());
			}
			firstHandlerImpressionUrl();
			if (isRecommandChannel()) {
				ObjectOutputStream out = null;
				try {
					// Saved to the app's files directory under the same name setUserVisibleHint
					// reads from; a write failure is only printed, since the list in memory is
					// already updated.
					File tmpFile = new File(NewsApplication.getInstance().getFilesDir(), "obj_news");
					out = new ObjectOutputStream(new FileOutputStream(tmpFile));
					out.writeObject(response);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					closeQuietly(out);
				}
			}
		}
		// The refresh UI is touched only once the fragment has an activity and its views exist.
		if (activity != null && mRefreshLayout != null) {
			if (mBGANormalRefreshViewHolder instanceof NormalRefreshViewHolder) {
				((NormalRefreshViewHolder)mBGANormalRefreshViewHolder).setHasError(false);
			}
			mRefreshLayout.endRefreshing();
			dismissLoadingView();
			dismissNoNetView();
		}
		isLoading = false;
	}

	/**
	 * Sets isLoading before the delay so calls during the wait are dropped, and resets pi inside
	 * the runnable so paging restarts from num.
	 */
	private void refresh(final int num) {
		if (isLoading) {
            return;
        }
		isLoading = true;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pi = num;
				NetInterfaceManager.getInstance().requestUCNewsList(channel_id, pi, new Response.Listener<List<Article>>() {
					@Override
					public void onResponse(List<Article> response) {
						onRefreshSuccess(response);
					}
				}, mErrorListener);
			}
		}, DELAY_MILLIS1);
	}

	/**
	 * Shared by refresh and loadMore: clears isLoading, marks the header as failed and closes both
	 * loading states. Existing items are kept; the no-net view or a server error notice appears
	 * only when the list is empty.
	 */
	Response.ErrorListener mErrorListener = new Response.ErrorListener() {

		@Override
		public void onErrorResponse(VolleyError error) {
			Log.v(TAG, "onErrorResponse ");
			dismissLoadingView();
			isLoading = false;
			if (mBGANormalRefreshViewHolder instanceof NormalRefreshViewHolder) {
				((NormalRefreshViewHolder)mBGANormalRefreshViewHolder).setHasError(true);
			}
			if (mRefreshLayout != null) {
				mRefreshLayout.endRefreshing();
				mRefreshLayout.endLoadingMore();
				if (!NetWorkUtils.getInstance().isAvailable(NewsApplication.getInstance())) {
					// Only in the no-network case: the no-net view is shown when nothing is loaded
					// yet.
					isAdded();
					if (mNewsListData != null && mNewsListData.size() == 0) {
						showNoNetView();
					}
				} else {
					if (mNewsListData != null && mNewsListData.size() == 0) {
						if (isAdded()) {
							noNewsToast(getString(R.string.newsdk_server_error));
						}
					}
				}
			}
		}
	};

	/**
	 * After 50 ms, with network and a layout, beginRefreshing shows the header and reaches
	 * refresh(0) through the delegate callback; otherwise refresh(0) is called directly.
	 */
	private void refreshByAnimation() {

		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (isNetAvailable() && mRefreshLayout != null) {
					mRefreshLayout.beginRefreshing();
				} else {
					refresh(0);
				}
			}
		}, 50);
	}

	/**
	 * Sends the single impression URL on the calling thread and the URL array on the thread pool,
	 * where a parse or request failure is only logged.
	 */
	private void showuploadAd(final Article cacheArticle) {
		String impressionUrl = cacheArticle.showImpressionUrl;
		if (!TextUtils.isEmpty(impressionUrl)) {
			com.hp.news.sdk.utils.Log.v("fanfansss123:", "111show_impression_url" + impressionUrl);
			AdUtil.getInstance().adNativeTrackingRequest(impressionUrl);
		}
		ThreadPoolUtil.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (null != cacheArticle.ad_content_show_ad_url_array) {
						final JSONArray array = cacheArticle.ad_content_show_ad_url_array.getJSONArray();
						if (null != array && array.length() > 0) {
							com.hp.news.sdk.utils.Log.v("fanfansss123:", "222show_ad_url_array" + array);
							for (int j = 0; j < array.length(); j++) {
								String url = array.optString(j);
								AdUtil.getInstance().adNativeTrackingRequest(url);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					com.hp.news.sdk.utils.Log.v("fanfansss123:", "333show_ad_url_array" + e.toString());
				}
			}
		});
	}

	/**
	 * Opens the details screen with the article at position and slides it in from the right. Items
	 * of type 8 send their ad click trackers on the thread pool, others their article click
	 * trackers; every call ends with a click report.
	 */
	private void startDetailsActivity(final Article item, int position) {
		Intent intent = new Intent(activity, DetailsActivity.class);

		intent.putExtra("new_item", mNewsListData.get(position));
		startActivity(intent);
		activity.overridePendingTransition(R.anim.newsdk_slide_in_right, R.anim.newsdk_slide_out_left);
		if (item.itemType == 8) {
			ThreadPoolUtil.post(new Runnable() {
				@Override
				public void run() {
					uploadAd(item);
				}
			});
		} else {
			uploadFLReport(item);
		}
		NetInterfaceManager.getInstance().newsClickReport(channel_id, item);
	}

	/**
	 * Only the first successful refresh with data clears the list and clears isFirstStart; later
	 * calls do nothing.
	 */
	private void updateDbAndNewsList() {
		if (isFirstStart) {
			mNewsListData.clear();
			ThreadPoolUtil.post(new Runnable() {
				public void run() {
				}
			});
			isFirstStart = false;
		}
	}

	/**
	 * Toast提示
	 * 
	 * @param num
	 */
	private void updateNewsToast(int num) {
		// The caller checks notify_view for null first; the count fills the format pattern, so a
		// page of 12 items shows 12.
		notify_view_text.setText(String.format(NewsApplication.getInstance().getString(R.string.newsdk_ss_pattern_update), num));
		notify_view.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				notify_view.setVisibility(View.GONE);
			}
		}, DELAY_MILLIS);

	}

	/**
	 * Sends each URL of the item's click tracking array; a missing array is skipped and any
	 * failure is only logged.
	 */
	private void uploadAd(final Article item) {
		try {
			if (null != item.ad_content_click_ad_url_array) {
				final JSONArray array = item.ad_content_click_ad_url_array.getJSONArray();
				if (null != array && array.length() > 0) {
					Log.v("uploadAd", "ad_content_click_ad_url_array" + array);
					for (int j = 0; j < array.length(); j++) {
						String url = array.optString(j);
						AdUtil.getInstance().adNativeTrackingRequest(url);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("uploadAd", "ad_content_click_ad_url_array" + e.toString());
		}
	}

	private void uploadFLReport(Article item) {
		try {
			if (null != item.fl_article_content_click_url_array) {
				final JSONArray array = item.fl_article_content_click_url_array.getJSONArray();
				if (null != array && array.length() > 0) {
					Log.v("uploadFLReport", "fl_article_content_click_url_array" + array);
					for (int j = 0; j < array.length(); j++) {
						String url = array.optString(j);
						// A URL that contains the token gets it replaced by the IMEI before
						// sending; URLs without it are sent unchanged.
						if (!TextUtils.isEmpty(url) && url.contains(PHONE_IMEI)) {
							url = url.replace("PHONE_IMEI", PlatformUtils.getIMEI());
						}
						AdUtil.getInstance().adNativeTrackingRequest(url);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v("uploadFLReport", "fl_article_content_click_url_array" + e.toString());
		}
	}

	/**
	 * Replaces the field with the caller's list.
	 */
	public void bindData(ArrayList<Article> responseNewsItems) {
		mNewsListData = responseNewsItems;
	}

	@Override
	public void changeTheme() {
		com.hp.news.sdk.utils.Log.v("fanfansss","changeTheme 519 @@@@@@@@@@@@@@");
		if (isNightModOn()) {
			mListView.addItemDecoration(mDividerDark);
			mListView.setBackgroundColor(getResources().getColor(R.color.newsdk_navigation_page_bg_dark));
			notify_view.setBackgroundResource(R.drawable.newsdk_bg_notify_night);
			mRootView.setBackgroundResource(R.color.newsdk_navigation_page_bg_dark);
			mBGANormalRefreshViewHolder.getRefreshHeaderView().setBackgroundResource(R.color.newsdk_navigation_page_bg_dark);
			mBGANormalRefreshViewHolder.getLoadMoreFooterView().setBackgroundResource(R.color.newsdk_navigation_page_bg_dark);
		} else {
			mListView.setBackgroundColor(getResources().getColor(R.color.newsdk_white));
			notify_view.setBackgroundResource(R.drawable.newsdk_bg_notify);
			mRootView.setBackgroundResource(R.color.newsdk_white);
			mBGANormalRefreshViewHolder.getRefreshHeaderView().setBackgroundResource(R.color.newsdk_white);
			mBGANormalRefreshViewHolder.getLoadMoreFooterView().setBackgroundResource(R.color.newsdk_white);
			mListView.addItemDecoration(mDividerLight);
		}
		mAdapter.changeTheme();
	}

	/**
	 * Ignores null and prints any exception from close, so it can be called from finally blocks.
	 */
	public void closeQuietly(Closeable closeable) {
		try {
            if (closeable == null) {
                return;
            }
			closeable.close();
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public ArrayList<Article> getmNewsListData() {
		return mNewsListData;
	}
	
	public boolean isNetAvailable() {
		return NetWorkUtils.getInstance().isAvailable(NewsApplication.getInstance());
	}

	@Override
	public void onAttach(Activity activity) {
		this.activity = activity;
		super.onAttach(activity);
	}

	public void setNewsItem(ArrayList<Article> responseNewsItems) {
		mNewsListData = responseNewsItems;
	}

	// BGARefreshLayout.BGARefreshLayoutDelegate methods
	@Override
	public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
		// Pull-down always restarts from page 0.
		refresh(0);
	}

	@Override
	public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
		// Returning true tells the layout that loading more has started; loadMore ends it through
		// endLoadingMore.
		loadMore();
		return true;
	}


	// lifecycle

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The adapter is built here with the activity from onAttach and the current list, before
		// any view exists.
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		channel_id = args != null ? args.getInt(CHANNEL_ID, 0) : 0;
		mAdapter = new NewsListAdapter(activity, mNewsListData, mTrackings);
		mAdapter.setOnItemClickListener(mOnItemClickListener);
		initHeight();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The layout is inflated without a parent, so its root layout params from XML are not
		// applied.
		View root = LayoutInflater.from(getActivity()).inflate(R.layout.newsdk_fragment, null);
		mRootView = root.findViewById(R.id.root_newslistview);
		mRefreshLayout = root.findViewById(R.id.refreshLayout);
		mRefreshLayout.setDelegate(this);
		mBGANormalRefreshViewHolder = new NormalRefreshViewHolder(getActivity(), true);
		mDividerDark = new NewsItemDivider(this.getContext(), 1, getResources().getDrawable(R.drawable.newsdk_divider_night));
		mDividerLight = new NewsItemDivider(this.getContext(), 1, getResources().getDrawable(R.drawable.newsdk_divider));
		if (isNightModOn()) {
			mBGANormalRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.newsdk_navigation_page_bg_dark);
			mBGANormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.newsdk_navigation_page_bg_dark);
		} else {
			mBGANormalRefreshViewHolder.setLoadMoreBackgroundColorRes(R.color.newsdk_white);
			mBGANormalRefreshViewHolder.setRefreshViewBackgroundColorRes(R.color.newsdk_white);
		}
		mRefreshLayout.setRefreshViewHolder(mBGANormalRefreshViewHolder);

		mListView = root.findViewById(R.id.news_listView);
		mLoadingView = root.findViewById(R.id.detail_loading);

		mNoNetView = root.findViewById(R.id.detail_no_net);
		notify_view = root.findViewById(R.id.notify_view);
		notify_view_text = root.findViewById(R.id.notify_view_text);
		
		// The adapter receives the refresh layout before the list gets its layout manager and
		// adapter.
		mAdapter.setRefreshLayout(mRefreshLayout);
		mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mListView.setAdapter(mAdapter);
		mListView.addOnScrollListener(mOnScrollListener);
		
		// The visibility utility needs mListView, and handlerLoadingView needs the refresh layout
		// and both status views, so both run after the views are found.
		initVisibleUtil();

        handlerLoadingView();
		changeTheme();

		return root;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("infoflow/ucnews","onResume");
		// Each resume checks whether a hot launch should refresh the list.
		forceRefreshOnHotStart();
	}

	/**
	 * Always reports day mode.
	 */
	private boolean isNightModOn() {
		return false;
	}

	/**
	 * Jumps to the top before starting an animated refresh.
	 */
	public void refreshNewsList() {
		resetNewsListview();
		refreshByAnimation();
	}
	
	/**
	 * Before onCreateView the list is null and nothing happens.
	 */
	public void resetNewsListview() {
		Log.v(TAG, " @@@@resetNewsListview = 1 ");
		if (mListView != null) {
			Log.v(TAG, " #####resetNewsListview =2");
			mListView.scrollToPosition(0);
			needScrollToPostion0 = true;
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (getUserVisibleHint() && mNewsListData.size() == 0) {
			Log.v("infoflow/ucnews","setUserVisibleHint");
			if (isRecommandChannel()) {
				ObjectInputStream in = null;
				try {
					File tmpFile = new File(NewsApplication.getInstance().getFilesDir(), "obj_news");
					if (tmpFile.exists()) {
						in = new ObjectInputStream(new FileInputStream(tmpFile));
						List<Article> o = (List<Article>) in.readObject();
						if (o != null && o.size() > 0) {
							onRefreshSuccess(o);
							forceRefresh();
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					closeQuietly(in);
				}
			}
			refresh(0);
		}
	}

	public void startDetailsFragment(int pos) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("news_list", mNewsListData);
		bundle.putInt("news_position", pos);
	}

}
