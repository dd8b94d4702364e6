// Stand-in for Tencent GDT (Guangdiantong) ads SDK, com.qq.e.ads.ContentAdType: not served by any registry.
package com.qq.e.ads;

/** Kind of an item in a GDT content feed: a news item or an ad. */
public enum ContentAdType {
    INFORMATION, AD
}
