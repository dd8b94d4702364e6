/*
 * Shows search suggestions as a list that implements the prompt view contract. show and hide
 * change visibility only on a real transition, tracked by the visible flag. setAdapter stores the
 * adapter and installs the item click listener, and the selection callback is only stored here.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.xp.browser.view.adapter.SuggestionAdapter;
import com.xp.browser.widget.PromptView;
import com.xp.browser.widget.UrlInputView;

public class SuggestListView extends ListView implements PromptView.PromptViewInterface {
    SuggestionAdapter adapter;
    /**
     * Starts false whatever the view's initial visibility is, so isShowing reports false until
     * show is called.
     */
    private boolean visible = false;
    PromptView.PromptViewInterface.SuggestionSelectCallback callback;

    public SuggestListView(Context context) {
        super(context);
        init(context);
    }

    public SuggestListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SuggestListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOnTouchListener(new SuggestListTouchListener(this));
    }

    @Override
    public boolean isShowing() {
        return visible;
    }

    @Override
    public void setUrlInputView(UrlInputView input) {

    }

    @Override
    public void changeTheme() {
        // Requires setAdapter to have stored a non-null adapter first; the field is null until
        // then.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hide() {
        if (visible) {
            setVisibility(GONE);
            visible = false;
        }
    }

    @Override
    public void setAdapter(SuggestionAdapter adapter) {
        // A null adapter clears the list but keeps the previous adapter field and click listener.
        super.setAdapter(adapter);
        if (adapter == null)
            return;
        this.adapter = adapter;
        setOnItemClickListener(itemClickListener);
    }

    private OnItemClickListener itemClickListener = new SuggestItemClickListener(this);

    @Override
    public void setSearchHistoryListViewCallBack(SuggestionSelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setInputText(String item, boolean isSearch) {

    }

    @Override
    public void show() {
        if (visible)
            return;
        setVisibility(VISIBLE);
        visible = true;
    }


}
