/*
 * Passes the context and dp radius to RoundedCornersTransform. Because equality includes the
 * runtime class, its cached results stay apart from those of the other subclasses.
 */
package com.x.mvp.widget.transformation;

import android.content.Context;

import com.x.mvp.widget.transform.RoundedCornersTransform;

/** Rounded corners, radius in dp (see RoundedCornersTransform). */
public class RoundedCornersTransformation extends RoundedCornersTransform {
    public RoundedCornersTransformation(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}
