// Stand-in for futuremind recycler-fast-scroll, viewprovider.DefaultScrollerViewProvider: not served by any registry.
// A grey bar for the handle and a round bubble with the section title, shown while dragging.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DefaultScrollerViewProvider extends ScrollerViewProvider {
    protected View bubble;
    protected View handle;

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public View provideHandleView(ViewGroup container) {
        handle = new View(getContext());
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.GRAY);
        d.setCornerRadius(dp(2));
        handle.setBackground(d);
        handle.setLayoutParams(new LinearLayout.LayoutParams(dp(6), dp(40)));
        return handle;
    }

    @Override
    public View provideBubbleView(ViewGroup container) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        GradientDrawable d = new GradientDrawable();
        d.setColor(Color.DKGRAY);
        d.setCornerRadius(dp(22));
        text.setBackground(d);
        text.setMinWidth(dp(44));
        text.setMinHeight(dp(44));
        text.setPadding(dp(8), 0, dp(8), 0);
        text.setVisibility(View.INVISIBLE);
        text.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bubble = text;
        return bubble;
    }

    @Override
    public TextView provideBubbleTextView() {
        return (TextView) bubble;
    }

    @Override
    public int getBubbleOffset() {
        return bubble == null ? 0 : bubble.getHeight() / 2;
    }

    @Override
    protected ViewBehavior provideHandleBehavior() {
        return null;
    }

    @Override
    protected ViewBehavior provideBubbleBehavior() {
        return new ViewBehavior() {
            // The bubble only switches between visible and invisible here. The real default
            // provider animates it in and out.
            @Override public void onHandleGrabbed() { if (bubble != null) bubble.setVisibility(View.VISIBLE); }
            @Override public void onHandleReleased() { if (bubble != null) bubble.setVisibility(View.INVISIBLE); }
            @Override public void onScrollStarted() { }
            @Override public void onScrollFinished() { }
        };
    }
}
