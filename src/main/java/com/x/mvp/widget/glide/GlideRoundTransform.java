package com.x.mvp.widget.glide;

import android.content.Context;

import com.x.mvp.widget.transform.RoundedCornersTransform;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class GlideRoundTransform extends RoundedCornersTransform {
    public GlideRoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
