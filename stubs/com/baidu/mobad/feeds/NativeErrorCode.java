// Stand-in for Baidu Mobads SDK, com.baidu.mobad.feeds.NativeErrorCode: not served by any registry.
package com.baidu.mobad.feeds;

public enum NativeErrorCode {
    UNKNOWN, LOAD_AD_FAILED, CONFIG_ERROR, INTERNAL_ERROR
}
