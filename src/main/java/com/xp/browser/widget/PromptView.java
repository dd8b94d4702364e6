/*
 * Two contracts for the address-bar drop-down. PromptHost is the input field that runs searches
 * and receives a prompt view; PromptViewInterface is the themed list that shows suggestions.
 */
package com.xp.browser.widget;

import com.xp.browser.controller.ThemeAware;
import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.view.adapter.SuggestionAdapter;

/**
 * 下拉框视图
 */

public interface PromptView {

    interface PromptHost {
        /**
         * Runs a search or opens a URL, and returns whether it was handled.
         */
        boolean searchText(String url);

        void setPromptView(PromptViewInterface promptView);
    }

    interface PromptViewInterface extends ThemeAware {

        @Override
        void changeTheme();

        boolean isShowing();

        /**
         * UrlInputView passes true for the flag when the field loses focus, and false when it
         * gains it.
         */
        void setInputText(String text, boolean showOrDismiss);

        void setAdapter(SuggestionAdapter adapter);

        void setUrlInputView(UrlInputView inputView);

        /**
         * Receives the callback that is invoked when the user picks a suggestion row.
         */
        void setSearchHistoryListViewCallBack(SuggestionSelectCallback suggest);

        void hide();

        void show();

        public interface SuggestionSelectCallback {
            void onSuggestionSelected(SuggestBean suggestBean);
        }
    }
}
