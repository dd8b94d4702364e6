package com.x.mvp.widget.transform;

import android.content.Context;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class RoundedCornersTransformation extends RoundedCornersTransform {
    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
