/*
 * Applies suggestion results on the handler's thread, acting on the message codes sent by
 * MatchWordsListener and SugListener. A match list replaces the adapter's contents. When nothing
 * matches and the last query was empty, history matches are loaded, and then the listener is told
 * whether the list is empty. A single suggestion is inserted at index 0 and the list view is
 * rebound.
 */
package com.xp.browser.view.adapter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.xp.browser.model.data.SuggestBean;
import com.xp.browser.utils.SuggestRepository;

import java.util.List;

class SuggestHandler extends Handler {
    final SuggestionAdapter adapter;

    SuggestHandler(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SuggestionAdapter.MSG_MATCH_COMPLETE:
                List<SuggestBean> matchWords = (List<SuggestBean>) msg.obj;
                adapter.replaceSuggestions(matchWords);
                break;
            case SuggestionAdapter.MSG_MATCH_EMPTY:
                // Only an empty query gets the history fallback. For other queries the earlier
                // suggestions stay, and only the empty flag is reported.
                if(TextUtils.isEmpty(adapter.lastQuery)) {
                    List<SuggestBean> historyMatches = SuggestRepository.getInstance().getHistoryMatches("");
                    adapter.replaceSuggestions(historyMatches);
                }

                // With no itemListener there is no one to tell about the empty state, so the
                // message ends here.
                if (adapter.itemListener == null) {
                    return;
                }
                // True when no suggestions remain, for example after a history lookup for ""
                // returned nothing.
                boolean visible = adapter.suggestions.size() == 0;
                adapter.itemListener.onEmptyChanged(visible);
                break;
            case SuggestionAdapter.MSG_SUG_COMPLETE:
                SuggestBean suggestBean = (SuggestBean)msg.obj;
                adapter.insertSuggestion(0, suggestBean);
                adapter.refreshListView();
                adapter.notifyDataSetChanged();
                break;
            case SuggestionAdapter.MSG_SUG_EMPTY:
                adapter.refreshListView();
                break;
            default:
                break;
        }
    }
}
