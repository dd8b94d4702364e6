/*
 * Underline page indicator with no behaviour of its own; each of its three constructors passes its
 * arguments straight to UnderlinePageIndicator, so it draws and reacts exactly as the parent does.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.viewpagerindicator.UnderlinePageIndicator;

public class LYTabViewPageIndicator extends UnderlinePageIndicator{
    public LYTabViewPageIndicator(Context context) {
        super(context);
    }
    public LYTabViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public LYTabViewPageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
    }
}
