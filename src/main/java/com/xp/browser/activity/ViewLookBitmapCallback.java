package com.xp.browser.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.xp.browser.utils.ImageLoader;

/**
 * Image-load callback for the image viewer: it sets the loaded bitmap on the viewer's image view
 * and ignores the start and failure events.
 */
class ViewLookBitmapCallback implements ImageLoader.ImageLoadCallback {

    final ViewLookActivity activity;
    
    ViewLookBitmapCallback(ViewLookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // imageView must already be bound when the load completes.
        activity.imageView.setImageBitmap(bitmap);
    }
}
