package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.utils.DialogUtil;

/**
 * Clicks in the drop-down under the address bar: clear the search history (after asking), show
 * the next hot words, or search the offered clipboard text.
 */
class DropDownClickListener implements View.OnClickListener {

    final DropDownView dropDown;

    DropDownClickListener(DropDownView dropDown) {
        this.dropDown = dropDown;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_history_text:
                DialogUtil.showClearSearchCacheDialog(dropDown.context, dropDown.networkCallback);
                break;
            case R.id.hot_words_refresh:
                dropDown.getHotWords();
                break;
            case R.id.fast_search_layout:
                dropDown.performFastSearch();
                break;
            default:
                break;
        }
    }
}
