/*
 * Hands SuggestProvider match results to the adapter's handler, so list edits run on the handler's
 * thread and not on the provider's. A result list becomes MSG_MATCH_COMPLETE with the list in obj.
 * An error becomes MSG_MATCH_EMPTY, which SuggestHandler treats as no matches.
 */
package com.xp.browser.view.adapter;

import android.os.Message;

import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SuggestProvider;

import java.util.List;

class MatchWordsListener implements SuggestProvider.SuggestCallback {
    final SuggestionAdapter adapter;

    MatchWordsListener(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuggestions(List<SuggestBean> result) {
        Logger.verbose("SuggestionAdapter", "mMatchWordsListener-------onCompelete-");
        Message msg = new Message();
        msg.obj = result;
        msg.what = SuggestionAdapter.MSG_MATCH_COMPLETE;
        adapter.handler.sendMessage(msg);
    }

    @Override
    public void onError() {
        Logger.verbose("SuggestionAdapter", "mMatchWordsListener-------onEmpty-");
        // No words matched.
        adapter.handler.sendEmptyMessage(SuggestionAdapter.MSG_MATCH_EMPTY);
    }
}
