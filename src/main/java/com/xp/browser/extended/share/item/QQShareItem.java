/*
 * Binds ShareBaseItem to QQ: share() fetches this platform by name from ShareSDK and shares
 * buildParams to it.
 */
package com.xp.browser.extended.share.item;

import com.xp.browser.extended.share.ShareContent;

import cn.sharesdk.tencent.qq.QQ;

/** Share to QQ friends. */
public class QQShareItem extends ShareBaseItem {
    public QQShareItem(ShareContent shareContent) {
        super(shareContent);
    }

    @Override
    protected String platformName() {
        return QQ.NAME;
    }
}
