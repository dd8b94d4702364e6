/*
 * Forwards a tap on a suggestion row's main view to its holder, which reports the tap to the
 * action listener as ACTION_OPEN.
 */
package com.xp.browser.view.adapter;

import android.view.View;

class PrimaryClickListener implements View.OnClickListener {
    final SuggestItemViewHolder item;

    PrimaryClickListener(SuggestItemViewHolder sihv) {
        this.item = sihv;
    }

    @Override
    public void onClick(View v) {
        item.notifyPrimaryClick();
    }
}
