// Stand-in for Aliyun Sophix hot-fix SDK, com.taobao.sophix.listener.PatchLoadStatusListener: not served by any registry.
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
