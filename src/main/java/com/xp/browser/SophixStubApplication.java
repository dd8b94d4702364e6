/*
 * Stub application that starts the Sophix hot-fix manager as soon as its base context is attached;
 * the SophixEntry annotation names BrowserApplication as the real application. The app version
 * reported is the installed versionName, or SOPHIX_VERSION if the package lookup throws.
 * Patch-load results go to HotFixLoadStatusListener together with the base context.
 */
package com.xp.browser;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String simpleName;

    public static final String SOPHIX_VERSION = "4.0.0";
    public static final int HOTFIX_VERSION_CODE = 20;
    public static final String LOG_TAG="ZNHOTFIX";

    public SophixStubApplication(){
        simpleName = "SophixStubApplication";
    }
    @Keep
    @SophixEntry(BrowserApplication.class)
    static class RealApplicationStub {}

    private void initSophix(Context applicationContext) {
        Log.d(LOG_TAG, " ----->> application 1");
        String appVersion = SOPHIX_VERSION;
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }catch (Exception e){}

        Log.d(LOG_TAG, " ----->> application appVersion:"+appVersion);
        final SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new HotFixLoadStatusListener(this,applicationContext))
                .initialize();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs after super.attachBaseContext, so getPackageManager and getPackageName work inside
        // initSophix.
        initSophix(base);
    }

}
