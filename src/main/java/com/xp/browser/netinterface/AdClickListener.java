package com.xp.browser.netinterface;

import android.content.Context;
import android.view.View;

import com.news.sdk.dialog.LYDialogListener;

import com.xp.browser.controller.AdClickHandler;
import com.xp.browser.model.data.adbean.AdItem;
import com.xp.browser.utils.AdManager;

/**
 * The user confirmed an ad download on mobile data: the click is handled as confirmed (status 1).
 */
class AdClickListener extends LYDialogListener {
    final NetInterfaceManager owner;
    final Context context;
    final AdItem ad;

    AdClickListener(NetInterfaceManager owner, Context context, AdItem ad) {
        this.owner = owner;
        this.context = context;
        this.ad = ad;
    }

    @Override
    public void onClick(View v) {
        new AdClickHandler().handleAdClick(context, AdManager.getInstance().getAdDetail(ad), "", ad, 1);
    }
}
