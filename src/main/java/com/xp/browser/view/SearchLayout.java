/*
 * Builds the home page search header: it inflates the search layout into itself and routes clicks
 * on the search icon, buttons, hot word, top text and background to one listener. It then shows a
 * background image or hides itself. init registers this view with HotWordsManager for hot words
 * and with SiteDataManager for background data, so onDestroy must be called to undo both. Hot
 * words are shown one at a time from a cached list, with hotWordIndex choosing which one and
 * wrapping to the start near the end of the list.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zxing.activity.CaptureActivity;
import com.xp.browser.R;
import com.xp.browser.activity.WeatherChooseActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.data.AdCard;
import com.xp.browser.model.data.NewsChannel;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.HotWordsManager;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.ItemTracker;
import com.xp.browser.utils.SiteDataManager;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.ThreadUtils;
import com.xp.browser.utils.UrlUtils;

import java.util.List;

public class SearchLayout extends LYFrameLayout implements SiteDataManager.SiteDataListener {

    private static final int MIN_HOT_WORD_COUNT = 1;
    private static final int HOT_WORD_STEP = 4;
    private final int requestCode = 205;
    private ImageView rootView; // 首页的底图
    TextView topText;// 首页top文字
    private ImageView searchButton;// 搜索按钮
    private ImageView scanButton; // 扫一扫按钮
    private RelativeLayout rootLayout;
    private View contentView;
    private ViewGroup iconWrapper;   // 放置搜索引擎图标
    private ImageView searchIcon;

    private int hotWordIndex = 0;
    TextView hotWordText;// 热词
    // 首页的图片
    AdCard backgroundData;
    private HotWordsManager hotWordManager;
    private HotWordsManager.HotWordsDataListener hotWordListener = new HotWordsCallback(this);
    Handler handler = new SearchLayoutHandler(this);
    private OnClickListener clickListener = new SearchLayoutClickListener(this);
    DialogCallback callback = new SearchEngineChangeListener(this);
    private ImageLoader.ImageLoadCallback backgroundListener = new SearchLayoutDownloadCallback(this);

    public SearchLayout(Context context) {
        super(context);
        init(context);
    }

    public SearchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Listeners are registered before the views exist. The night-mode check recolors once at
     * creation, while the day look comes from the layout; LoadTopSitesRunnable is then handed to
     * ThreadUtils.
     */
    private void init(Context context) {
        hotWordManager = HotWordsManager.getInstance();
        // 这里注册监听热词回调
        hotWordManager.addListener(hotWordListener);
        SiteDataManager.getInstance().register(this);
        initViews(context);
        if (isNightMode()) {
            changeTheme();
        }
        initWeatherData();
    }

    /**
     * Both managers keep the listeners registered in init; without this call they would go on
     * calling into this view after it is gone.
     */
    public void onDestroy() {
        hotWordManager.removeListener(hotWordListener);
        SiteDataManager.getInstance().unregister(this);
    }

    private void initViews(Context context) {
        // Inflating with a null parent drops the root's layout params, so an explicit MATCH_PARENT
        // width and WRAP_CONTENT height are supplied when adding it.
        rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.search, null);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        addView(rootLayout, lp);

        rootView = findViewById(R.id.search_root_view);
        topText = findViewById(R.id.top_text);
        searchButton = findViewById(R.id.search_btn);
        scanButton = findViewById(R.id.scan_btn);
        hotWordText = findViewById(R.id.search_hotword);
        iconWrapper = findViewById(R.id.search_icon_wrapper);
        searchIcon = findViewById(R.id.search_icon);

        iconWrapper.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);
        scanButton.setOnClickListener(clickListener);
        hotWordText.setOnClickListener(clickListener);
        rootView.setOnClickListener(clickListener);
        topText.setOnClickListener(clickListener);
        // The hot word work is deferred by 200 ms through the search button's message queue, so it
        // runs later rather than inside this constructor.
        searchButton.postDelayed(new HotWordsRunnable(this), 200);

        // The scanner button is hidden while the app runs in multi-window mode.
        setScanBtnVisible(!BrowserController.getInstance().isInMultiWindow(context));
    }

    final void clearTopText() {
        topText.setText("");
    }

    /**
     * A non-empty cached list is shown at once; otherwise a request is made and this method shows
     * nothing.
     */
    final void getHotWords() {
        List<ShareInfo> data = hotWordManager.getHotWordList();
        if (data.size() > 0) {
            showHotWords(data);
        } else {
            hotWordManager.requestHotWords();
        }
    }

    /**
     * Starts the QR scanner with request code 201, so the result arrives in the host activity's
     * onActivityResult.
     */
    final void openScanner() {
        Activity activity = BrowserController.getInstance().getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 201);
        StatisticsUtils.trackEventWithLabel("scan_click", "0");
    }
    
    private void openWeatherChooser() {
        Intent intent = new Intent();
        Activity activity = BrowserController.getInstance().getActivity();
        intent.setClass(activity, WeatherChooseActivity.class);
        activity.startActivityForResult(intent, 2016);
    }

    /**
     * The ShareInfo comes from the hot word view's tag, which showHotWords sets; with no tag the
     * click only records the event. When the item has no URL, its title is turned into a full URL
     * by UrlUtils.toFullUrl.
     */
    void onHotWordClick(View view) {
        StatisticsUtils.trackEvent("hotword_click");
        ShareInfo shareInfo = (ShareInfo) view.getTag();
        if (shareInfo == null) {
            return;
        }
        String shareUrl = shareInfo.getTitle();
        String link = shareInfo.getUrl();
        if (TextUtils.isEmpty(link)) {
            link = UrlUtils.toFullUrl(shareUrl);
        }
        BrowserController.getInstance().onUrlChanged(link);
    }

    public void onHotWordsLoaded(List<NewsChannel> second) {
    }

    @Override
    public void onSiteDataChanged(AdCard data) {
        setSiteData(data);
    }

    /**
     * A null value clears the stored data but leaves the current background untouched.
     */
    public void setSiteData(AdCard data) {
        backgroundData = data;
        if (backgroundData == null) {
            return;
        }
        loadBackground();
    }

    /**
     * A non-empty summary is treated as the image URL and loaded through ImageLoader with
     * backgroundListener. Otherwise an embedded bitmap is shown and its display tracked with the
     * card index. With neither, the whole search layout is hidden.
     */
    private void loadBackground() {
        String bgUrl = backgroundData.getSummary();
        int event = backgroundData.getIndex();
        if (!TextUtils.isEmpty(bgUrl)) {
            ImageLoader.getInstance().loadImageWithCallback(bgUrl, rootView, backgroundListener);
        } else {
            Bitmap bitmapData = backgroundData.getImage();
            if (bitmapData != null) {
                rootView.setImageBitmap(bitmapData);
                StatisticsUtils.trackEvent(context, "background_site_show");
                ItemTracker.track(String.valueOf(event), "1", "0");
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires backgroundData to be set, as there is no null check.
     */
    final void updateTopText() {
        topText.setText(backgroundData.getTitle());
    }

    /**
     * Does nothing when the card has no link; otherwise HotWordColorRunnable is posted to handler
     * with that link.
     */
    final void postTopText() {
        String bag = backgroundData.getLink();
        if (TextUtils.isEmpty(bag))
            return;
        handler.post(new HotWordColorRunnable(this, bag));
    }


    /**
     * Enables or disables clicks on the background image and the top text together.
     */
    public void setRootViewClickAble(boolean clickable) {
        rootView.setEnabled(clickable);
        topText.setEnabled(clickable);
    }

    public void refreshIconBackground() {
        if (searchIcon != null){
            PreferenceUtils.loadSearchEngineIcon(context, searchIcon);
        }
    }

    private void onLayoutUpdate() {
    }

    /**
     * Night mode swaps only the hot word color; other text keeps its layout color.
     */
    private void updateTextColor() {
        int textColor = getColor(R.color.search_tx_color);
        if (isNightMode()) {
            textColor = getColor(R.color.content_text_color_dark);
        }
        hotWordText.setTextColor(textColor);
    }

    private void updateScanIcon() {
        int scanResid;
        if (isNightMode()) {
            scanResid = R.drawable.search_scan_selector_dark;
        } else {
            scanResid = R.drawable.search_scan_selector;
        }
        scanButton.setImageResource(scanResid);

    }

    private void updateSearchIcon() {
        int searchIconResId = R.drawable.search_search_selector;
        if (isNightMode()) {
            searchIconResId = R.drawable.search_search_selector_dark;
        }
        ((ImageView) rootLayout.findViewById(R.id.search_btn)).setImageResource(searchIconResId);
    }

    @Override
    public void changeTheme() {
        onLayoutUpdate();
        updateTextColor();
        updateScanIcon();
        updateSearchIcon();
    }

    public void setScanBtnVisible(boolean isVisible) {
        if (scanButton != null) {
            scanButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void initWeatherData() {
        ThreadUtils.execute((new LoadTopSitesRunnable(this)));
    }

    private boolean isHotWordListEmpty(List<ShareInfo> data) {
        return data.size() < 1;
    }

    /**
     * Shows the item at hotWordIndex after wrapping, tags the view with it for onHotWordClick and
     * reports the index to the manager. For a list of 10, index 6 gives 6 + 4 = 10, which is not
     * below 10, so item 0 is shown; index 5 gives 9, so item 5 is shown.
     */
    final void showHotWords(List<ShareInfo> data) {
        if (isHotWordListEmpty(data))
            return;

        clampPosition(data);
        ShareInfo shareInfo = data.get(hotWordIndex);
        hotWordText.setText(shareInfo.getTitle());
        hotWordText.setTag(shareInfo);
        hotWordManager.setNextPosition(hotWordIndex);
    }

    // 剩余热词不足时从头开始
    private void clampPosition(List<ShareInfo> data) {
        // Resets to 0 when the index plus HOT_WORD_STEP reaches the list size. Because any index
        // from size minus 4 upward becomes 0, data.get stays in range for a non-empty list.
        if (hotWordIndex + HOT_WORD_STEP >= data.size())
            setPosition(0);
    }

    final void setPosition(int position) {
        hotWordIndex = position;
    }

}
