// Stand-in for Aliyun Sophix hot-fix SDK, com.taobao.sophix.SophixApplication: not served by any registry.
package com.taobao.sophix;

import android.app.Application;

/** The stub application Sophix puts in front of the real one; here a plain Application. */
public class SophixApplication extends Application {
}
