/*
 * Sends the content to a WeChat chat: ShareBaseItem.share() looks up this name in ShareSDK and
 * shares buildParams.
 */
package com.xp.browser.extended.share.item;

import com.xp.browser.extended.share.ShareContent;

import cn.sharesdk.wechat.friends.Wechat;

/** Share to a WeChat chat. */
public class WechatShareItem extends ShareBaseItem {
    public WechatShareItem(ShareContent shareContent) {
        super(shareContent);
    }

    @Override
    protected String platformName() {
        return Wechat.NAME;
    }
}
