package com.x.mvp.widget.transform;

import android.content.Context;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class RoundTransform extends RoundedCornersTransform {
    public RoundTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
