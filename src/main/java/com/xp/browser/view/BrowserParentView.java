/*
 * Acts as a RelativeLayout whose onLayout defers unchanged to the superclass. Both constructors
 * take an AttributeSet, so the class offers no Context-only constructor.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 描述: 父容器
 */
public class BrowserParentView extends RelativeLayout {

    public BrowserParentView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public BrowserParentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }




}
