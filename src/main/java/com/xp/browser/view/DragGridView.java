/*
 * DynamicGridView subclass that adds no behavior. Its three constructors pass straight to the
 * superclass, so it can be built in code or inflated with or without a style.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;

import org.askerov.dynamicgrid.DynamicGridView;

public class DragGridView extends DynamicGridView {

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
