package com.xp.browser.view.adapter;

/**
 * Lets a suggestion item make its adapter redraw the whole list when the item's data changes.
 */
class DataChangeAdapterNotifier implements SuggestionItemBase.Callback2 {
    final SuggestionAdapter adapter;

    DataChangeAdapterNotifier(SuggestionAdapter a) {
        this.adapter = a;
    }

    @Override
    public void onAction() {
        adapter.notifyDataSetChanged();
    }
}
