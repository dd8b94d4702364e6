/*
 * Click handler for an OnlineAppTabCell: a click on the view with id complete_text opens the
 * browser's overflow menu, and clicks from other view ids are ignored.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;

class CompleteClickListener implements View.OnClickListener {
    final OnlineAppTabCell owner ;

    CompleteClickListener(OnlineAppTabCell onlineAppTabCell) {
        this.owner = onlineAppTabCell;
    }

    /**
     * 点击“完成”
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.complete_text) {
            BrowserController.getInstance().showOverflowMenu();
        }
    }

}
