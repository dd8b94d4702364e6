/*
 * Sends the content to QZone: ShareBaseItem.share() looks up this name in ShareSDK, then shares
 * buildParams through it.
 */
package com.xp.browser.extended.share.item;

import com.xp.browser.extended.share.ShareContent;

import cn.sharesdk.tencent.qzone.QZone;

/** Share to QQ Zone. */
public class QZoneShareItem extends ShareBaseItem {
    public QZoneShareItem(ShareContent shareContent) {
        super(shareContent);
    }

    @Override
    protected String platformName() {
        return QZone.NAME;
    }
}
