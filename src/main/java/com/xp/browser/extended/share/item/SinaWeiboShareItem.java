/*
 * Sends the content to Sina Weibo: ShareBaseItem.share() looks up this name in ShareSDK and shares
 * buildParams there.
 */
package com.xp.browser.extended.share.item;

import com.xp.browser.extended.share.ShareContent;

import cn.sharesdk.sina.weibo.SinaWeibo;

/** Share to Sina Weibo. */
public class SinaWeiboShareItem extends ShareBaseItem {
    public SinaWeiboShareItem(ShareContent shareContent) {
        super(shareContent);
    }

    @Override
    protected String platformName() {
        return SinaWeibo.NAME;
    }
}
