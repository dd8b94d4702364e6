/*
 * Popup for the viewer's extra actions. It inflates pop_view, takes focus and paints a white
 * background. Clicks on its two action views go to a single OnPopupActionListener, which tells
 * them apart by view id.
 */
package com.xp.browser.htmlviewer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.xp.browser.R;

/**
 * 更多操作的弹窗
 *
 */
public class SharePopupWindow extends PopupWindow {
    /**
     * Read by both click listeners at click time, so it can be set after construction. Clicks are
     * ignored while it is null.
     */
    OnPopupActionListener listener;

    public SharePopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = inflater.inflate(R.layout.pop_view, null);
        setContentView(mView);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View tvAction = mView.findViewById(R.id.tv_action);
        View tvShare = mView.findViewById(R.id.tv_action_share);
        tvAction.setOnClickListener(new PopupActionClickListener(this));
        tvShare.setOnClickListener(new PopupShareClickListener(this));
    }

    public void setOnPopupActionListener(OnPopupActionListener OnPopupActionListener) {
        this.listener = OnPopupActionListener;
    }

    public interface OnPopupActionListener {
        void onAction(View v);
    }
}
