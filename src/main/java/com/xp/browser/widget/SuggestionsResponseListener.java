package com.xp.browser.widget;

import com.android.volley.Response;
import com.xp.browser.model.AssociateWord;
import com.xp.browser.model.data.SuggestBean;

import java.util.List;

/**
 * Adds the associate words the server returns for the typed text to the suggestion list.
 */
class SuggestionsResponseListener implements Response.Listener<List<AssociateWord>> {

    final UrlInputView inputView;

    SuggestionsResponseListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onResponse(List<AssociateWord> words) {
        if (inputView.adapter == null || words == null) {
            return;
        }
        for (AssociateWord word : words) {
            SuggestBean bean = new SuggestBean();
            bean.setType(SuggestBean.SuggestType.TYPE_KEY_WORD);
            bean.setTitle(word.getName());
            bean.setKeyword(word.getName());
            bean.setUrl(word.getUrl());
            inputView.adapter.addSuggestion(bean);
        }
        inputView.adapter.notifyDataSetChanged();
    }
}
