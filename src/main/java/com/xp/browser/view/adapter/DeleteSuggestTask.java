/*
 * Run on a new thread by SuggestionAdapter.deleteAsync. It deletes the suggestion's history
 * record, then re-filters with an empty query to reload the list.
 */
package com.xp.browser.view.adapter;

import com.xp.browser.model.data.SuggestBean;

class DeleteSuggestTask implements Runnable {
    final SuggestionAdapter adapter;
    final SuggestBean bean;

    DeleteSuggestTask(SuggestionAdapter adapter, SuggestBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void run() {
        adapter.deleteSuggest(bean);
        adapter.getFilter().filter("");
    }
}
