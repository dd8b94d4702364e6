/*
 * Starts the splash ad flow: the background step initialises the ad SDK, and the UI-thread step
 * shows the ad layout, hides the skip view and sets how long SplashProgressThread counts. When ads
 * may be requested the limit is 300 and a splash ad is requested into adLayout; otherwise the
 * limit is 1 so the splash closes almost at once. With 30 ms per step, a limit of 300 lasts
 * roughly 9 s when pendingCount starts at 0.
 */
package com.xp.browser.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ly.adpoymer.manager.FalconAdEntrance;
import com.ly.adpoymer.manager.SpreadManager;
import com.news.sdk.utils.PreferanceUtil;
import com.xp.browser.BrowserApplication;
import com.xp.browser.utils.SettingsStore;

class SplashAdTask extends AsyncTask<Object, Object, Object> {
    final SplashAdController splashActivity;

    SplashAdTask(SplashAdController splashAdController) {
        this.splashActivity = splashAdController;
    }

    @Override
    protected Object doInBackground(Object... objArr) {
        PreferanceUtil.getAppId();
        FalconAdEntrance instance = FalconAdEntrance.getInstance();
        instance.init(BrowserApplication.getInstance(), "YOUR_APP_ID");
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        splashActivity.adLayout.setVisibility(View.VISIBLE);
        splashActivity.skipView.setVisibility(View.GONE);


        boolean isPrivacy = SettingsStore.getBooleanOrFalse("key_splash_prompt_dialog_showed");
        // An ad is requested only when isGdtEnabled is true, the splash prompt dialog has been
        // shown, and the device is on Lollipop or older or READ_PHONE_STATE has been granted.
        if (SettingsStore.isGdtEnabled() && isPrivacy && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP || (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ContextCompat.checkSelfPermission(splashActivity.skipView.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED))) {
            try {
                String appId = PreferanceUtil.getAppId();
                FalconAdEntrance.getInstance().init(BrowserApplication.getInstance(), appId);
                // The countdown thread starts before the request, so it runs while the ad loads.
                splashActivity.skipCountdownMs = 300;
                splashActivity.splashThread.start();
                String adId = PreferanceUtil.getSplashId();
                SpreadManager.getInstance(splashActivity.hostActivity).request(splashActivity.hostActivity, adId, splashActivity.adLayout, splashActivity.spreadListener);
            } catch (Exception e) {
                e.printStackTrace();
                splashActivity.skipCountdownMs = 1;
                splashActivity.splashThread.start();
            }
        } else {
            splashActivity.skipCountdownMs = 1;
            splashActivity.splashThread.start();
        }
    }
}
