/*
 * Wraps Glide behind one lazily created instance to load URLs into ImageViews or bitmap callbacks,
 * and to clear its caches. View loads size the request to the view's current width and height and
 * keep the memory cache on. They store transformed results on disk and show a default drawable on
 * error. Most loads are skipped when the owning activity is finishing or destroyed. Methods
 * without a Context use the activity held by BrowserController. Callback loads go through
 * ImageViewBitmapTarget, which reports to an ImageLoadCallback and optionally fills a view.
 */
package com.xp.browser.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;

public class ImageLoader {
  private static final String LOG_TAG = "U";
  
  private static ImageLoader instance = null;

  private ImageLoader() {
    init();
  }
  
  public static ImageLoader getInstance() {
    if (instance == null) {
      instance = new ImageLoader();
    }
    return instance;
  }
  
  
  
  public void loadImage(String url, ImageView imageView) {
     loadImage(url, -1, imageView);
  }
  
  public void loadImageIfAlive(Context context, String url, ImageView imageView) {
    // Unlike loadImage, this checks the given Context and always uses the default drawable for
    // placeholder, error and fallback, with no cross-fade.
    if (!isContextAlive(context)) {
      return;
    }

    // Sizes come from the view's current layout; a view not yet measured reports 0 for both.
    int width = imageView.getWidth();
    int height = imageView.getHeight();
    Logger.verbose(LOG_TAG, "loadBitmap url = " + url);
    Logger.verbose(LOG_TAG, "loadBitmap width = " + width + "; height = " + height);

    ((((((
         com.bumptech.glide.Glide.with(context)
        .load(url).apply(createRequestOptions()).skipMemoryCache(false)).override(width, height)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
        .placeholder(R.drawable.newsdk_bg_load_default_small))
        .error(R.drawable.newsdk_bg_load_default_small))
        .fallback(R.drawable.newsdk_bg_load_default_small)).into(imageView);
  }
  
  public com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions createCacheStrategy() {
    // Builds the cross-fade transition that only loadImage(url, resId, view) applies.
    return new com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions().crossFade();
  }
  
  public com.bumptech.glide.request.RequestOptions createRequestOptions() {
    return new com.bumptech.glide.request.RequestOptions();
  }

  public void loadImage(String url, int resId, ImageView imageView) {
    // Uses the activity held by BrowserController, not a caller Context, and returns silently when
    // it is unusable, leaving the view as it was.
    Activity currentActivity = BrowserController.getInstance().getActivity();
    if (currentActivity == null || currentActivity.isFinishing() || currentActivity.isDestroyed()) {
      return;
    }

    int width = imageView.getWidth();
    int height = imageView.getHeight();
    Logger.verbose(LOG_TAG, "loadBitmap url = " + url);
    Logger.verbose(LOG_TAG, "loadBitmap width = " + width + "; height = " + height);

    // An id of 0 or below means none was given. For example, the two-argument loadImage passes -1,
    // which becomes the default drawable for placeholder, error and fallback.
    if (resId <= 0) {
      resId = R.drawable.newsdk_bg_load_default_small;
    }

    ((((((
         com.bumptech.glide.Glide.with(BrowserController.getInstance().getActivity())
        .load(url).apply(createRequestOptions()).transition(createCacheStrategy()).skipMemoryCache(false)).override(width, height))
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).placeholder(resId))
        .error(resId)).fallback(resId)).into(imageView);
  }

  public void loadImageWithContext(Context context, String url, ImageView imageView) {
    loadImageWithContext(context, url, -1, imageView);
  }
  
  public void loadImageWithContext(Context context, String url, int resId, ImageView imageView) {
    // Only an error drawable is set, with no placeholder or fallback, unlike loadImage.
    if (!isContextAlive(context)) {
      return;
    }

    int width = imageView.getWidth();
    int height = imageView.getHeight();
    Logger.verbose(LOG_TAG, "loadBitmap url = " + url);
    Logger.verbose(LOG_TAG, "loadBitmap width = " + width + "; height = " + height);

    if (resId <= 0) {
      resId = R.drawable.newsdk_bg_load_default_small;
    }

    ((((
         com.bumptech.glide.Glide.with(context)
        .load(url).apply(createRequestOptions()).skipMemoryCache(false)).override(width, height))
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).error(resId)).into(imageView);
  }
  
  public void loadImageWithCallback(String url, ImageView imageView, ImageLoadCallback callback) {
    // No liveness check here. Any exception while starting the request, such as Glide rejecting a
    // destroyed activity, is reported once as a failure with a null drawable.
    try {
      (com.bumptech.glide.Glide.with(BrowserController.getInstance().getActivity()).asBitmap().dontAnimate())
          .load(url)
          .into(new ImageViewBitmapTarget(callback, imageView));
    } catch (Exception e) {
      e.printStackTrace();
      if (callback != null) {
        callback.onLoadFailed(null);
      }
    }
  }

  public void loadBitmap(String url, ImageLoadCallback callback) {
    Activity activity = BrowserController.getInstance().getActivity();
    // The bitmap reaches only the callback, since the target has no view. When the activity is
    // gone, the callback hears onLoadFailed(null) at once.
    if (!isContextAlive(activity)) {
      if (callback != null) {
        callback.onLoadFailed(null);
      }
      return;
    }
    (com.bumptech.glide.Glide.with(activity).asBitmap().dontAnimate())
        .load(url)
        .into(new ImageViewBitmapTarget(callback, null));
  }

  /**
   * Starts at once with the caller's Context, with no isContextAlive check or exception handling,
   * so the Context passed must be live.
   */
  public void loadImageWithContextAndCallback(Context context, String url, ImageView imageView,
      ImageLoadCallback callback) {
    (com.bumptech.glide.Glide.with(context).asBitmap().dontAnimate())
        .load(url)
        .into(new ImageViewBitmapTarget(callback, imageView));
  }
  
  @SuppressLint("StaticFieldLeak")
  public void clearCache() {
    // The memory cache is cleared here on the calling thread, which Glide requires to be the main
    // thread; the rest is left to ClearImageCacheTask.
    com.bumptech.glide.Glide.get(BrowserApplication.getInstance()).clearMemory();

    new ClearImageCacheTask(this).execute();
  }
  
  public void clearImage(Context context, ImageView imageView) {
    com.bumptech.glide.Glide.with(context).clear(imageView);
  }
  
  public void resumeRequests(Context context) {
    com.bumptech.glide.Glide.with(context).resumeRequests();
  }
  
  /**
   * 释放图片内存
   */
  public void clearMemory() {
    Logger.verbose("LYImageLoader", "clearMemory");

    com.bumptech.glide.Glide.get(BrowserApplication.getInstance()).clearMemory();
  }

  public void trimMemory(Context context) {
    com.bumptech.glide.Glide.with(context).onLowMemory();
  }

  /**
   * CustomTarget holds no view, so this class decides what the optional view shows at each stage
   * and forwards each event to the optional callback.
   */
  private static class ImageViewBitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {

    private ImageLoadCallback callback;
    private ImageView imageView;

    public ImageViewBitmapTarget(ImageLoadCallback callback, ImageView imageView) {
      this.callback = callback;
      this.imageView = imageView;
    }

    // Load started: forwards the placeholder to the callback.
    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
      super.onLoadStarted(placeholder);

      if (callback != null) {
        callback.onLoadStarted(placeholder);
      }
    }

    // Load failed: forwards the error drawable to the callback.
    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
      super.onLoadFailed(errorDrawable);
      
      if (callback != null) {
        callback.onLoadFailed(errorDrawable);
      }
    }

    // Bitmap ready: notifies the callback and shows it in the view, if any.
    @Override
    public void onResourceReady(@NonNull Bitmap resource,
        @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
      // The callback sees the bitmap before the view does; either may be absent.
      if (callback != null) {
        callback.onBitmapLoaded(resource);
      }

      if (imageView != null) {
        imageView.setImageBitmap(resource);
      }
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
      // Once Glide clears the request its bitmap may be reused, so the view drops it and shows the
      // placeholder instead.
      if (imageView != null) {
        imageView.setImageDrawable(placeholder);
      }
    }

  }

  private boolean isContextAlive(Context context) {
    if (context == null) {
      return false;
    }

    // isDestroyed exists only from API 17, so older versions can check only isFinishing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      if (context instanceof FragmentActivity) {
        if (((FragmentActivity) context).isFinishing()
            || ((FragmentActivity) context).isDestroyed()) {
          return false;
        }
      } else if (context instanceof Activity) {
        if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
          return false;
        }
      }
    } else {
      if (context instanceof FragmentActivity) {
        if (((FragmentActivity) context).isFinishing()) {
          return false;
        }
      } else if (context instanceof Activity) {
        if (((Activity) context).isFinishing()) {
          return false;
        }
      }
    }

    return true;
  }

  public void init() {
  }

  /**
   * The callback loads set no placeholder or error drawable, so onLoadStarted and onLoadFailed may
   * receive null.
   */
  public interface ImageLoadCallback {
    void onLoadStarted(Drawable placeholder);

    void onLoadFailed(Drawable errorDrawable);

    void onBitmapLoaded(Bitmap bitmap);
  }

}
