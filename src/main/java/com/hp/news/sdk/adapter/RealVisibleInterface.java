/*
 * Declares registration of row and parent views with position callbacks, along with visibility
 * recalculation and tag clearing.
 */
package com.hp.news.sdk.adapter;

import android.view.View;

public interface RealVisibleInterface {

    interface OnRealVisibleListener {
        void onRealVisible(int position);
    }

    void registerView(View view, OnRealVisibleListener callback);
    void registerParentView(View view, OnRealVisibleListener callback);

    void calculateRealVisible();

    void clearRealVisibleTag();

}
