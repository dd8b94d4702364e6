/*
 * Shares a page title and URL by building text content and scheduling the screenshot-then-sheet
 * flow for that activity.
 */
package com.xp.browser.extended.share;

import android.app.Activity;

public class ShareEventBean
{
	public void share(Activity activity, String title, String url)
	{
		ShareManager shareManager = ShareManager.getInstance(activity);
		ShareContent shareContent = shareManager.createTextShareContent(title, url);
		shareManager.scheduleShare(shareContent);
	}
}
