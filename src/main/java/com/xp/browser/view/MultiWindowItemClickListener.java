/*
 * An item-click listener holding a MultiWindowView; its onItemClick takes no action for any
 * position or id.
 */
package com.xp.browser.view;

import android.view.View;
import android.widget.AdapterView;

class MultiWindowItemClickListener implements AdapterView.OnItemClickListener {
    final com.xp.browser.view.MultiWindowView multiWindowView;
    MultiWindowItemClickListener(com.xp.browser.view.MultiWindowView view)
    {
        multiWindowView = view;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
