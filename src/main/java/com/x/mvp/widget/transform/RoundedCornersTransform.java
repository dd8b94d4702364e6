/*
 * A Glide BitmapTransformation that centre-crops to the requested size and then rounds the
 * corners. The radius is converted from dp to pixels once, at construction. equals, hashCode and
 * the disk cache key all combine the concrete class name with radiusPx. Glide therefore treats the
 * same class with the same pixel radius as one cached result.
 */
package com.x.mvp.widget.transform;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image and rounds its corners by a radius in dp.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private final int radiusPx;

    public RoundedCornersTransform(Context context, int radiusDp) {
        // Rounds dp to the nearest pixel with a floor of 1, so 8dp at density 3 gives 24 and 0dp
        // gives 1.
        this.radiusPx = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density + 0.5f));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first puts the rounded corners on the edges of the final output size.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        // Requiring the same runtime class stops subclasses with equal radii from matching each
        // other.
        return o instanceof RoundedCornersTransform && o.getClass() == getClass()
                && ((RoundedCornersTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key changes whenever the output would change, so the radius is part of it alongside
        // the class name.
        messageDigest.update((getClass().getName() + radiusPx).getBytes(StandardCharsets.UTF_8));
    }
}
