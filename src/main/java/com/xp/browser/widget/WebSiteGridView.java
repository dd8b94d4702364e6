/*
 * GridView that passes every touch to its popup menu helper and always measures its full content
 * height.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class WebSiteGridView extends GridView {

    private PopupMenuController popupMenuHelper;

    public WebSiteGridView(Context context) {
        super(context);
        initPopupMenuHelper();
    }

    public WebSiteGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPopupMenuHelper();
    }

    public WebSiteGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPopupMenuHelper();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is recorded before normal dispatch, so the helper sees it even if a child
        // consumes it.
        popupMenuHelper.recordTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    private void initPopupMenuHelper() {
        popupMenuHelper = new PopupMenuController(this);
    }

    public PopupMenuController getPopupMenuHepler() {
        return popupMenuHelper;
    }

    /**
     * An AT_MOST spec with a very large height lets the grid lay out every row instead of
     * scrolling. Shifting right by 2 gives 536870911, which fits in the 30 size bits of a
     * MeasureSpec.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                        MeasureSpec.AT_MOST));
    }
}
