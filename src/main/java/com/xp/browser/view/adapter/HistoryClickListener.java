package com.xp.browser.view.adapter;

import android.view.View;
import android.widget.ImageButton;

import com.xp.browser.model.data.FavoriteItem;

/**
 * Adds the history entry's URL through the controller. The button is disabled only when
 * onBookmarkSelected returns non-null. The URL is passed as both of the first two arguments.
 */
class HistoryClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final FavoriteItem history;
    final ImageButton button;

    HistoryClickListener(
            HistoryAdapter adapter, FavoriteItem history, ImageButton button) {
        this.adapter = adapter;
        this.history = history;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        String url = history.getUrl();
        if (adapter.controller.onBookmarkSelected(
                url, history.getUrl(), history.getIcon()) != null) {
            button.setEnabled(false);
        }
    }
}
