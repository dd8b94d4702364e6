/*
 * Builds and drives the panel under the address bar: a page of hot words, the suggestion list, the
 * clear-history row and a fast-search row fed from the clipboard. Every constructor runs init,
 * which inflates the layout, wires the click listeners, registers with HotWordsManager and
 * NetworkChangeNotifier and reads the saved fast-search text; release undoes the two
 * registrations. show and hide flip the visible flag, and becoming visible pulls hot words through
 * getHotWords. setInputText chooses between the hot-word area for empty input and the suggestion
 * list, while changeTheme recolours each part from ThemeManager's night-mode flag.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.NetworkChangeNotifier;
import com.xp.browser.controller.NetworkListener;
import com.xp.browser.controller.SearchInputController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.HotWordsManager;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.UrlUtils;
import com.xp.browser.view.adapter.SuggestionAdapter;
import com.xp.browser.widget.PromptView;
import com.xp.browser.widget.UrlInputView;

import java.util.List;

/**
 * 地址栏下拉界面
 * 包含搜索历史、搜索建议
 */
public class DropDownView extends FrameLayout implements PromptView.PromptViewInterface {

    /**
     * Start index of the hot-word page shown next; showHotWords reads it, and ensureValidPosition
     * resets it to 0 when a full page would run past the end of the list.
     */
    int position = 0; //查看下一组数据 从第_条开始

    /**
     * Page length for showHotWords; a list must hold more than this many words before paging
     * applies.
     */
    private static final int PAGE_SIZE = 4; // 多少个热词算一组

    /**
     * Root inflated from drop_down in init and added as this view's child; the other views are
     * looked up inside it.
     */
    View rootView;

    /**
     * Context from the constructor; colours, strings and toasts are read through it.
     */
    Context context;

    //整个下拉界面（包括热词、搜索提示）
    private LinearLayout dropDownContainer;

    //热词区域（“热词搜索”、“搜索提示”文字也在里面）
    private RelativeLayout hotWordsParent;

    //“热门搜索”文字
    private TextView hotWordsText;

    //“搜索提示”文字
    private TextView hotWordsRefresh;

    //网格布局
    private FlowLayout hotFlowView;

    //网址栏
    UrlInputView.InputCallback urlInputCallBack;

    //搜索提示listview（地址栏下方）
    private SuggestListView suggestListView;

    //搜索提示适配器
    private SuggestionAdapter suggestAdapter;

    //热词区域下方的分割线
    private View hotsiteBottomDividerRight;

    //“阅读清除的搜索历史”
    private View deleteHistoryParent;

    //"清除搜索历史"
    private TextView deleteHistoryText;

    //“搜索条”区域
    ShortcutInputView shortcutInputView;

    private View deleteHistoryDividerTop;

    //“阅读清除的搜索历史”下方的分割线
    private View deleteHistoryDividerBottom;

    //搜索建议列表下方的分割线
    private View suggestListBottomLine;

    private View deleteHistoryDividerBottomSecond;

    //是否显示
    private boolean visible;

    /**
     * Row offering the saved clipboard text as a search; pasteFromClipboard shows it and any
     * status other than EDIT_EMPTY hides it.
     */
    private View fastSearchLayout;

    /**
     * Shows the clipboard text that the fast-search row will submit.
     */
    private TextView fastSearchText;

    private TextView searchText;

    private View fastItemDivide;

    /**
     * The inflated root fills this FrameLayout in both directions.
     */
    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    private Activity activity;

    //搜索监视器
    SearchInputController.ControllerListener controllerListener = new DropDownControllerListener(this);

    //上一次主题是否是夜间模式
    private boolean lastDarkTheme;

    /**
     * Created in init over rootView; it reports back through controllerListener, which is set
     * right after construction.
     */
    private SearchInputController searchController;

    /**
     * Text performFastSearch submits; starts empty, is loaded from SettingsStore in init and
     * replaced by pasteFromClipboard, which also persists it.
     */
    private String pendingSearchText = "";

