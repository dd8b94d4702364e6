/*
 * Wraps a given bar view: its close and title views share one click listener built with this page,
 * and the bar is shown or hidden through its visibility.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;

/**
 * The bar offering to reopen the tabs of the last session after a crash.
 */
public class CrashRecoveryPage {

    private final View view;
    CrashRecoveryTabInfo tabInfo;

    public CrashRecoveryPage(View view) {
        this.view = view;
        View.OnClickListener clickListener = new CrashRecoveryClickListener(this);
        view.findViewById(R.id.crash_recovery_close).setOnClickListener(clickListener);
        view.findViewById(R.id.crash_recovery_title).setOnClickListener(clickListener);
    }

    public View getView() {
        return view;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void showTabs(CrashRecoveryTabInfo tabInfo) {
        // The tab info is stored before the bar appears, so it is in place once the bar can be
        // clicked.
        this.tabInfo = tabInfo;
        show();
    }

    public void dismiss() {
        view.setVisibility(View.GONE);
    }
}
