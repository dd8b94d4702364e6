/*
 * GridView that reports every touch to a PopupMenuController before normal dispatch and measures
 * itself to the full height its rows need instead of scrolling within a limited height.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class HotSiteGridView extends GridView {
    private PopupMenuController popupMenuHelper;


    public HotSiteGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPopupMenuHelper();
    }


    public HotSiteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopupMenuHelper();
    }

    public HotSiteGridView(Context context) {
        super(context);
        initPopupMenuHelper();
    }

    private void initPopupMenuHelper() {
        popupMenuHelper = new PopupMenuController(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Recording runs before super dispatch, so the controller sees each touch even when a
        // child consumes it.
        popupMenuHelper.recordTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }


    public PopupMenuController getPopupMenuHepler() {
        return popupMenuHelper;
    }


    @Override
    public void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        // Shifting MAX_VALUE right by 2 gives a size that fits in MeasureSpec's size bits; AT_MOST
        // with that huge bound makes GridView measure all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
