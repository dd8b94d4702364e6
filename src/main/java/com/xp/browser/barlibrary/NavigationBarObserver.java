/*
 * Reacts to changes of a system setting by showing or hiding the navigation bar placeholder view
 * and adjusting the content view's padding to match.
 */
package com.xp.browser.barlibrary;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

class NavigationBarObserver extends ContentObserver {

    NavigationBarObserver(BarConfigFactory owner, Handler handler) {
        super(handler);
        this.owner = owner;
    }

    final BarConfigFactory owner;

    @Override
    public void onChange(boolean selfChange) {
        // getInt returns the default 0 when the setting is absent; only a value of 1 takes the
        // hide branch.
        boolean isNavigationAtBottom = (Settings.System.getInt(owner.activity.getContentResolver(), "navigationbar_is_min", 0) == 1);
        if (isNavigationAtBottom) {
            owner.barParams.navigationBarView.setVisibility(View.GONE);
            // Every branch keeps the top padding and zeroes the left padding, so only the bottom
            // or right side carries the navigation bar offset.
            owner.contentView.setPadding(0, owner.contentView.getPaddingTop(), 0, 0);
        } else {
            owner.barParams.navigationBarView.setVisibility(View.VISIBLE);
            if (owner.barParams.keyboardOnlyMode) {
                owner.contentView.setPadding(0, owner.contentView.getPaddingTop(), 0, 0);
            } else {
                if (owner.barConfig.isNavigationAtBottom()) {
                    owner.contentView.setPadding(0, owner.contentView.getPaddingTop(), 0, owner.barConfig.getNavigationBarHeight());
                } else {
                    owner.contentView.setPadding(0, owner.contentView.getPaddingTop(), owner.barConfig.getNavigationBarWidth(), 0);
                }
            }

        }
    }
}
