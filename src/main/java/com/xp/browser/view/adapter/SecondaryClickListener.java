/*
 * Forwards a tap on a suggestion row's action button to its holder, which reports the tap as
 * ACTION_REMOVE.
 */
package com.xp.browser.view.adapter;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {
    final SuggestItemViewHolder item;

    SecondaryClickListener(SuggestItemViewHolder sihv) {
        this.item = sihv;
    }

    @Override
    public void onClick(View v) {
        item.notifySecondaryClick();
    }
}
