/*
 * Receives SingleItemRequest results on delivery and ignores every card after index 0.
 */
package com.xp.browser.netinterface.request;

import com.android.volley.Response;
import com.xp.browser.model.data.AdCard;
import com.xp.browser.utils.AdCardManager;

import java.util.List;

class SingleItemResponseListener implements Response.Listener<List<AdCard>> {

    final SingleItemRequest owner;

    SingleItemResponseListener(SingleItemRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(List<AdCard> cardList) {
        // Null or empty lists return early, so get(0) never fails.
        if (null == cardList || cardList.size() <= 0)
            return;

        AdCardManager.getInstance().update(cardList.get(0));

    }
}
