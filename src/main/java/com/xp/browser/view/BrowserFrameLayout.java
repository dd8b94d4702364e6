/*
 * Acts as a FrameLayout with no added behavior, since init is empty.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BrowserFrameLayout extends FrameLayout {


    public BrowserFrameLayout(Context context) {
        super(context);
        // All three constructors call init, so setup placed there applies however the view is
        // created or inflated.
        init();
    }

    public BrowserFrameLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrowserFrameLayout(Context context, @androidx.annotation.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {

    }

}
