// Stand-in for Aliyun Sophix hot-fix SDK, com.taobao.sophix.SophixManager: not served by any registry.
// There is no patch server: initialize() and queryAndLoadNewPatch() report CODE_REQ_NOUPDATE
// ("no newer patch") to the registered listener.
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private PatchLoadStatusListener listener;
    private String appVersion;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application application) { return this; }
    public SophixManager setAppVersion(String version) { this.appVersion = version; return this; }
    public String getAppVersion() { return appVersion; }
    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) { return this; }
    public SophixManager setEnableDebug(boolean debug) { return this; }
    public SophixManager setEnableFullLog() { return this; }
    public SophixManager setAesKey(String key) { return this; }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        report();
    }

    public void queryAndLoadNewPatch() {
        report();
    }

    public void killProcessSafely() {
    }

    public void cleanPatches() {
    }

    private void report() {
        if (listener != null) {
            listener.onLoad(0, PatchStatus.CODE_REQ_NOUPDATE, "no patch (Sophix stand-in)", 0);
        }
    }
}
