/*
 * RelativeLayout used as the clipboard popup's root; it passes every key event to an optional
 * handler before normal dispatch.
 */
package com.xp.browser.clipboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class ViewContainer extends RelativeLayout {

    public KeyEventListener keyEventHandler;

    public interface KeyEventListener {
        void onKeyEvent(KeyEvent event);
    }

    public ViewContainer(Context context) {
        super(context);
    }

    public ViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The handler sees every event, down and up, and cannot consume it; the return value comes
        // only from normal dispatch.
        if (keyEventHandler != null) {
            keyEventHandler.onKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    public void setKeyEventHandler(KeyEventListener handler) {
        this.keyEventHandler = handler;
    }
}
