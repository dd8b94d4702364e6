/*
 * ListDialog variant with its own layout. Its applyMaxHeight() caps the list height when the rows
 * would not fit. Call it after setAdapter(); with no adapter or an empty one it does nothing.
 */
package com.xp.browser.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.content.Context;

import com.xp.browser.R;

public class MaxHeightListDialog extends ListDialog {
    public MaxHeightListDialog(Context context) {
        super(context);
    }

    @Override
    public void bindViews() {
        super.bindViews();
    }

    @Override
    public void changeTheme() {
        super.changeTheme();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_listview_max_height;
    }

    /**
     * Keeps a long list to three fifths of the screen height; it scrolls inside that.
     */
    public void applyMaxHeight() {
        ListView listView = contentView.findViewById(R.id.dialog_center_listview);
        int maxHeight = context.getResources().getDisplayMetrics().heightPixels * 3 / 5;
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null && adapter != null && adapter.getCount() > 0) {
            // Only the first row is measured, so the estimate assumes every row is as tall as that
            // one.
            View row = adapter.getView(0, null, listView);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // E.g. a 2000 px screen gives a 1200 px cap: 15 rows of 100 px (1500 px) get capped,
            // while 10 rows (1000 px) keep the layout's height. A later call with fewer rows does
            // not undo a cap.
            if (row.getMeasuredHeight() * adapter.getCount() > maxHeight) {
                params.height = maxHeight;
                listView.setLayoutParams(params);
            }
        }
    }
}
