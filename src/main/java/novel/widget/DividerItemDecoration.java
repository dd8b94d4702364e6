/*
 * Draws the theme's list divider between the items of a RecyclerView that uses a
 * LinearLayoutManager. getItemOffsets reserves a gap after each item equal to the divider's
 * intrinsic size: below the item in vertical lists, to its right in horizontal ones. onDraw then
 * paints the divider into that gap for each attached child. Both paths call getOrientation, which
 * throws IllegalArgumentException for any other layout manager.
 */
package novel.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final String TAG = "DividerItemDecoration";
    /**
     * These constants take LinearLayoutManager's own orientation values, so they compare directly
     * with what getOrientation returns.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;//0
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;//1
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private Drawable divider;


    public DividerItemDecoration(Context context) {
//use the System default divider
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        // Index 0 is the only entry in ATTRS, listDivider, resolved against the context's theme.
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Orientation comes from the layout manager each time, so switching a list between vertical
     * and horizontal changes the offsets and the drawing without rebuilding this decoration.
     */
    private int getOrientation(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.getOrientation();
        } else {
            throw new IllegalArgumentException("only supply linearLayoutManager");
        }
    }


    public void drawVertical(Canvas c, RecyclerView parent) {
        // In vertical lists the divider spans the parent's width inside its left and right
        // padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // getChildCount covers only the children currently attached, so dividers are drawn for
        // laid-out items only.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts below the child's bottom margin, inside the gap that
            // getItemOffsets reserved. For example, bottom 200, bottomMargin 8 and an intrinsic
            // height of 2 give bounds from 208 to 210.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left,
                    top,
                    right,
                    bottom);//也就是绘制的范围
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // The offset goes on every item, the last one included, and itemPosition plays no part.
        int orientation = getOrientation(parent);
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());

        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);

        }
        //设置view四周的offset
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (getOrientation(parent) == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirrors drawVertical on the other axis. For example, right 300, rightMargin 4 and an
            // intrinsic width of 2 give left 304 and right 306, spanning the parent's height
            // inside its padding.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }
}
