/*
 * On a network change, asks the drop-down to fetch hot words again and then refresh whether the
 * hot-word area is shown.
 */
package com.xp.browser.view;

import com.xp.browser.controller.NetworkListener;

class DropDownHotWordsListener implements NetworkListener {
    final DropDownView dropDown;

    DropDownHotWordsListener(DropDownView dropDownView) {
        this.dropDown = dropDownView;
    }

    @Override
    public void onNetworkChanged() {
        this.dropDown.getHotWords();
        this.dropDown.refreshHotWordsVisibility();
    }
}
