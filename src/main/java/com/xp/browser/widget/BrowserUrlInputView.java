/*
 * Browser URL field built on UrlInputView: it wires a suggestion drop-down, records statistics for
 * picked suggestions and turns submitted text into navigation. setPromptView must be called before
 * suggestions work, since it creates the SuggestionAdapter and attaches the item listener.
 * searchText fixes the text into a URL, tells BrowserController, adds a temporary history entry on
 * the current web view unless incognito is on, and resets the top view. Operation status changes
 * go to MenuManager rather than to the parent.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.MenuManager;
import com.xp.browser.model.EOperationStatus;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.UrlUtils;
import com.xp.browser.view.DropDownView;
import com.xp.browser.view.LYWebView;
import com.xp.browser.view.PageTempHistory;
import com.xp.browser.view.adapter.SuggestionAdapter;

public class BrowserUrlInputView extends UrlInputView {

    /**
     * Set by initContext in every constructor and later used to build the SuggestionAdapter.
     */
    Context context;

    DropDownView dropDownView;

    private SuggestionAdapter.SuggestActionListener suggestCallback = new SuggestItemListener(this);

    private UrlInputView.InputCallback urlInputViewCallback = new UrlInputCallbackImpl(this);


    public BrowserUrlInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public BrowserUrlInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    public BrowserUrlInputView(Context context) {
        super(context);
        initContext(context);
    }

    private void initContext(Context context) {
        this.context = context;
    }

    @Override
    public boolean searchInputText(boolean jumpBackDirectly) {
        return super.searchInputText(jumpBackDirectly);
    }


    @Override
    protected boolean onSearchClick(boolean isFromSOrG) {
        return super.onSearchClick(isFromSOrG);
    }

    /**
     * Each known suggestion type maps to one tracked event with label "1"; a null type or any
     * other type records nothing.
     */
    void recordSuggestStat(SuggestBean bean) {
        SuggestBean.SuggestType type = bean.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case TYPE_RECOMMEND_URL: {
                StatisticsUtils.trackEventWithLabel("search_recommendsites", "1");
            }
            break;
            case TYPE_SEARCH_HISTORY: {
                StatisticsUtils
                        .trackEventWithLabel("search_history", "1");
            }
            break;
            case TYPE_KEY_WORD: {
                StatisticsUtils.trackEventWithLabel("search_match", "1");
            }
            break;
            default:
                break;
        }
    }

    public UrlInputView.InputCallback getUrlInputViewCallBack() {
        return urlInputViewCallback;
    }

    @Override
    protected void setOperationStatus(EOperationStatus status) {
        MenuManager.getInstance().updateOperationStatus(status);
    }

    public void setPromptView(DropDownView promptView) {
        // The item listener is attached to the inherited adapter only after the super call, and
        // the image level is reset last.
        super.setPromptView(new SuggestionAdapter(context), promptView);
        dropDownView = promptView;
        adapter.setItemListener(suggestCallback);
        setOperationImgLevel(null);
    }

    @Override
    public boolean searchText(String text, boolean saveHistory) {
        // Only text that isNewUrl accepts is handled; for anything else false is returned and
        // nothing changes.
        if (isNewUrl(text)) {
            if (saveHistory) {
                saveToHistory(text);
            }
            String newUrl = UrlUtils.fixUrl(text);
            // An empty fixed URL skips the controller notification, but the temp history entry and
            // the top view reset still run.
            if (!TextUtils.isEmpty(newUrl)) {
                BrowserController.getInstance().onUrlChanged(newUrl);
            }
            updateWebViewSearch(text, newUrl);
            BrowserController.getInstance().getContentController().resetTopView();
            return true;
        }
        return false;
    }

    @Override
    protected void onSuggestionClick(SuggestBean bean) {
        onSuggestionSelected(bean);
    }

    private void updateWebViewSearch(String text, String newUrl) {
        // Incognito mode never records a temporary history entry.
        if (SettingsStore.getBooleanOrFalse("key_incognito")) {
            return;
        }
        if (BrowserController.getInstance().getCurrentTab() == null) {
            return;
        }
        if (BrowserController.getInstance().getCurrentTab().getWebView() == null) {
            return;
        }
        Object webView = BrowserController.getInstance().getCurrentTab().getWebView();
        // Only an LYWebView has temporary history, so any other web view type is left untouched.
        if (!(webView instanceof LYWebView)) {
            return;
        }
        LYWebView lyWebView = (LYWebView) webView;
        // The entry is created, then given the typed text as title and the fixed URL, then
        // committed by addTempHistory.
        PageTempHistory pageTempHistory = lyWebView.createTempHistory();
        pageTempHistory.setTitle(text);
        pageTempHistory.setUrl(newUrl);
        lyWebView.addTempHistory();
    }
}
