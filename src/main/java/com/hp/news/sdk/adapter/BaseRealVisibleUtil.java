/*
 * Keeps one registered parent view and listener. calculateRealVisible walks the attached children
 * of that RecyclerView. Each adapter position not yet reported that shows at least half its height
 * is recorded and passed to onRealVisible. clearRealVisibleTag empties the record so positions can
 * report again, and release drops the view and listener so later calculations do nothing.
 */
package com.hp.news.sdk.adapter;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells when an item of a registered list is really on screen (at least half of it shown), once per
 * position until the tags are cleared: the impression reports rest on it.
 */
public class BaseRealVisibleUtil implements RealVisibleInterface {
    private ViewGroup mParent;
    private OnRealVisibleListener mParentCallback;
    /**
     * Positions already reported; this set keeps each position to one report until it is cleared.
     */
    private final Set<Integer> mReported = new HashSet<Integer>();
    /**
     * Reused for every child, so the scan makes no new allocations.
     */
    private final Rect mRect = new Rect();

    @Override
    public void registerView(View view, OnRealVisibleListener callback) {
        // Views that are not ViewGroups are ignored; each registration replaces the earlier parent
        // and listener.
        if (view instanceof ViewGroup) {
            registerParentView(view, callback);
        }
    }

    @Override
    public void registerParentView(View view, OnRealVisibleListener callback) {
        mParent = (ViewGroup) view;
        mParentCallback = callback;
    }

    @Override
    public void calculateRealVisible() {
        // Only a RecyclerView parent is scanned, and a list that is not shown reports nothing.
        if (!(mParent instanceof RecyclerView) || mParentCallback == null || !mParent.isShown()) {
            return;
        }
        RecyclerView list = (RecyclerView) mParent;
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || mReported.contains(position)) {
                continue;
            }
            // For example, a child 300 px tall passes with 150 px visible (150 * 2 >= 300) and
            // fails with 149 px. getLocalVisibleRect returns false when the child is fully
            // clipped.
            if (child.getLocalVisibleRect(mRect) && mRect.height() * 2 >= child.getHeight()) {
                mReported.add(position);
                mParentCallback.onRealVisible(position);
            }
        }
    }

    @Override
    public void clearRealVisibleTag() {
        mReported.clear();
    }

    public void release() {
        mParent = null;
        mParentCallback = null;
    }
}
