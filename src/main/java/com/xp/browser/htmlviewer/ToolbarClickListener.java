/*
 * Handles the viewer's title bar: the back button goes through the activity's normal back
 * handling, and the more button opens its options popup. Other views are ignored.
 */
package com.xp.browser.htmlviewer;

import android.view.View;

import com.xp.browser.R;

/**
 * 工具栏的事件处理
 */
class ToolbarClickListener implements View.OnClickListener {
    final HtmlViewerActivity activity;

    ToolbarClickListener(HtmlViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                activity.onBackPressed();
                break;
            case R.id.title_more:
                activity.showMorePopup();
                break;

            default:
                break;
        }
    }
}
