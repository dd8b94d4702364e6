/*
 * Static helpers that inflate the view_banner layout and start an asynchronous Glide load of the
 * URL into it, with a cross-fade. The layout's root must be an ImageView for the cast to work. The
 * returned view stays empty until the image arrives. loadCenterCrop and loadCenterCropAlt build
 * identical requests, and loadFitCenter differs only in scaling the whole image to fit instead of
 * cropping to fill.
 */
package com.x.mvp.widget.cycleview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;

public class BannerImageLoader {
    public static ImageView loadCenterCrop(Context context, String url) {
        // Inflating with no parent ignores the layout params declared on the layout's root, so the
        // container that later receives the view decides its size.
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        // Glide.with ties the request to the lifecycle of the given context.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        return imageView;
    }

    public static ImageView loadCenterCropAlt(Context context, String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        return imageView;
    }

    public static ImageView loadFitCenter(Context context, String url) {
        ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_banner, null);
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().fitCenter())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                .into(imageView);
        return imageView;
    }
}
