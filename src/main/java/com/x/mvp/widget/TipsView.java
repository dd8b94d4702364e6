/*
 * Shows a tip in a Dialog built on the first showTips call and reused after that. The dialog holds
 * one TextView with the icon above the message, and later calls only swap the icon, the text and
 * viewId. A tap on the layout calls dismiss, and a cancel such as the back key runs the cancel
 * listener. Both paths report the latest viewId to the listener.
 */
package com.x.mvp.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A small tip (icon and message) over the screen; a tap dismisses it and tells the listener which
 * view it was shown for.
 */
public class TipsView {

    public interface TipsDismissListener {
        void onTipsDismissed(int viewId);
    }

    private final Context context;
    private Dialog dialog;
    private TextView messageView;
    /**
     * Overwritten on each showTips, so a dismissal reports the id from the most recent call.
     */
    private int viewId;
    private TipsDismissListener listener;

    public TipsView(Context context) {
        this.context = context;
    }

    public void setTipsDismissListener(TipsDismissListener listener) {
        this.listener = listener;
    }

    public void showTips(int imgId, String message, int viewId) {
        this.viewId = viewId;
        if (dialog == null) {
            dialog = new Dialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            messageView = new TextView(context);
            layout.addView(messageView);
            layout.setOnClickListener(v -> dismiss());
            dialog.setContentView(layout);
            dialog.setOnCancelListener(d -> notifyDismissed());
        }
        // The icon goes in the top slot; an imgId of 0 shows no icon.
        messageView.setCompoundDrawablesWithIntrinsicBounds(0, imgId, 0, 0);
        messageView.setText(message);
        dialog.show();
    }

    public void dismiss() {
        // The isShowing check keeps a repeated dismiss from notifying the listener a second time.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            notifyDismissed();
        }
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onTipsDismissed(viewId);
        }
    }
}
