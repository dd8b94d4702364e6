/*
 * Runnable that calls deleteAll with a null list on the search-history DAO for the drop-down's
 * context, then, if the drop-down has a URL input callback, calls its filter with an empty string.
 */
package com.xp.browser.view;

import com.xp.browser.db.DaoManager;

import java.util.List;

class DropDownClearTask implements Runnable {
    final DropDownView dropDown;

    DropDownClearTask(DropDownView dropDownView) {
        this.dropDown = dropDownView;
    }

    @Override
    public void run() {
        DaoManager.getInstance(this.dropDown.context)
                .getSearchHistoryDao()
                .deleteAll((List) null);
        if (this.dropDown.urlInputCallBack != null) {
            this.dropDown.urlInputCallBack.filter("");
        }
    }
}
