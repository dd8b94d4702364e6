// Stand-in for Tencent GDT ads SDK, com.qq.e.ads.cfg.BrowserType: not served by any registry.
package com.qq.e.ads.cfg;

/** Where the SDK opens a clicked item. */
public enum BrowserType {
    Default, Inner, Sys
}
