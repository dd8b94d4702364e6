package com.xp.browser.netinterface.request;

import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class RetryClickListener extends DialogCallback {

    final AdRequest owner;

    RetryClickListener(AdRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick(View view) {
        // The user confirmed the dialog before the click is handled
        owner.status = 1;
        // Delivers the response that deliverResponse held back while the dialog was shown.
        owner.responseListener.onResponse(owner.result);
    }

}
