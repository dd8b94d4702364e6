package com.xp.browser.activity;

import android.app.Activity;
import android.view.View;

/**
 * Base for top bars. Subclasses attach to a layout in bindView. checkedCount stays 0 and
 * checkable false until their setters are called.
 */
public abstract class AbstractTopBar {
    protected View view;
    protected Activity activity;
    protected boolean checkable;
    protected int checkedCount;
    protected View.OnClickListener clickListener;

    public AbstractTopBar(Activity pContext, View.OnClickListener pClickListener) {
        this.activity = pContext;
        this.clickListener = pClickListener;
    }

    protected void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    protected void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public abstract void bindView(View pView);
}
