/*
 * A RecyclerView subclass that adds only the code and XML-inflation constructors, so all its
 * behaviour comes from RecyclerView.
 */
package com.hp.news.sdk.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of one channel's news items.
 */
public class NewNewsListView extends RecyclerView {
    public NewNewsListView(Context context) {
        super(context);
    }

    public NewNewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
