package com.xp.browser.netinterface;

import android.content.Context;
import android.view.View;

import com.xp.browser.controller.AdClickHandler;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.model.data.adbean.AdItem;
import com.xp.browser.utils.AdManager;

/**
 * The user confirmed an ad download on mobile data: the click is handled as confirmed (status 1).
 */
class AdClickListener extends DialogCallback {
    final NetInterfaceManager2 owner;
    final Context context;
    final AdItem ad;

    AdClickListener(NetInterfaceManager2 owner, Context context, AdItem ad) {
        this.owner = owner;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onButtonClick(View v) {
        new AdClickHandler().handleAdClick(context, AdManager.getInstance().getAdDetail(ad), "", ad, 1);
    }
}
