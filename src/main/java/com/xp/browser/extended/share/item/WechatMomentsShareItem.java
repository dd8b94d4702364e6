/*
 * Sends the content to WeChat Moments: ShareBaseItem.share() fetches this platform by name from
 * ShareSDK, and an unknown name ends in onError's toast.
 */
package com.xp.browser.extended.share.item;

import com.xp.browser.extended.share.ShareContent;

import cn.sharesdk.wechat.moments.WechatMoments;

/** Share to WeChat Moments. */
public class WechatMomentsShareItem extends ShareBaseItem {
    public WechatMomentsShareItem(ShareContent shareContent) {
        super(shareContent);
    }

    @Override
    protected String platformName() {
        return WechatMoments.NAME;
    }
}
