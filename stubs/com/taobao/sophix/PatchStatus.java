// Stand-in for Aliyun Sophix hot-fix SDK, com.taobao.sophix.PatchStatus: not served by any registry.
package com.taobao.sophix;

public final class PatchStatus {
    public static final int CODE_LOAD_SUCCESS = 1;
    public static final int CODE_REQ_NOUPDATE = 6;
    public static final int CODE_REQ_NOTNEWEST = 7;
    public static final int CODE_LOAD_RELAUNCH = 12;
    public static final int CODE_REQ_START = 18;

    private PatchStatus() {
    }
}
