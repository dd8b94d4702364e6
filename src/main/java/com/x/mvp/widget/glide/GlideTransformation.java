package com.x.mvp.widget.glide;

import android.content.Context;

import com.x.mvp.widget.transform.RoundedCornersTransform;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class GlideTransformation extends RoundedCornersTransform {
    public GlideTransformation(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
