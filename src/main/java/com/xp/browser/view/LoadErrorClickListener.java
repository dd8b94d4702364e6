/*
 * Routes clicks from the load-error view's buttons: the check-network button opens the system
 * Wi-Fi settings, and the refresh button calls the view's reload listener if one is set.
 */
package com.xp.browser.view;

import android.content.Intent;
import android.view.View;

import com.xp.browser.R;

class LoadErrorClickListener implements View.OnClickListener {
    final LoadErrorView loadErrorView;

    LoadErrorClickListener(LoadErrorView view) {
        loadErrorView = view;
    }

    private void handleClick(int id) {
        // Clicks from any other view id are ignored.
        if (id != R.id.btn_check_network) {
            if (id == R.id.btn_refresh && loadErrorView.reloadListener != null) {
                loadErrorView.reloadListener.onReload();
            }
        } else {
            openWifiSettings();
        }
    }

    @Override
    public void onClick(View view) {
        handleClick(view.getId());
    }

    private void openWifiSettings() {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        loadErrorView.context.startActivity(intent);
    }
}
