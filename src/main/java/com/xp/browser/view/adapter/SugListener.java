package com.xp.browser.view.adapter;

import android.os.Message;

import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SuggestProvider;

/**
 * Forwards a single suggestion to the handler. MSG_SUG_COMPLETE inserts it at the top, and MSG_SUG_EMPTY only
 * rebinds the list view.
 */
class SugListener implements SuggestProvider.SuggestItemCallback {
    final SuggestionAdapter adapter;

    SugListener(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuggestion(SuggestBean suggest) {
        // suggest must be non-null, since its subtitle is read for the log line.
        Logger.verbose("SuggestionAdapter", "mSugListener-------onCompelete-"+suggest.getSubtitle());
        Message msg = new Message();
        msg.obj = suggest;
        msg.what = SuggestionAdapter.MSG_SUG_COMPLETE;
        adapter.handler.sendMessage(msg);
    }

    @Override
    public void onError() {
        adapter.handler.sendEmptyMessage(SuggestionAdapter.MSG_SUG_EMPTY);
    }
}
