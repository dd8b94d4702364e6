/*
 * Abstract address-bar EditText that ties focus, the soft keyboard and the suggestion drop-down
 * together. init, run by every constructor, turns on select-all on focus and attaches the
 * editor-action and text-change handlers. Gaining focus shows the prompt. Losing focus hides the
 * keyboard and, if the prompt is still showing, closes it with pendingStatus. resetFocusWithStatus
 * stores that status before clearing focus. The two-argument setPromptView must be called to
 * attach the adapter and prompt view; until then the filter, prompt and history calls do nothing.
 * Subclasses supply the search and suggestion-click behaviour.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.android.volley.Response;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.MenuManager;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.AssociateWord;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.data.BookmarkRecord;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.netinterface.ApiFacade;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.SuggestRepository;
import com.xp.browser.view.adapter.SuggestionAdapter;

import java.util.List;

/**
 * 地址栏EditText
 */

public abstract class UrlInputView extends EditText implements PromptView.PromptHost {

    private static final int SEARCH_DELAY_MS = 700;
    private static final int STATUS_NONE = 0;

    protected SuggestionAdapter adapter;

    private PromptView.PromptViewInterface promptView;

    private Context mContext;

    private InputMethodManager inputMethodManager;

    /**
     * onFocusChanged reads this status when focus is lost. resetFocusWithStatus sets it, and
     * back-key handling passes 1.
     */
    int pendingStatus = STATUS_NONE;

    Handler handler = new UrlInputHandler(this);


    /**
     * Each Volley listener is a separate helper object that holds a reference back to this view.
     */
    private Response.Listener<List<AssociateWord>> suggestionsListener = new SuggestionsResponseListener(this);

    private Response.Listener<List<ResourceInfo>> historyListener = new HistoryResponseListener(this);

    private Response.ErrorListener errorListener = new ErrorResponseListener(this);

    private TextView.OnEditorActionListener editorActionListener = new EditorActionHandler(this);

    private TextWatcher textWatcher = new UrlInputTextWatcher(this);

    private PromptView.PromptViewInterface.SuggestionSelectCallback searchHistoryCallback
            = new UrlInputSuggestListener(this);

    public UrlInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public UrlInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UrlInputView(Context context) {
        super(context);
        init(context);
    }

    // 按当前输入请求联想词和资源
    final void requestSuggestions() {
        // Sends the same text to two endpoints: associated words go to suggestionsListener, apps
        // go to historyListener, and both requests share errorListener.
        String text = getText().toString();
        ApiFacade.getInstance().requestAssociateWords(text, suggestionsListener, errorListener);
        ApiFacade.getInstance().requestAssociateApps(text, historyListener, errorListener);
    }

    /**
     * The filter only runs while the field has focus and an adapter is attached.
     */
    final void updateFilter() {
        if (hasFocus() && getFilter() != null)
            getFilter().filter(getText());
    }

    final void setCurrentUrl(String currentUrl) {
        MenuManager.getInstance().updateUrl(currentUrl);
    }

