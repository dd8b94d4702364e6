/*
 * Handler holding a Context, bound to the creating thread's Looper.
 */
package com.x.mvp.widget.cycleview;

import android.content.Context;
import android.os.Handler;

public class ContextHandler extends Handler {

    Context context;
    public ContextHandler(Context context) {
        this.context=context;
    }
}
