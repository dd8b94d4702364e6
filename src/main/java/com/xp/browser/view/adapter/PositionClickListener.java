/*
 * Forwards a click to the owning WebSiteAdapter's openHotsite with the position captured when the
 * listener was built. A view reused for another row needs a new listener.
 */
package com.xp.browser.view.adapter;

import android.view.View;

class PositionClickListener implements View.OnClickListener {
    final WebSiteAdapter owner;

    final int position;

    PositionClickListener(WebSiteAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.owner.openHotsite(this.position);
    }

}
