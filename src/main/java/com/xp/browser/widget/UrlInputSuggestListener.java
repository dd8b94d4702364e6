/*
 * Forwards a suggestion chosen in the prompt view to the owning UrlInputView's onSuggestionClick,
 * so subclasses such as BrowserUrlInputView decide what a selection does.
 */
package com.xp.browser.widget;

import com.xp.browser.model.data.SuggestBean;

class UrlInputSuggestListener implements PromptView.PromptViewInterface.SuggestionSelectCallback {

    final UrlInputView inputView;

    UrlInputSuggestListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onSuggestionSelected(SuggestBean bean) {
        inputView.onSuggestionClick(bean);
    }


}
