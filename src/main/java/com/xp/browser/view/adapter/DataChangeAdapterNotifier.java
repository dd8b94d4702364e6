/*
 * Turns a SuggestionItemBase data-change callback into notifyDataSetChanged on the
 * SuggestionAdapter, so a change in one item redraws the whole list.
 */
package com.xp.browser.view.adapter;

class DataChangeAdapterNotifier implements SuggestionItemBase.DataChangeCallback {
    final SuggestionAdapter adapter;

    DataChangeAdapterNotifier(SuggestionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAction() {
        adapter.notifyDataSetChanged();
    }
}
