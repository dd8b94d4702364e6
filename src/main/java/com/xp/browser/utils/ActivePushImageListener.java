/*
 * Waits for an image load tied to one push message and then hands that message to the push
 * callback, whether the load succeeds or fails; the loaded bitmap is attached as the thumbnail
 * only on success.
 */
package com.xp.browser.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.xp.browser.model.data.AdDetailBean;

class ActivePushImageListener implements ImageLoader.ImageLoadCallback {

	final PushListResponseListener owner;
	final AdDetailBean pushMessage;
	final ActivePushManager.ActivePushCallback callback;

	ActivePushImageListener( PushListResponseListener listener,
                             AdDetailBean adBean, ActivePushManager.ActivePushCallback pushCallback) {
		this.owner = listener;
		this.pushMessage = adBean;
		this.callback = pushCallback;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		Logger.verbose("ActivePushManager", "active_push_trace onLoadingComplete = " + this.pushMessage.getTitle());

		// The thumbnail is set before onPush so the callback already sees it.
		pushMessage.setThumbnail(bitmap);

		callback.onPush(pushMessage);
	}

	@Override
	public void onLoadFailed(Drawable errorDrawable) {
		Logger.verbose("ActivePushManager", "active_push_trace onLoadingFailed = " + this.pushMessage.getTitle());
		// The message is still delivered on failure, just without a thumbnail.
		callback.onPush(pushMessage);
	}

	@Override
	public void onLoadStarted(Drawable placeholder) {

	}
	
}
