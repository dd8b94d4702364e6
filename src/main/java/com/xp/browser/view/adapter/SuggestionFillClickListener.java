package com.xp.browser.view.adapter;

import android.view.View;

/**
 * The fill arrow of a suggestion row reports the row's suggestion to the callback.
 */
class SuggestionFillClickListener implements View.OnClickListener {

    final SuggestionItemView item;

    SuggestionFillClickListener(SuggestionItemView item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        item.notifyCallback();
    }
}
