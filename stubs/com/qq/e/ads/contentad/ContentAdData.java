// Stand-in for Tencent GDT ads SDK, com.qq.e.ads.contentad.ContentAdData: not served by any registry.
package com.qq.e.ads.contentad;

import com.qq.e.ads.ContentAdType;

/** One item of a content feed; {@link ContentData} for news, NativeMediaADData for ads. */
public interface ContentAdData {
    ContentAdType getType();
}
