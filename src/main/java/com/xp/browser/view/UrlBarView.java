/*
 * Drives the browser's top URL bar. onStatusChanged sets the input text, the secure, bookmark,
 * search-engine and two operator icons, and the operator label for the NORMAL, ON_LOAD, EDIT,
 * EDIT_EMPTY and HIGHLIGHTED states, then passes the status to the drop-down view. The drawable
 * levels written in those states are read back by onOperatorClick and onUrlOperatorClick to pick
 * an action, so a level set in one place must match a case in the other. Bookmark state lives in
 * the bookmark DAO, keyed by the URL of MenuManager's current page callback. A configuration
 * change inflates a new toolbar and rebinds the child views.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zxing.activity.CaptureActivity;
import com.xp.browser.R;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.controller.MenuManager;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.controller.content.PhoneUi;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.data.BookMarkBean;
import com.xp.browser.page.listener.PageLoadListener;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.widget.BrowserUrlInputView;
import com.xp.browser.widget.MenuParentLayout;

public class UrlBarView extends BaseToolBarView {

    ImageView bookmarkIcon;
    private View topContentView;
    private LinearLayout inputParent;
    private ImageView searchEngineIcon;
    private BrowserUrlInputView urlInputView;
    private ImageView operatorIcon;
    private TextView operatorText;
    private ImageView operatorDivider;
    private ImageView urlOperatorIcon;
    private ImageView secureIcon;

    /**
     * Levels of the operatorIcon drawable, read back in onOperatorClick; level 2, the cancel
     * state, is written as a bare literal in resetToEditEmpty, setOperatorText and
     * onOperatorClick.
     */
    private static final int SCAN_LEVEL = 0;
    private static final int CANCEL_LEVEL = 1;
    private static final int SEARCH_LEVEL = 3;

    private static final int VISIBLE_STATE = 0;
    /**
     * ALT_LEVEL is the level-1 operator state: setOperatorText labels it goto_search, and
     * setVisibleFlag(false) sets it.
     */
    private static final int ALT_LEVEL = 1;

    private static final int LEVEL_NONE = 0;
    private static final int LEVEL_ONE = 1;
    private static final int LEVEL_TWO = 2;

    private ProgressBar progressBar;
    /**
     * 动画执行时间
     */
    private static final int ANIMATION_DURATION = 300;


    private final static int STATE_NONE = 0;
    private final static int STATE_ONE = 1;
    private final static int STATE_TWO = 2;

    /**
     * Order matters: bindDropDown reads urlInputView, so bindToolbarViews must have bound the child
     * views first.
     */
    public UrlBarView(Context context, View root) {
        // initProgressBar uses toolBar and inflater right after this call, so the base constructor
        // has to leave both ready.
        super(context);
        initProgressBar();
        bindToolbarViews();
        bindDropDown(root);
        // Registers with the MenuManager singleton, which also supplies the status and page
        // callback that the bookmark logic reads.
        MenuManager.getInstance().addListener(this);
        bindMenuLayout(root);
        // Runs after bindToolbarViews, so searchEngineIcon is already bound.
        updateSearchEngineIcon();
    }


    /**
     * setSecureLevel and onSecurityStateChanged test the literal -1 for the same hidden state.
     */
    private static final int HIDE_LEVEL = -1;


    /**
     * Only the fade-out in hideBookmarkFadeOut uses this listener; the fade-in has none.
     */
    private Animation.AnimationListener animationListener = new ArrowAnimationListener(this);

    /**
     * Sets level 0, the level refreshBookmarkIcon uses for a bookmarked page, then fades
     * bookmarkIcon from alpha 0 to 1 over ANIMATION_DURATION milliseconds.
     */
    private void showBookmarkFadeIn() {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(ANIMATION_DURATION);
        bookmarkIcon.setImageLevel(0);
        bookmarkIcon.startAnimation(fadeIn);
    }

    /**
     * If the current page's URL is already in the bookmark DAO, it is deleted; otherwise a new
     * bookmark is inserted with the page's URL, title and icon. Each path shows a toast.
     */
    private void toggleBookmark() {
        CacheHelper.OperationCallback callback = getCurrentPageInfo();
        String url = callback.getUrl();
        String title = callback.getTitle();
        Bitmap icon = callback.getIcon();
        if (isBookmarked(url)) {
            DaoManager.getInstance(context).getBookmarkDao().delete(url);
            AppUiUtils.showToast(context, context.getString(R.string.bookmark_delete));
            StatisticsUtils.trackEvent(context, "changtab_remove");
        } else {
            addBookmark(url, title, icon);
        }
    }

    /**
     * Launches CaptureActivity from the controller's activity with request code 201, the same code
     * NewsFeedClickListener uses; this entry point tracks label "1" where that one tracks "2".
     */
    private void startScan() {
        Activity activity = BrowserController.getInstance().getActivity();
        Intent intent = new Intent();
        intent.setClass(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 201);
        StatisticsUtils.trackEventWithLabel("scan_click", "1");
    }

    /**
     * Fades bookmarkIcon from alpha 1 to 0 without changing its level; what happens when the fade
     * ends is left to animationListener.
     */
    private void hideBookmarkFadeOut() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(ANIMATION_DURATION);
        fadeOut.setAnimationListener(animationListener);
        bookmarkIcon.startAnimation(fadeOut);
    }

    /**
     * Only ON_LOAD and NORMAL change the icon. ON_LOAD disables it. NORMAL enables it and sets
     * level 0 for a bookmarked URL and level 1 otherwise, and the navigation tab always gets level
     * 1. Any other status leaves the icon as it was.
     */
    private void refreshBookmarkIcon() {

        EOperationStatus status = MenuManager.getInstance().getStatus();
        if (EOperationStatus.ON_LOAD == status) {
            bookmarkIcon.setEnabled(false);
        } else if (EOperationStatus.NORMAL == status) {
            bookmarkIcon.setEnabled(true);
            if (isOnlineApp()) {
                bookmarkIcon.setImageLevel(1);
            } else {
                boolean bookmark = isBookmarked(getCurrentPageInfo().getUrl());
                if (bookmark) {
                    bookmarkIcon.setImageLevel(0);
                } else {
                    bookmarkIcon.setImageLevel(1);
                }
            }
        }
    }

    /**
     * Queries the DAO again instead of relying on the toggle, so a failed insert ends in the
     * fade-out, as a delete does.
     */
    private void updateBookmarkState() {
        if (isBookmarked(getCurrentPageInfo().getUrl())) {
            showBookmarkFadeIn();
        } else {
            hideBookmarkFadeOut();
        }
    }

    private void updateOnlineAppState() {
        if (BrowserController.getInstance().isNavigationTab()) {
            resetToolBarState();
        }
    }

    /**
     * Does nothing until initProgressBar has set progressBar. Pins the bar to the bottom of
     * toolBar at full width, with its height taken from top_view_progress_height. It is called
     * again after createLayout because the new toolBar does not contain the bar.
     */
    private void addProgressBar() {
        if (progressBar == null) {
            return;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.top_view_progress_height));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        toolBar.addView(progressBar, params);
    }

    /**
     * toggleBookmark must run first, because updateBookmarkState reads the DAO and animates toward
     * the state the toggle left.
     */
    final void onBookmarkClicked() {
        toggleBookmark();
        updateBookmarkState();
    }

    /**
     * Picks the dark level-list in night mode and the light one otherwise.
     */
    private void updateBookmarkTheme() {
        int resId;
        if (isDarkTheme()) {
            resId = R.drawable.bookmark_switcher_level_list_dark;
        } else {
            resId = R.drawable.bookmark_switcher_level_list;
        }
        bookmarkIcon.setImageResource(resId);
    }

    /**
     * Dims searchEngineIcon to half alpha in night mode and uses full alpha otherwise.
     */
    private void updateSearchEngineAlpha() {
        float alpha = 1.0f;
        if (isDarkTheme()) {
            alpha = 0.5f;
        }
        searchEngineIcon.setAlpha(alpha);
    }

    /**
     * The hint colour is url_inputview_hint_color by default and secondry_text_color_dark in night
     * mode.
     */
    private void updateHintColor() {
        // the text is cleared and restored around the hint colour change
        String text = urlInputView.getText().toString();
        urlInputView.setText("");
        int color = getColor(R.color.url_inputview_hint_color);
        if (isDarkTheme()) {
            color = getColor(R.color.secondry_text_color_dark);
        }
        urlInputView.setHintTextColor(color);
        urlInputView.setText(text);

    }

    private void updateTextColor() {
        int color = getColor(R.color.view_look_item_press);
        if (isDarkTheme()) {
            color = getColor(R.color.secondry_text_color_dark);
        }
        urlInputView.setTextColor(color);
    }

    /**
     * Swaps the progress drawable between the light and dark webview_progress_bg variants.
     */
    private void updateProgressTheme() {
        Drawable drawable = getDrawableRes(R.drawable.webview_progress_bg);
        if (isDarkTheme()) {
            drawable = getDrawableRes(R.drawable.webview_progress_bg_dark);
        }
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * Level -1 hides the icon; any other level is applied and the icon is shown. Returns without
     * effect while secureIcon is unbound.
     */
    private void setSecureLevel(int level) {
        if (secureIcon == null) {
            return;
        }
        if (level == -1) {
            secureIcon.setVisibility(View.GONE);
        } else {
            secureIcon.setImageLevel(level);
            secureIcon.setVisibility(View.VISIBLE);
        }
    }

    private void updateSecureTheme() {
        int resId = R.drawable.top_view_secure;
        if (isDarkTheme()) {
            resId = R.drawable.top_view_secure_dark;
        }
        secureIcon.setImageResource(resId);
    }

    /**
     * Maps an operator level to a label and colour through setOperatorLabel: 3 shows search, 2
     * cancel and 1 goto_search. Level 0 passes an empty label, which hides the text and its
     * divider. Any other level leaves the label untouched.
     */
    private void setOperatorText(int level) {
        if (operatorText == null) {
            return;
        }
        switch (level) {
            case SEARCH_LEVEL: {
                setOperatorLabel(context.getResources().getString(R.string.search),
                        R.color.color_search);
                break;
            }
            case 2: {
                setOperatorLabel(context.getResources().getString(R.string.cancel),
                        R.color.color_cancel);
                break;
            }

            case ALT_LEVEL: {
                setOperatorLabel(context.getResources().getString(R.string.goto_search),
                        R.color.color_search);
                break;
            }
            case SCAN_LEVEL: {
                setOperatorLabel("", R.color.color_cancel);
                break;
            }
        }
    }


    private void updateOperatorTheme() {
        int resId = R.drawable.top_view_operator_level_list;
        if (isDarkTheme()) {
            resId = R.drawable.top_view_operator_level_list_dark;
        }
        operatorIcon.setImageResource(resId);
    }

    private void updateBackgroundTheme() {
        int color = getColor(R.color.white);
        if (isDarkTheme()) {
            color = getColor(R.color.navigation_page_bg_dark);
        }
        toolBar.setBackgroundColor(color);
    }


    /**
     * Passes the flag to the input view's searchInputText; onOperatorClick passes true only at
     * SEARCH_LEVEL and false for levels 1 and 2.
     */
    private void setUrlInputFocus(boolean isNgiht) {
        urlInputView.searchInputText(isNgiht);
    }

    private void updateUrlOperatorTheme() {
        int resId = R.drawable.top_view_url_operator_level_list;
        if (isDarkTheme()) {
            resId = R.drawable.top_view_url_operator_level_list_dark;
        }
        urlOperatorIcon.setImageResource(resId);
    }

    /**
     * In night mode the input container gets a plain colour resource instead of the
     * search_input_bg drawable.
     */
    private void updateInputBackground() {
        int resId = R.drawable.search_input_bg;
        if (isDarkTheme()) {
            resId = R.color.navigation_menu_bg_dark;
        }
        inputParent.setBackgroundResource(resId);

    }

    /**
     * Empty edit state: shows the input hint, hides the secure, bookmark and url operator icons,
     * and sets operator level 2, so both the button and the label act as cancel.
     */
    private void resetToEditEmpty() {
        urlInputView.setHint(R.string.top_view_inputview_hint);
        secureIcon.setVisibility(View.GONE);
        bookmarkIcon.setVisibility(View.GONE);
        DeviceUtils.getStubValue(context);
        urlOperatorIcon.setVisibility(View.GONE);
        operatorIcon.setImageLevel(2);
        setOperatorText(2);
    }

    /**
     * Edit state with text: the url operator goes to level 1, which onUrlOperatorClick treats as
     * clear text, and the operator goes to SEARCH_LEVEL, which starts a search.
     */
    private void resetToEdit() {
        secureIcon.setVisibility(View.GONE);
        bookmarkIcon.setVisibility(View.GONE);
        setOperatorState(View.VISIBLE, 1);
        operatorIcon.setImageLevel(SEARCH_LEVEL);
        setOperatorText(SEARCH_LEVEL);

    }

    /**
     * The current page's URL, title and icon come from MenuManager's callback.
     */
    private CacheHelper.OperationCallback getCurrentPageInfo() {
        return MenuManager.getInstance().getCallback();
    }


    /**
     * Acts on the drawable level that the last state change left on operatorIcon. For example,
     * after resetToOnLoad the level is 0, so a tap starts the scanner; after resetToEdit it is 3,
     * so a tap searches. Levels outside 0 to 3 do nothing.
     */
    final void onOperatorClick() {
        int level = operatorIcon.getDrawable().getLevel();
        switch (level) {
            case SCAN_LEVEL:
                startScan();
                break;
            case SEARCH_LEVEL: {
                setUrlInputFocus(true);
                StatisticsUtils.trackEventWithLabel(context, "search_click", "00");
                break;
            }
            case 2:
                setUrlInputFocus(false);
                break;
            case ALT_LEVEL:
                setUrlInputFocus(false);
                StatisticsUtils.trackEventWithLabel(context,"search_click","10");
                break;
        }
    }

    /**
     * Works from the shown label, not the level: the trimmed text is compared with the cancel,
     * goto_search and search strings. Cancel calls setUrlInputFocus(false). Either search label
     * calls it with true and tracks search_click with label "00". A hidden empty label matches
     * none and does nothing.
     */
    final void onOperatorTextClick() {
        String curText = operatorText.getText().toString().trim();
        String cancelTxt = context.getResources().getString(R.string.cancel);
        String placeSearchTxt = context.getResources().getString(R.string.goto_search);
        String searchTxt = context.getResources().getString(R.string.search);
        if (TextUtils.equals(curText, cancelTxt)) {
            setUrlInputFocus(false);
        } else if (TextUtils.equals(curText, placeSearchTxt) || TextUtils.equals(curText, searchTxt)) {
            setUrlInputFocus(true);
            StatisticsUtils.trackEventWithLabel(context, "search_click", "00");
        }
    }


    /**
     * Level 0, set in resetToOnLoad, closes the tab page. Level 1, set in resetToEdit and
     * resetToHighlighted, clears the input text. Level 2, set in resetToNormal outside the
     * navigation tab, pauses media.
     */
    final void onUrlOperatorClick() {
        int level = urlOperatorIcon.getDrawable().getLevel();
        switch (level) {
            case 0:
                BrowserController.getInstance().closeTabPage();
                break;
            case 1:
                urlInputView.setText("");
                StatisticsUtils.trackEvent(context, "search_clear_words");
                break;
            case 2:
                BrowserController.getInstance().pauseMedia();
                break;
        }
    }

    /**
     * Highlighted state: hides the secure and bookmark icons and shows the url operator at level 1
     * (clear text); operatorIcon keeps its previous level.
     */
    private void resetToHighlighted() {
        secureIcon.setVisibility(View.GONE);
        bookmarkIcon.setVisibility(View.GONE);
        DeviceUtils.getStubValue(context);
        setOperatorState(View.VISIBLE, 1);
    }

    /**
     * Inflates webpage_load_progress with no parent and keeps only its progressbar child, which
     * addProgressBar then attaches to toolBar.
     */
    private void initProgressBar() {
        progressBar = (ProgressBar) inflater.inflate(R.layout.webpage_load_progress, null).findViewById(R.id.progressbar);
        addProgressBar();
    }

    /**
     * Looks up each child view in the current toolBar and attaches one shared click listener to
     * five of them. It must run again whenever createLayout replaces toolBar, or the fields would
     * still point at the old layout's views.
     */
    private void bindToolbarViews() {
        topContentView = toolBar.findViewById(R.id.top_view_content);
        //toolbar 需要加上 StatusBar 的高度
        int statusBarHeight = DeviceUtils.getStatusBarHeight();
        // The copy keeps the current width and height; setMargins then sets the top margin to the
        // status bar height and the other three margins to 0.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(topContentView.getLayoutParams());
        params.setMargins(0, statusBarHeight, 0, 0);
        topContentView.setLayoutParams(params);

        inputParent = toolBar.findViewById(R.id.top_view_input_parent);
        searchEngineIcon = toolBar.findViewById(R.id.top_view_search_engine);
        bookmarkIcon = toolBar.findViewById(R.id.top_view_bookmark);
        urlInputView = toolBar.findViewById(R.id.top_view_inputview);
        operatorIcon = toolBar.findViewById(R.id.top_view_operator);
        operatorText = toolBar.findViewById(R.id.top_view_operator_text);
        operatorDivider = toolBar.findViewById(R.id.top_view_operator_divi);
        urlOperatorIcon = toolBar.findViewById(R.id.top_view_url_operator);
        secureIcon = toolBar.findViewById(R.id.top_view_url_secure);
        searchEngineIcon.setOnClickListener(topViewClickListener);
        bookmarkIcon.setOnClickListener(topViewClickListener);
        operatorIcon.setOnClickListener(topViewClickListener);
        urlOperatorIcon.setOnClickListener(topViewClickListener);
        operatorText.setOnClickListener(topViewClickListener);
    }

    private boolean isOnlineApp() {
        return BrowserController.getInstance().isNavigationTab();
    }

    private boolean isDarkTheme() {
        return ThemeManager.getInstance().isNightMode();
    }

    @Override
    protected void bindMenuLayout(View v) {
        // After the base binding, the inherited menuParentLayout gets bottomMenuChangeListener as
        // its top menu change listener.
        super.bindMenuLayout(v);
        menuParentLayout.setOnTopMenuChangeListener(bottomMenuChangeListener);
    }

    @Override
    protected void createLayout() {
        // Only replaces the toolBar reference with a fresh top_view. Callers must then rebind the
        // child views and re-add the progress bar, as onConfigurationChanged does.
        toolBar = (RelativeLayout) inflater.inflate(R.layout.top_view, null);
    }

    @Override
    protected void initViews() {
        int value = DeviceUtils.getStubValue(context);
        if (MenuParentLayout.MODE_TOP == value) {
        }
    }

    public final View toggleBookmarksMenu() {
        return toolBar;
    }

    /**
     * Returns an empty string while urlInputView is unbound.
     */
    public String getInputText() {
        return urlInputView != null ? urlInputView.getText().toString() : "";
    }

    public void updateSearchEngineIcon() {
        PreferenceUtils.loadSearchEngineIcon(context, searchEngineIcon);
    }

    @Override
    public void setEnabledFlag(boolean enabledFlag) {
        if (enabledFlag) {
            bookmarkIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        return toolBar;
    }


    @Override
    public void setTopBarVisible(boolean visibleFlag) {

    }

    /**
     * true puts the operator in the search state (level 3); false puts it in the goto_search state
     * (level 1).
     */
    @Override
    public void setVisibleFlag(boolean visibleFlag) {
        if (visibleFlag) {
            operatorIcon.setImageLevel(SEARCH_LEVEL);
            setOperatorText(SEARCH_LEVEL);
        } else {
            operatorIcon.setImageLevel(ALT_LEVEL);
            setOperatorText(ALT_LEVEL);
        }
    }

    @Override
    public void onResume() {
        // Re-reads the bookmark state on every onResume.
        refreshBookmarkIcon();
    }

    @Override
    public void onStart() {
        urlInputView.dismissPrompt();
    }

    @Override
    public void onStop() {
        urlInputView.resetFocusWithStatus(0);
    }

    @Override
    public boolean canGoBack() {
        return urlInputView.focusAndShowKeyboard();
    }

    @Override
    public boolean canGoForward() {
        return urlInputView.isPromptShowing();
    }

    /**
     * On the navigation tab the input is emptied so the hint shows. Elsewhere the page title is
     * shown when present; with no title the current text is left as it is.
     */
    private void restoreInputFromPage(CacheHelper.OperationCallback page) {
        if (isOnlineApp()) {
            urlInputView.setHint(R.string.top_view_inputview_hint);
            urlInputView.setText("");
        } else if (hasPageTitle(page)) {
            urlInputView.setText(page.getTitle());
        }
    }

    /**
     * Only a page without a title shows its URL, with the hint cleared; a titled page leaves the
     * input unchanged.
     */
    private void showPageUrl(CacheHelper.OperationCallback page) {
        if (!hasPageTitle(page)) {
            urlInputView.setHint("");
            urlInputView.setText(page.getUrl());
        }
    }

    private int getColor(int resId) {
        return context.getResources().getColor(resId);
    }

    private ColorStateList getColorState(int resId) {
        return context.getResources().getColorStateList(resId);
    }

    private Drawable getDrawableRes(int resId) {
        return context.getResources().getDrawable(resId);
    }


    @Override
    public void changeTheme() {

    }


    /**
     * Order matters. The progress bar is removed from the old toolBar before createLayout replaces
     * it, because Android refuses to add a view that still has a parent. The bar is then re-added,
     * the child views are rebound, the base class handles the change, and MenuManager is
     * refreshed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        toolBar.removeView(progressBar);
        createLayout();
        addProgressBar();
        initViews();
        bindToolbarViews();
        super.onConfigurationChanged(newConfig);
        MenuManager.getInstance().refresh();

        Resources resources = context.getResources();

        // The hint and theme are re-applied only when isSameLocale reports no change between the
        // current resources' configuration and newConfig; otherwise the method returns here.
        if (!LocaleChecker.getInstance().isSameLocale(resources.getConfiguration(), newConfig)) {
            return;
        }
        urlInputView.setHint(R.string.top_view_inputview_hint);
        changeTheme();

    }

    @Override
    public void refreshState() {

    }


    PageLoadListener pageLoadListener = new UrlBarPageLoadListener(this);

    /**
     * Empties the input and hides the url operator and secure icons; the bookmark and operator
     * icons are left alone.
     */
    public void resetToolBarState() {
        urlInputView.clearText();
        urlOperatorIcon.setVisibility(View.GONE);

        secureIcon.setVisibility(View.GONE);
    }


    /**
     * Secure pages get level 0, mixed content or a bad certificate gets level 1, and any other
     * state gets -1, which hides the icon.
     */
    @Override
    public void onSecurityStateChanged(PageState.SecurityState securityState) {
        int sLevel = -1;
        if (securityState == PageState.SecurityState.SECURITY_STATE_SECURE) {
            sLevel = 0;
        } else if (securityState == PageState.SecurityState.SECURITY_STATE_MIXED ||
                securityState == PageState.SecurityState.SECURITY_STATE_BAD_CERTIFICATE) {
            sLevel = 1;
        }
        setSecureLevel(sLevel);
    }








    public void setShortcutText(String text) {
        urlInputView.setShortcutInputText(text);
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * TopView点击事件监听器
     */
    private View.OnClickListener topViewClickListener = new TopViewClickListener(this);

    // the search engine dialog's choice
    DialogCallback urlInputCallback = new UrlBarSearchEngineListener(this);

    /**
     * True only for a non-null, non-empty title; this decides whether the title or the URL is
     * shown.
     */
    private boolean hasPageTitle(CacheHelper.OperationCallback page) {
        String title = page.getTitle();
        return title != null && !TextUtils.isEmpty(title);
    }

    /**
     * Acts on urlOperatorIcon: the level chooses what onUrlOperatorClick does, for example 2
     * pauses media.
     */
    private void setOperatorState(int visibleState, int altLevel) {
        urlOperatorIcon.setVisibility(visibleState);
        urlOperatorIcon.setImageLevel(altLevel);
    }

    /**
     * An empty label hides both the text and its divider and keeps the old text and colour. A
     * non-empty label shows both and sets the text and colour.
     */
    private void setOperatorLabel(String label, int colorId) {
        if (TextUtils.isEmpty(label)) {
            operatorDivider.setVisibility(View.GONE);
            operatorText.setVisibility(View.GONE);
            return;
        }
        operatorDivider.setVisibility(View.VISIBLE);
        operatorText.setVisibility(View.VISIBLE);
        operatorText.setText(label);
        operatorText.setTextColor(getColor(colorId));
    }

    /**
     * A null return from insert counts as failure. Success and failure each show their own toast,
     * and only success is tracked.
     */
    private void addBookmark(String url, String title, Bitmap icon) {
        BookMarkBean bean = new BookMarkBean();
        bean.setTitle(title);
        bean.setUrl(url);
        bean.setIcon(icon);
        Boolean added = DaoManager.getInstance(context).getBookmarkDao().insert(bean) != null;
        if (added) {
            AppUiUtils.showToast(context, context.getString(R.string.bookmark_add_success));
            StatisticsUtils.trackEvent(context, "changtab_add");
        } else {
            AppUiUtils.showToast(context, context.getString(R.string.bookmark_add_failed));
        }

    }

    /**
     * Whether a page is bookmarked is decided by its URL alone, through the DAO's exists.
     */
    private boolean isBookmarked(String url) {
        return DaoManager.getInstance(context).getBookmarkDao().exists(url);
    }

    /**
     * Finds the drop-down in the controller's activity rather than through the root given to
     * bindDropDown. A missing activity or view makes this do nothing.
     */
    private void notifyDropDown(EOperationStatus status) {
        Activity activity = BrowserController.getInstance().getActivity();
        if (activity == null) {
            return;
        }
        DropDownView dropDown = activity.findViewById(R.id.drop_down_view);
        if (dropDown != null) {
            dropDown.onOperationStatus(status);
        }
    }


    /**
     * Links the drop-down and the input view both ways: the drop-down gets the input's callback,
     * and the input uses the drop-down as its prompt view. urlInputView must already be bound, and
     * root must contain drop_down_view.
     */
    public void bindDropDown(View root) {
        DropDownView dropDown = root.findViewById(R.id.drop_down_view);
        dropDown.setActivity(BrowserController.getInstance().getActivity());
        dropDown.setUrlInputViewCallBack(urlInputView.getUrlInputViewCallBack());
        urlInputView.setPromptView(dropDown);
    }

    /**
     * Each status maps to one reset routine, and the search-engine icon shows only in EDIT,
     * EDIT_EMPTY and HIGHLIGHTED. The drop-down is told the status after every case, including any
     * status not listed.
     */
    @Override
    public void onStatusChanged(EOperationStatus status, CacheHelper.OperationCallback page) {
        switch (status) {
            case NORMAL: {
                restoreInputFromPage(page);
                resetToNormal();
                refreshBookmarkIcon();
                searchEngineIcon.setVisibility(View.GONE);
                break;
            }
            case ON_LOAD: {
                showPageUrl(page);
                resetToOnLoad();
                refreshBookmarkIcon();
                searchEngineIcon.setVisibility(View.GONE);
                break;
            }
            case EDIT: {
                resetToEdit();
                searchEngineIcon.setVisibility(View.VISIBLE);
                break;
            }
            case EDIT_EMPTY: {
                resetToEditEmpty();
                searchEngineIcon.setVisibility(View.VISIBLE);
                break;
            }
            case HIGHLIGHTED: {
                loadSearchText(page);
                resetToHighlighted();
                searchEngineIcon.setVisibility(View.VISIBLE);
                break;
            }
        }
        notifyDropDown(status);
    }

    /**
     * Starts from b(), and a temp-history entry with that URL replaces it with its title, the last
     * match winning. A changed value is then replaced by d() when that is non-null, so the history
     * title shows only when getUrl() is null.
     */
    private void loadSearchText(CacheHelper.OperationCallback page) {

        // The original URL is both the starting value and the key matched against the temp
        // history.
        String pageUrl = page.getOriginalUrl();

        // The temp history is consulted only when the current tab has a WebView and that WebView
        // is an LYWebView.
        if (BrowserController.getInstance().getCurrentTab() != null && null != BrowserController.getInstance().getCurrentTab().getWebView()) {
            if (BrowserController.getInstance().getCurrentTab().getWebView() instanceof LYWebView) {
                for (PageTempHistory history : ((LYWebView) BrowserController.getInstance().getCurrentTab().getWebView()).getTempHistorys()) {
                    if (page.getOriginalUrl().equals(history.getUrl())) {
                        pageUrl = history.getTitle();
                    }
                }
            }
        }

        // Example: an original URL u1 whose history entry is titled "News" gives pageUrl "News".
        // That differs from u1, so a non-null getUrl() u2 replaces it and u2 is shown. With no
        // match, pageUrl stays u1 and is shown as is.
        if (pageUrl != null) {
            if (page.getUrl() != null) {
                if (!pageUrl.equals(page.getOriginalUrl())) {
                    pageUrl = page.getUrl();
                }
            }
        }
        urlInputView.setText(pageUrl);
        // Selecting the whole text lets the next keystroke replace it.
        urlInputView.selectAll();
        StatisticsUtils.trackEventWithLabel("search_bar_click", "1");
        if (BrowserController.getInstance().isNavigationTab()) {
            StatisticsUtils.trackEvent(context, "onlineapp_website");
        }
    }

    /**
     * Loading state: pauses the tabs, sets the url operator to level 0 (close tab page) and sets
     * the operator to scan.
     */
    private void resetToOnLoad() {
        BrowserController.getInstance().pauseTabs();
        setOperatorState(View.VISIBLE, 0);
        operatorIcon.setImageLevel(SCAN_LEVEL);
        setOperatorText(SCAN_LEVEL);
    }


    private void setBookmarkBackground(View view) {
        int resid = R.drawable.top_view_bookmark_bg_selector;
        if (isDarkTheme()) {
            resid = R.drawable.top_view_bookmark_bg_selector_dark;
        }
        view.setBackgroundResource(resid);
    }

    /**
     * Returns with the icons unchanged in the top menu mode when the input is blank.
     */
    private void resetToNormal() {
        int value = DeviceUtils.getStubValue(context);
        if (MenuParentLayout.MODE_TOP == value && urlInputView.isBlank((urlInputView.getText().toString()))) {
            return;
        }
        // On the navigation tab all side icons are hidden and the operator goes to scan. On other
        // pages the tabs are paused, the url operator goes to level 2 (pause media) and the
        // operator goes to scan.
        if (isOnlineApp()) {
            secureIcon.setVisibility(View.GONE);
            bookmarkIcon.setVisibility(View.GONE);
            urlOperatorIcon.setVisibility(View.GONE);
            operatorIcon.setImageLevel(SCAN_LEVEL);
            setOperatorText(SCAN_LEVEL);
        } else {
            BrowserController.getInstance().pauseTabs();
            setOperatorState(View.VISIBLE, 2);
            operatorIcon.setImageLevel(SCAN_LEVEL);
            setOperatorText(SCAN_LEVEL);
        }
    }


    /**
     * Shows or hides the toolbar, then lets a PhoneUi controller recompute its layout; other
     * controller types are not notified.
     */
    public void createMenuItem(int visibleState) {
        if (toolBar != null) {
            toolBar.setVisibility(visibleState);
        }
        BrowserUi contentController = BrowserController.getInstance().getContentController();
        if (contentController instanceof PhoneUi) {
            ((PhoneUi) contentController).onLayoutChanged();
        }
    }
}
