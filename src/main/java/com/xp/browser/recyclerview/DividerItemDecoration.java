/*
 * Sets the gaps around each cell of a grid or staggered-grid RecyclerView using the theme's list
 * divider drawable. The constructor loads android.R.attr.listDivider from the context theme.
 * getItemOffsets reserves the divider's intrinsic width on the right and its height below each
 * child; a header at adapter position 0 gets only the bottom gap, and later positions are shifted
 * down by one. onDraw draws nothing; drawHorizontal and drawVertical are public methods that paint
 * the divider below or beside each visible child when a caller invokes them.
 */
package com.xp.browser.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格分割线。
 */
public class DividerItemDecoration
        extends RecyclerView.ItemDecoration {
    /**
     * Single attribute, read at index 0 in the constructor.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    // 分割线。
    private Drawable divider;
    /**
     * When true, adapter position 0 is treated as a header that gets only a bottom gap.
     */
    private boolean hasHeader;

    /**
     * Returns -1 for any layout manager other than the two grid types.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context) {
        // The TypedArray is recycled right after the drawable is read, as the platform requires.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }



    /**
     * Default divider, with or without a header item.
     */
    public DividerItemDecoration(Context context, boolean hasHeader) {
        this(context);
        this.hasHeader = hasHeader;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }

    /**
     * Paints a strip under each visible child that spans the child's width plus margins and one
     * divider width. For example, a child from left 0 to right 100 with bottom 300, no margins and
     * a 2 by 2 divider gets bounds (0, 300, 102, 302).
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            final int bottom = child.getBottom() + params.bottomMargin;
            final int top = bottom + divider.getIntrinsicHeight();
            divider.setBounds(left, bottom, right, top);
            divider.draw(c);
        }

    }

    /**
     * Paints a strip to the right of each child, running from its top margin edge to its bottom
     * margin edge and one divider width wide.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {
        // childCount is the adapter's total, including any header.
        int childPosition = parent.getChildAdapterPosition(view);
        final int spanCount = getSpanCount(parent);
        final int childCount = parent.getAdapter().getItemCount();
        if (hasHeader) {
            if (childPosition == 0) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
                return;
            } else {
                // because of header view
                childPosition = childPosition - 1;
            }
        }
        // Both branches reserve the same right and bottom gap, so every non-header cell is offset
        // equally.
        if (isLastInRow(parent, childPosition, spanCount, childCount)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }

    /**
     * For a grid or a vertical staggered grid, returns true when the position ends a row; for
     * example, with span 3 that is positions 2, 5 and 8. For a horizontal staggered grid, returns
     * true for positions in the trailing partial group; for example, 10 items with span 3 round
     * down to 9, so only position 9 qualifies.
     */
    private boolean isLastInRow(
            RecyclerView parent,
            int childPosition,
            int spanCount,
            int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((childPosition + 1) % spanCount == 0) {// 最后一列
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((childPosition + 1) % spanCount == 0) {// 最后一列
                    return true;
                }
            } else {
                childCount = childCount - childCount % spanCount;
                if (childPosition >= childCount) {
                    return true;
                }
            }
        }
        return false;
    }

}
