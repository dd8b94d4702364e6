package com.x.mvp.widget.transform;

import android.content.Context;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class RoundCornerTransform extends RoundedCornersTransform {
    public RoundCornerTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
