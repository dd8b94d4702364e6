/*
 * Runs on its own thread: initializes the feedback SDK with the application and a key from string
 * resources, then registers popup menu strings for the application.
 */
package com.xp.browser;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.xp.browser.widget.PopupMenuFactory;

class FeedbackInitThread extends Thread {

    final InitializeService service;

    FeedbackInitThread(InitializeService service) {
        this.service = service;
    }

    @Override
    public void run() {
        FeedbackAPI.initAnnoy(service.getApplication(),
                service.getResources().getString(R.string.ali_baichuan_feedback_key));
        PopupMenuFactory.registerMenuStrings(service.getApplication());
    }
}
