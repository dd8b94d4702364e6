/*
 * Opens a permission settings screen chosen by the device brand when the guide dialog's button is
 * clicked. Redmi and Xiaomi, Meizu, and Huawei and Honor each get the helper's vendor screen; any
 * other brand gets the app details intent.
 */
package com.xp.browser;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.xp.browser.dialog.DialogCallback;

class PermissionGuideClickListener extends DialogCallback{

    final NecessaryPermissionChecker helper;
    final BrowserActivity activity;

    PermissionGuideClickListener(NecessaryPermissionChecker helper, BrowserActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public void onButtonClick(View v) {
        // Set before any screen opens, so the flag is already true when BrowserActivity resumes
        // and calls recheckAfterSettings.
        helper.pendingSettingsCheck = true;
        String brand = Build.BRAND;
        // The brand is lowercased before each comparison, so "Xiaomi" and "XIAOMI" both match
        // "xiaomi".
        if (TextUtils.equals(brand.toLowerCase(), "redmi") ||
                TextUtils.equals(brand.toLowerCase(), "xiaomi")){
            helper.openMiuiSettings(v.getContext());
        } else if (TextUtils.equals(brand.toLowerCase(), "meizu")){
            helper.openMeizuSettings(v.getContext());
        } else if (TextUtils.equals(brand.toLowerCase(), "huawei") ||
                TextUtils.equals(brand.toLowerCase(), "honor")){
            helper.openHuaweiSettings(v.getContext());
        } else {
            activity.startActivity(helper.buildAppDetailsIntent());
        }
    }
}
