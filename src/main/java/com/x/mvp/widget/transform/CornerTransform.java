package com.x.mvp.widget.transform;

import android.content.Context;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class CornerTransform extends RoundedCornersTransform {
    public CornerTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
