/*
 * Adds no behaviour of its own to GestureImageView. Its three constructors pass context,
 * attributes and default style straight to the matching superclass constructors; the attribute-set
 * constructor lets it be inflated from XML.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;

import com.polites.android.GestureImageView;

public class ZoomImageView extends GestureImageView {
	public ZoomImageView(final Context context) {
		super(context);
	}

	public ZoomImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomImageView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
