/*
 * Forwards any tap on its view to the owning SuggestionItemView by calling notifyCallback.
 */
package com.xp.browser.view.adapter;

import android.view.View;

class SuggestionItemClickListener implements View.OnClickListener {
    final SuggestionItemView owner;

    SuggestionItemClickListener(SuggestionItemView suggestionItemView) {
        this.owner = suggestionItemView;
    }

    @Override
    public void onClick(View v) {
        owner.notifyCallback();
    }
}