    /**
     * Places the cursor after the last character. setSelection throws IndexOutOfBoundsException
     * when the index is past the stored text, so that exception is caught.
     */
    private void setUrlInputText(String text) {
        setText(text);
        try {
            setSelection(text.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract void onSuggestionClick(SuggestBean data);

    public abstract boolean searchText(String searchText, boolean forceUseSearch);

    protected void setOperationStatus(EOperationStatus status) {

    }

    protected void handleBack() {
        resetFocusWithStatus(1);
    }

    public void clearText() {
        setText("");
    }

    /**
     * Hides the keyboard and clears focus before comparing the URLs. For example, " a.com "
     * trimmed equals a current URL of "a.com", so it returns false. Blank input also returns
     * false.
     */
    protected boolean isNewUrl(String url) {
        hideKeyboard();
        resetFocusWithStatus(STATUS_NONE);
        url = url.trim();
        if (TextUtils.isEmpty(url))
            return false;
        return !url.equals(MenuManager.getInstance().getCurrentMenu().getUrl());
    }

    /**
     * @param url 记录到历史
     */
    public void saveToHistory(String url) {
        // Empty URLs are skipped. The incognito setting is read on each call, and an incognito
        // session writes to neither the database nor the in-memory repository.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        BookmarkRecord record = new BookmarkRecord();
        record.setLabel(url);
        record.setTime(System.currentTimeMillis());
        boolean isIncognito = SettingsStore.getBooleanOrFalse("key_incognito");
        if (!isIncognito) {
            DaoManager.getInstance(mContext).getSearchHistoryDao().insert(record);
            SuggestRepository.getInstance().addHistory(record);
        }
    }

    /**
     * Runs the filter, shows the prompt if it is hidden and expands the root view. onFocusChanged
     * calls this when the field gains focus.
     */
    public void dismissPrompt() {
        updateFilter();
        if (promptView != null && !promptView.isShowing()) {
            promptView.show();
        }
        if (BrowserController.getInstance().getContentController() != null &&
                BrowserController.getInstance().getContentController().getRootView() != null)
            BrowserController.getInstance().getContentController().getRootView().setCollapsed(false);
    }

    public Filter getFilter() {
        if (adapter != null)
            return adapter.getFilter();
        return null;
    }

    public void hideKeyboard() {
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public String getSearchText() {
        return getText().toString().trim();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The back key is consumed and clears focus with status 1. The menu key is swallowed, and
        // every other key gets default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused,
                                  int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // The prompt text is told to dismiss when focus is lost and to show when focus is gained.
        boolean showPrompt = !focused;
        setPromptText(this.getText().toString(), showPrompt);
        if (showPrompt) {
            hideKeyboard();
            // The status is applied only while the prompt is still showing, so a prompt that is
            // already hidden does not trigger onSearchQuit again.
            if (isPromptShowing()) {
                applyStatus(pendingStatus);
            }
            setOperationStatus(EOperationStatus.NORMAL);
        } else {
            // select-all-on-focus usually leaves the text selected, which gives HIGHLIGHTED. Empty
            // text has no selection and gives EDIT_EMPTY.
            if (hasSelection()) {
                setOperationStatus(EOperationStatus.HIGHLIGHTED);
            } else {
                setOperationStatus(EOperationStatus.EDIT_EMPTY);
            }
            dismissPrompt();
        }
    }

    protected void setInputText(SuggestBean suggestBean) {
        // Uses the title, or the keyword if the title is empty. If both are empty the field is
        // left unchanged.
        String text = suggestBean.getTitle();
        if (TextUtils.isEmpty(text)) {
            text = suggestBean.getKeyword();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        setUrlInputText(text);
    }

    protected void setPromptText(String text, boolean dismiss) {
        if (promptView != null) {
            promptView.setInputText(text, dismiss);
        }
    }

    private InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Fallback order is URL, then subtitle, then keyword. For example, a bean with only a keyword
     * "news" yields "news".
     */
    private String getDisplayText(SuggestBean suggestBean) {
        String text = suggestBean.getUrl();
        if (TextUtils.isEmpty(text)) {
            text = suggestBean.getSubtitle();
        }
        if (TextUtils.isEmpty(text)) {
            text = suggestBean.getKeyword();
        }
        return text;
    }

    /**
     * Same as getDisplayText, but the last fallback is the title instead of the keyword.
     */
    private String getSuggestionText(SuggestBean suggestBean) {
        String text = suggestBean.getUrl();
        if (TextUtils.isEmpty(text)) {
            text = suggestBean.getSubtitle();
        }
        if (TextUtils.isEmpty(text)) {
            text = suggestBean.getTitle();
        }
        return text;
    }

    protected void searchByText(String word) {
        searchText(word, true);
    }

    /**
     * The statistic is recorded only when the search is handled, whereas searchHistoryItem always
     * records it.
     */
    private void searchRecommendSite(String word) {
        if (searchText(word)) {
            StatisticsUtils.trackEventWithLabel(mContext, "search_recommendsites", "0");
        }
    }

    private void searchMatchedKeyword(String keyword) {
        if (searchText(keyword, false)) {
            StatisticsUtils.trackEventWithLabel(mContext, "search_match", "0");
        }
    }

    private void searchHistoryItem(String keyword) {
        StatisticsUtils.trackEventWithLabel(mContext, "search_history", "0");
        searchText(keyword, false);
    }

    private void onUrlSetItemClick(String word) {
        searchText(word);
    }

    /**
     * The search is the same either way. The label is "01" for the search button and "11" for any
     * other trigger.
     */
    protected boolean onSearchClick(boolean isClickSearchBtn) {
        if (isClickSearchBtn) {
            StatisticsUtils.trackEventWithLabel(mContext, "search_click", "01");
        } else {
            StatisticsUtils.trackEventWithLabel(mContext, "search_click", "11");
        }
        return searchText(getSearchText(), true);
    }

    public boolean searchInputText(boolean isClick) {
        return searchText(getSearchText(), true);
    }

    /**
     * Chooses the text by suggestion type. TYPE_SEARCH ignores the bean and searches the current
     * input. Matched keywords and history items search with forceUseSearch false, while
     * TYPE_SEARCH forces a search. Recommended sites and URL sets go through the one-argument
     * searchText, which also passes false.
     */
    protected void onSuggestionSelected(SuggestBean suggestBean) {
        SuggestBean.SuggestType type = suggestBean.getType();
        switch (type) {
            case TYPE_SEARCH_HISTORY:
                searchHistoryItem(suggestBean.getSubtitle());
                break;
            case TYPE_RECOMMEND_URL:
                searchRecommendSite(getSuggestionText(suggestBean));
                break;
            case TYPE_URL_SET:
                onUrlSetItemClick(getSuggestionText(suggestBean));
                break;
            case TYPE_SEARCH:
                searchByText(getSearchText());
                break;
            case TYPE_KEY_WORD:
                searchMatchedKeyword(getDisplayText(suggestBean));
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard is requested only if the view actually took focus. The result of requestFocus
     * is returned.
     */
    public boolean focusAndShowKeyboard() {
        boolean requestFocused = requestFocus();
        if (requestFocused)
            inputMethodManager.showSoftInput(UrlInputView.this,
                    0);

        return requestFocused;
    }

    @Override
    public boolean searchText(String userText) {
        return searchText(userText, false);
    }

    /**
     * Left empty for the PromptHost contract. Wiring happens in the two-argument overload.
     */
    @Override
    public void setPromptView(PromptView.PromptViewInterface result) {
    }

    /**
     * Clears the adapter's history and hides a showing prompt. onSearchQuit runs only on the
     * navigation tab, and only when the prompt was showing.
     */
    private void applyStatus(int status) {
        if (adapter != null) {
            adapter.clearHistory();
        }
        if (promptView != null && promptView.isShowing()) {
            promptView.hide();
            if (BrowserController.getInstance().isNavigationTab()) {
                BrowserController.getInstance().onSearchQuit(status);
            }

        }

        if (BrowserController.getInstance().getContentController() != null &&
                BrowserController.getInstance().getContentController().getRootView() != null) {
            boolean isCollaped = BrowserController.getInstance().getContentController().getRootView().isCollapsed();
            BrowserController.getInstance().getContentController().getRootView().setCollapsed(isCollaped);
        }
    }

    /**
     * The status is stored before clearFocus so that the focus callback it triggers applies the
     * same status. The later applyStatus call then finds the prompt already hidden and does not
     * quit the search a second time.
     */
    public void resetFocusWithStatus(int status) {
        pendingStatus = status;
        clearFocus();
        applyStatus(status);
    }

    public boolean isPromptShowing() {
        if (promptView != null) {
            return promptView.isShowing();
        }
        return false;
    }

    public void setPromptView(SuggestionAdapter adapter, PromptView.PromptViewInterface suggestion) {
        this.adapter = adapter;
        this.promptView = suggestion;
        // Requires a non-null prompt view. The adapter, the selection callback and this view are
        // all given to it here.
        promptView.setAdapter(this.adapter);
        promptView.setSearchHistoryListViewCallBack(searchHistoryCallback);
        promptView.setUrlInputView(this);
    }

    public void setOperationImgLevel(String url) {

        if (adapter != null) {
            adapter.setDisplayMode(4);
        }
    }

    /**
     * 插入快捷方式
     */
    public void setShortcutInputText(String url) {
        // Inserts at the cursor. For example, text "abc" with the cursor at 1 and "x" gives
        // "axbc". A cursor at the end, or a position of -1, appends instead.
        int index = getSelectionStart();
        if (index < 0 || index >= getText().toString().length()) {
            append(url);
        } else {
            Editable edit = getEditableText();
            edit.insert(index, url);
        }
    }

    /**
     * Returns true only for non-empty text made entirely of spaces, so "  " gives true. null, ""
     * and text with tabs or other characters give false.
     */
    public boolean isBlank(String name) {
        if (!TextUtils.isEmpty(name)) {
            String blank = name.replace(" ", "");
            if (TextUtils.isEmpty(blank)) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Lets helper objects read the text, run the filter and update the image level without
     * depending on this class directly.
     */
    public interface InputCallback {
        String getText();

        void filter(String text);

        void setImageLevel(String url);
    }

    /**
     * Field initializers run before any constructor body, so the listeners attached here already
     * exist.
     */
    private void init(Context context) {
        mContext = context;
        inputMethodManager = getInputMethodManager(context);
        setSelectAllOnFocus(true);
        setOnEditorActionListener(editorActionListener);
        addTextChangedListener(textWatcher);
    }

}