    @RequiresApi(api = 21)
    public DropDownView(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr, int defStyleRes, Activity activity) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.activity = activity;
        init(context);
    }

    public DropDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public DropDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DropDownView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 更新快速搜索区域背景
     */
    private void updateFastSearchBackground() {
        // Same selector pair as updateSearchBackground, applied to the fast-search row so its
        // pressed look follows the theme.
        int color ;
        if (isDarkTheme()) {
            color = R.drawable.app_bar_selector_dark;
        } else {
            color = R.drawable.app_bar_selector;
        }
        fastSearchLayout.setBackgroundResource(color);
    }

    /**
     * 更新搜索提示的分割线（listView上面）
     */
    private void updateSuggestDivider() {
        // This uses the activity field, which the activity constructor or setActivity assigns, so
        // one of them must run before changeTheme.
        Resources res = activity.getResources();
        // getDrawable on a colour id yields a plain colour drawable, which the list then uses as
        // its divider.
        Drawable color = res.getDrawable(R.color.setting_item_divider);
        if (isDarkTheme()) {
            color = activity.getResources().getDrawable(R.color.listview_divider_dark);
        }
        suggestListView.setDivider(color);
    }

    /**
     * 更新搜索提示的颜色
     */
    private void updateSuggestTheme() {
        // The list recolours its own items first, then its divider is swapped through
        // updateSuggestDivider.
        suggestListView.changeTheme();
        updateSuggestDivider();
    }

    /**
     * 清除热词相关文字
     */
    private void clearHotWordsFlow() {
        hotFlowView.clear();
    }

    /**
     * 更新搜索提示区域背景色（点击才看的到的效果）
     */
    private void updateSearchBackground() {
        int color ;
        if (isDarkTheme()) {
            color = R.drawable.app_bar_selector_dark;
        } else {
            color = R.drawable.app_bar_selector;
        }
        hotWordsRefresh.setBackgroundResource(color);
    }

    /**
     * 在新线程中执行后台任务
     */
    final void loadHotWordsAsync() {
        // Each call starts its own thread, so repeated calls can run DropDownClearTask instances
        // at the same time; nothing here waits for them.
        new Thread(new DropDownClearTask(this)).start();
    }

    final void performFastSearch() {
        // With no fast-search text held, nothing is tracked or opened.
        if (TextUtils.isEmpty(pendingSearchText)) {
            return;
        }
        StatisticsUtils.trackEvent(context, "search_fast_word");
        // Surrounding spaces are trimmed before the search URL is built, and the submitted search
        // is then reported to CacheHelper.
        String url = UrlUtils.buildSearchUrl(pendingSearchText.toString().trim());
        BrowserController.getInstance().onUrlChanged(url);
        CacheHelper.getInstance().onSearchSubmitted();
    }

    /**
     * 地址栏下拉框出现时，判断搜索窗口的主题有无变化，如果有就更新
     */
    private void checkThemeChanged() {
        // lastDarkTheme starts false, so with night mode on the first show applies the dark theme,
        // while in day mode nothing changes until the mode flips; the flag is updated only after
        // changeTheme has run.
        if (lastDarkTheme != isDarkTheme()) {
            changeTheme();
            lastDarkTheme = isDarkTheme();
        }
    }

    private void loadFastSearchText() {
        pendingSearchText = SettingsStore.getFastSearch();
    }

    /**
     * 判断地址栏是否为空
     * @return
     */
    private boolean isInputEmpty() {
        // With no callback the input counts as not empty, so setSearchHistoryTopVisibility then
        // hides the history top; spaces alone count as empty here because of trim.
        if (urlInputCallBack == null) {
            return false;
        }
        return TextUtils.isEmpty(urlInputCallBack.getText().trim());
    }

    /**
     * 判断当前是否为暗黑主题
     * @return
     */
    private boolean isDarkTheme() {
        return ThemeManager.getInstance().isNightMode();
    }

    final void setPosition(int position) {
        // Every position change, including the reset in ensureValidPosition, passes through here
        // and is logged.
        Logger.verbose("DropDownView", "setPosition:" + position);
        this.position = position;
    }

    /**
     * 给搜索提示区域的view赋值
     * 最新的搜索、搜索建议、搜索历史
     */
    private void bindTextViews() {
        // Looks the labels up through the controller's activity rather than rootView and returns
        // quietly when no activity is available; it then resets the three label texts from the
        // string resources.
        Activity activity = BrowserController.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        deleteHistoryText = activity.findViewById(R.id.delete_history_text);
        hotWordsText = activity.findViewById(R.id.hot_words_text);
        hotWordsRefresh = activity.findViewById(R.id.hot_words_refresh);
        deleteHistoryText.setText(R.string.delete_history_text);
        hotWordsText.setText(R.string.hot_words_text);
        hotWordsRefresh.setText(R.string.hot_words_refresh);
    }

    /**
     * 添加网络改变监听器
     */
    private void registerThemeListener() {
        // themeListener is created during field initialisation; init registers it here and release
        // removes it.
        NetworkChangeNotifier.getInstance().addListener(themeListener);
    }

    /**
     * 移除网络改变监听器
     */
    private void unregisterThemeListener() {
        NetworkChangeNotifier.getInstance().removeListener(themeListener);
    }

    /**
     * 更换新主题
     */
    @Override
    public void changeTheme() {
        //更新热词区域背景色
        updateHotWordsBackground();
        //更新搜索提示区域背景色（点击才看的到的效果）
        updateSearchBackground();

        //更新“搜索提示”颜色（刷新）
        applyTextColor(hotWordsRefresh);
        //更新“热门搜索”颜色
        applyTextColor(hotWordsText);
        // The fast-search labels take the same pressed-text colour as the hot-word labels.
        applyTextColor(searchText);
        applyTextColor(fastSearchText);

        //清除热词相关文字
        clearHotWordsFlow();
        //更新搜索提示的颜色
        updateSuggestTheme();
        //更新搜索提示区域的背景色
        updateDeleteHistoryBackground();
        // Recolours both the delete-history divider and the fast-search divider, then the
        // fast-search row's selector.
        updateDividerBackground();
        updateFastSearchBackground();
    }

    /**
     * 获取热词，获取到直接显示
     */
    public void getHotWords(){
        // A non-empty cached list is shown at once; otherwise only a request is made and nothing
        // is drawn here, so getHotWordList must not return null.
        List<ShareInfo> hotWords = HotWordsManager.getInstance().getHotWordList();
        if(hotWords.size() > 0){
            updateHotWords(hotWords);
        }else {
            HotWordsManager.getInstance().requestHotWords();
        }
    }

    /**
     * 隐藏地址栏下拉框
     */
    @Override
    public void hide() {
        // The visible flag makes repeated hide calls no-ops.
        if (!visible) {
            return;
        }
        visible = false;
        setVisibility(GONE);
        BrowserController.getInstance().getContentController();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Compares the locale of the context's current configuration with the incoming one through
        // LocaleChecker; label texts are re-bound only when it reports the same locale.
        Resources resources = context.getResources();
        boolean same = LocaleChecker.getInstance().isSameLocale(resources.getConfiguration(), configuration);
        if (same) {
            bindTextViews();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Checks this view's own visibility rather than the argument, so an ancestor becoming
        // visible while this panel is VISIBLE also triggers a hot-word fetch.
        super.onVisibilityChanged(changedView, visibility);
        //显示地址栏下拉窗口
        if (getVisibility() == VISIBLE) {
            getHotWords();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 设置提示列表adapter
     *
     * @param adapter
     */
    @Override
    public void setAdapter(SuggestionAdapter adapter) {
        // Links the adapter both ways: the list shows it and the adapter keeps the list, so the
        // argument must not be null.
        suggestAdapter = adapter;
        suggestListView.setAdapter(suggestAdapter);
        suggestAdapter.setListView(suggestListView);
    }

    /**
     * 设置搜索记录点击监听
     *
     * @param callback
     */
    @Override
    public void setSearchHistoryListViewCallBack(PromptView.PromptViewInterface.SuggestionSelectCallback callback) {
        suggestListView.setSearchHistoryListViewCallBack(callback);
    }

    /**
     * 设置搜索记录中top区域的显示（包括分割线、阅读清楚的搜索历史等）
     *
     * @param invisible
     */
    public void setSearchHistoryTopVisibility(boolean invisible) {
        // Cases: invisible false with an empty address bar shows all five views; invisible true,
        // typed text or no input callback hides them all.
        if (invisible || !isInputEmpty()) {
            // 需要隐藏或搜索框不为空
            hotsiteBottomDividerRight.setVisibility(GONE);
            deleteHistoryParent.setVisibility(GONE);
            deleteHistoryDividerBottom.setVisibility(GONE);
            suggestListBottomLine.setVisibility(GONE);
            deleteHistoryDividerBottomSecond.setVisibility(GONE);
        } else {
            // 搜索框为空
            hotsiteBottomDividerRight.setVisibility(VISIBLE);
            deleteHistoryParent.setVisibility(VISIBLE);
            deleteHistoryDividerBottom.setVisibility(VISIBLE);
            suggestListBottomLine.setVisibility(VISIBLE);
            deleteHistoryDividerBottomSecond.setVisibility(VISIBLE);
        }
    }

    /**
     * Left empty; the address-bar text is reached through setUrlInputViewCallBack instead.
     */
    @Override
    public void setUrlInputView(UrlInputView urlInputView) {

    }

    public void setUrlInputViewCallBack(UrlInputView.InputCallback urlInputCallBack) {
        this.urlInputCallBack = urlInputCallBack;
    }

    /**
     * 显示地址栏下拉框
     */
    @Override
    public void show() {
        // Guarded by the visible flag, so a second show does not re-check the theme;
        // setVisibility(VISIBLE) also leads to onVisibilityChanged, which fetches hot words.
        if (visible) {
            return;
        }
        visible = true;
        // 正式展示
        setVisibility(VISIBLE);
        checkThemeChanged();

        BrowserController.getInstance().getContentController();
    }

    void showHotWords(List<ShareInfo> hotWords) {
        //显示热词区域
        hotWordsParent.setVisibility(VISIBLE);

        int totalCount = hotWords.size();
        // With PAGE_SIZE or fewer words, the whole list is shown as one page.
        if (totalCount > PAGE_SIZE) {
            // Example with 10 words: position 8 would need words 8 to 11, so it is reset to 0,
            // words 0 to 3 are shown and 4 goes to HotWordsManager as the next start; position 4
            // shows words 4 to 7 and hands on 8.
            ensureValidPosition(totalCount);
            //一页显示4个热词
            List<ShareInfo> pageWords = hotWords.subList(position, position + PAGE_SIZE);
            hotFlowView.setHotWords(pageWords);
            // Only the manager receives the next start; the position field itself changes only
            // through setPosition.
            HotWordsManager.getInstance().setNextPosition(position + PAGE_SIZE);
        } else {
            hotFlowView.setHotWords(hotWords);
        }
    }

    /**
     * 如果地址栏为空，则显示热词
     */
    final void refreshHotWordsVisibility() {
        // Visibility follows the words the flow already holds, not the input text.
        hotWordsParent.setVisibility(hotFlowView.getDisplayHotDataCount() > 0 ? VISIBLE : GONE);
    }

    private void restoreHotWords() {
        // Only brings back a flow that already has words; an empty flow stays as it is.
        if (hotFlowView.getDisplayHotDataCount() > 0) {
            hotFlowView.setVisibility(VISIBLE);
            hotWordsParent.setVisibility(VISIBLE);
        }
        // 直接更新搜索条件
        if (urlInputCallBack == null) {
            return;
        }
        urlInputCallBack.filter("");
    }

    /**
     * 更新热词文字区域色
     */
    private void updateHotWordsBackground() {
        // Colour ids are resolved through getColorCompat because setBackgroundColor takes a colour
        // value, unlike the resource ids used by the selector methods.
        int color = getColorCompat(R.color.list_page_bg);
        if (isDarkTheme()) {
            color = getColorCompat(R.color.nomal_page_btn_nomal_dark);
        }
        dropDownContainer.setBackgroundColor(color);
    }

    /**
     * 更新搜素提示区域背景色（最新搜索、搜索建议、搜索记录）
     */
    private void updateDeleteHistoryBackground() {
        int color = R.drawable.app_bar_selector;
        if (isDarkTheme()) {
            color = R.drawable.app_bar_selector_dark;
        }
        deleteHistoryParent.setBackgroundResource(color);
    }

    /**
     * 更新分割线背景色
     */
    private void updateDividerBackground() {
        // A colour resource is set as a background resource, which Android turns into a plain
        // colour drawable.
        int color = R.color.setting_item_divider;
        if (isDarkTheme()) {
            // listview分割线
            color = R.color.listview_divider_dark;
        }
        deleteHistoryDividerBottom.setBackgroundResource(color);
        fastItemDivide.setBackgroundResource(color);
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    /**
     * 检测热词列表数据为空时重新启动加载
     */
    public void ensureHotWordsLoaded() {
        // Requests data only when the cache is empty; an existing list is left for getHotWords to
        // show.
        if (HotWordsManager.getInstance().getHotWordList().size() <= 0) {
            HotWordsManager.getInstance().requestHotWords();
        }
    }

    private void init(Context context) {
        this.context = context;
        // 加载地址栏下文件view并初始化ui
        rootView = LayoutInflater.from(context).inflate(R.layout.drop_down, null);
        dropDownContainer = rootView.findViewById(R.id.drop_down_view);
        // 热词区域
        hotWordsParent = rootView.findViewById(R.id.hot_words_parent);
        // 热门搜索
        hotWordsText = rootView.findViewById(R.id.hot_words_text);
        // 搜索提示
        hotWordsRefresh = rootView.findViewById(R.id.hot_words_refresh);
        // 网格布局
        hotFlowView = rootView.findViewById(R.id.hot_flow_view);
        // 搜索提示列表
        suggestListView = rootView.findViewById(R.id.suggestion_listview);
        // 热词区域下方的分割线
        hotsiteBottomDividerRight = rootView.findViewById(R.id.hotsite_bottom_divider_right);
        // 搜索提示区域
        deleteHistoryParent = rootView.findViewById(R.id.delete_history_parent);
        // 清楚搜索历史
        deleteHistoryText = rootView.findViewById(R.id.delete_history_text);
        // 地址栏区域
        shortcutInputView = rootView.findViewById(R.id.shortcut_input_view);
        // 搜索提示区域下方的分割线
        deleteHistoryDividerBottom = rootView.findViewById(R.id.delete_history_divider_bottom);
        // 搜索建议列表下方的分割线
        suggestListBottomLine = rootView.findViewById(R.id.suggest_list_bottom_line);
        deleteHistoryDividerBottomSecond = rootView.findViewById(R.id.delete_history_divider_bottom);

        // 快速搜索区域
        fastSearchLayout = rootView.findViewById(R.id.fast_search_layout);
        // These three views are looked up inside fastSearchLayout, so that layout must contain
        // them.
        fastItemDivide = fastSearchLayout.findViewById(R.id.fast_item_divide);
        fastSearchText = fastSearchLayout.findViewById(R.id.fast_search_text);

        // 搜索
        searchText = fastSearchLayout.findViewById(R.id.search);

        // The hot-word area starts hidden until showHotWords gets a list.
        hotWordsParent.setVisibility(GONE);
        // 清除搜索历史点击监听
        deleteHistoryText.setOnClickListener(clickListener);
        // 刷新热词点击监听
        hotWordsRefresh.setOnClickListener(clickListener);
        // One shared clickListener serves the clear-history text, the refresh text and the
        // fast-search row.
        fastSearchLayout.setOnClickListener(clickListener);

        addView(rootView, layoutParams);

        // The listener fields declared at the end of the class are already set here, because Java
        // runs field initialisers before the constructor body that calls init.
        HotWordsManager.getInstance().addListener(hotWordsListener);
        // 注册网络监听
        registerThemeListener();
        // 检测热词列表数据为空时重新启动加载
        ensureHotWordsLoaded();

        // The search controller is built only after rootView is attached, and the saved
        // fast-search text is read last.
        searchController = new SearchInputController(rootView);
        searchController.setControllerListener(controllerListener);
        // 读取已保存的快速搜索文字
        loadFastSearchText();
    }

    /**
     * 移除热词监听和网络监听
     */
    public void release() {
        // Undoes the two registrations init makes; the search controller and click listeners are
        // left in place.
        HotWordsManager.getInstance().removeListener(hotWordsListener);
        // 关闭网络监听
        unregisterThemeListener();
    }

    /**
     * 热词位置越界时重置为0
     *
     * @param totalCount
     */
    private void ensureValidPosition(int totalCount) {
        // Resets only when position plus PAGE_SIZE exceeds the count, so with 8 words position 4
        // stays while position 5 goes back to 0.
        if (position + PAGE_SIZE > totalCount) {
            setPosition(0);
        }
    }

    /**
     * 没有已显示的热词时隐藏热词区域
     */
    public void hideHotWordsIfEmpty() {
        // Counts the children of the flow, not the cached word list.
        if (hotFlowView.getDisplayHotDataCount() == 0) {
            hotWordsParent.setVisibility(GONE);
        }
    }

    /**
     * 更新热词区域
     *
     * @param hotWords
     */
    private void updateHotWords(List<ShareInfo> hotWords) {
        // Unlike isInputEmpty this check does not trim, so an address bar holding only spaces
        // hides the hot-word area; no callback counts as empty and shows the words.
        boolean empty = true;
        if (urlInputCallBack != null) {
            //获取地址栏搜索关键字
            String text = urlInputCallBack.getText();
            if (!TextUtils.isEmpty(text)) {
                empty = false;
            }
        }
        if (empty) {
            // 显示
            showHotWords(hotWords);
        } else {
            hotWordsParent.setVisibility(GONE);
        }
    }

    void showNetworkError(VolleyError error) {
        int id = R.string.network_error;
        // Connection failures get the network-unavailable message; any other Volley error gets the
        // generic network-error text.
        if (error instanceof NetworkError || error instanceof NoConnectionError) {
            id = R.string.http_errmsg_network_unavailable;
        }
        Toast.makeText(context, getResources().getString(id), Toast.LENGTH_SHORT).show();
    }

    /**
     * 设置输入框内容
     *
     * @param sug
     * @param dismiss
     */
    @Override
    public void setInputText(String sug, boolean dismiss) {
        // A true dismiss flag makes the call a no-op.
        if (dismiss) {
            return;
        }
        // An empty suggestion restores the hot words; any other text switches to the suggestion
        // list.
        if (TextUtils.isEmpty(sug)) {
            // 判断是否有数据
            restoreHotWords();
        } else {
            // 搜索建议
            showSuggestions(sug);
        }
    }

    private void reportSearch(String url) {
        StatisticsUtils.trackEvent(url);
    }

    /**
     * 更新文字颜色
     *
     * @param view
     */
    private void applyTextColor(TextView view) {
        int color = getColorCompat(R.color.text_press);
        if (isDarkTheme()) {
            color = getColorCompat(R.color.text_press_dark);
        }
        view.setTextColor(color);
    }

    /**
     * Uses the Resources.getColor overload without a theme argument, so colours come straight from
     * the resource values.
     */
    private int getColorCompat(int id) {
        Resources resources = context.getResources();
        return resources.getColor(id);
    }

    public void onOperationStatus(EOperationStatus status) {
        // EDIT_EMPTY tries to offer clipboard text; every other status hides the fast-search row.
        if (status == EOperationStatus.EDIT_EMPTY) {
            BrowserController browserController = BrowserController.getInstance();
            if (browserController == null) {
                return;
            }
            pasteFromClipboard(browserController);
        } else {
            fastSearchLayout.setVisibility(GONE);
        }
    }

    private void pasteFromClipboard(BrowserController browserController) {
        // The clipboard service comes from the controller's activity, so that activity must be
        // available here.
        ClipboardManager clipboard = (ClipboardManager) browserController.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        if (TextUtils.isEmpty(clipboard.getText())) {
            return;
        }
        CharSequence temp = clipboard.getText();
        if (temp == null) {
            return;
        }
        String tempStr = temp.toString();
        if (TextUtils.isEmpty(tempStr)) {
            return;
        }
        // Text equal to the stored fast-search text returns before setVisibility, so the row's
        // current visibility is left as it is.
        if (tempStr.equals(pendingSearchText)) {
            return;
        }
        fastSearchLayout.setVisibility(VISIBLE);
        fastSearchText.setText(tempStr);
        pendingSearchText = tempStr;
        // Persisting the text lets init restore it through loadFastSearchText.
        SettingsStore.setFastSearch(pendingSearchText);
    }

    /**
     * 获取当前选中的index
     *
     * @param suggest
     * @return
     */
    public int getSuggestionPosition(SuggestBean suggest) {
        // -1 means no adapter has been set yet; otherwise the adapter's index is returned.
        if (suggestAdapter == null) {
            return -1;
        }
        return suggestAdapter.indexOfSuggest(suggest);
    }

    /**
     * 显示搜索建议
     *
     * @param sug
     */
    private void showSuggestions(String sug) {
        // Hot-word and history views are hidden before the callback check, so they stay hidden
        // even without a callback.
        hotsiteBottomDividerRight.setVisibility(GONE);
        deleteHistoryParent.setVisibility(GONE);
        deleteHistoryDividerBottom.setVisibility(GONE);
        hotWordsParent.setVisibility(GONE);
        hotFlowView.setVisibility(GONE);
        // 地址栏回调为空则返回
        if (urlInputCallBack == null) {
            return;
        }
        // 根据搜索关键字更新搜索提示区域
        urlInputCallBack.filter(sug);
        // 清楚列表数据内容并更新界面
        if (suggestAdapter != null) {
            // The adapter is cleared after the filter call, and only when one was set through
            // setAdapter.
            suggestAdapter.clearAndNotify();
        }
    }

    /**
     * Built with this view as owner during field initialisation and registered with
     * NetworkChangeNotifier in init.
     */
    NetworkListener themeListener = new DropDownHotWordsListener(this);

    DialogCallback networkCallback = new DropDownDialogCallback(this);

    /**
     * Registered with HotWordsManager in init and removed in release.
     */
    HotWordsManager.HotWordsDataListener hotWordsListener = new DropDownDataCallback(this);

    /**
     * Shared by the three clickable views wired in init.
     */
    private View.OnClickListener clickListener = new DropDownClickListener(this);
}
