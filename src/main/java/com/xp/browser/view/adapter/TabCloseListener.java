/*
 * Click handler for a tab row's close button: it passes the row position captured at bind time to
 * the adapter's removeTab.
 */
package com.xp.browser.view.adapter;

import android.view.View;

class TabCloseListener implements View.OnClickListener {
    final MultiTabAdapter adapter;
    final int position;

    TabCloseListener(MultiTabAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.removeTab(position);
    }
}
