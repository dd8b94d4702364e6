/*
 * Connects ItemTouchHelper to a BaseRecyclerAdapter. Drag and swipe permission come from the
 * adapter's flags; grids may drag in four directions without swiping, and other layouts drag
 * vertically and swipe sideways. Moves go to onItemMove and swipes go to onItemDismiss. On every
 * child draw, the moving item is compared with the header's window position, the header is tinted,
 * and the optional ItemSwipeListener is told the result; swipes also fade the item with distance.
 * Selection and clearing notify holders that implement ItemDragStateListener, and clearing
 * restores full opacity.
 */
package com.xp.browser.recyclerview;

import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.utils.Logger;
import com.xp.browser.view.adapter.OnlineAppAdapter;

/**
 * 触摸滑动，或者长按拖动。
 * @see ItemTouchHelper
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final String TAG = "SimpleItemTouchHelperCallback";

    /**
     * Full opacity: the starting point of the swipe fade and the value restored on clear.
     */
    public static final float ALPHA_OPAQUE = 1.0f;
    private final BaseRecyclerAdapter adapter;
    private ItemSwipeListener swipeListener;

    public SimpleItemTouchHelperCallback(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                  float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Runs for every action state, not only swipes, and does nothing when there is no header.
        notifySwipeState(viewHolder,adapter.getHeaderView());
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

            // Alpha falls linearly with distance; for example, a 300-pixel swipe on a
            // 600-pixel-wide item gives 0.5.
            float alpha = ALPHA_OPAQUE - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // The swipe offset is applied by hand here instead of through the default drawing in
            // super.
            viewHolder.itemView.setTranslationX(dX);

        } else {

            // Drag and idle states keep ItemTouchHelper's default movement.
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        }
    }
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder,
                          RecyclerView.ViewHolder targetHolder) {
        // The source holder is cast to OnlineAppAdapter's holder type, so this callback expects
        // that adapter's holders.
        OnlineAppAdapter.OnlineAppViewHolder holder = (OnlineAppAdapter.OnlineAppViewHolder) srcHolder;
        holder.icon.getY();
        // 取消不同item类型之间的拖动。
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }
        // Adapter positions are passed as they are, with the header counted.
        adapter.onItemMove(srcHolder.getAdapterPosition(), targetHolder.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        Logger.verbose(TAG, "isItemViewSwipeEnabled = " );
        return adapter.isSwipeEnabled();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        Logger.verbose(TAG, "isLongPressDragEnabled = ");
        return adapter.isDragEnabled();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                           RecyclerView.ViewHolder viewHolder) {
        // Grid items can move in all four directions and cannot be swiped; any other layout allows
        // vertical drags and start or end swipes.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
            return makeMovementFlags(dragFlags, swipeFlags);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Dismissal is reported by adapter position, with the header counted.
        adapter.onItemDismiss(viewHolder.getAdapterPosition());
    }

    /**
     * Tints the header layout with the highlight color when the item has reached it and with the
     * normal background otherwise, and returns whether it has been reached.
     */
    private boolean updateHeadBackground(
            RecyclerView.ViewHolder holder,
            View headerView){
        int[] location = new int[2];
        headerView.getLocationInWindow(location);
        LinearLayout layout = headerView.findViewById(R.id.onlineapp_head);

        // The item reaches the header when its window y, less a tenth of its height, is at or above the
        // header's window y, e.g. height 200 gives offset 20.
        int offset = holder.itemView.getHeight()/10;
        int[] itemLocation = new int[2];
        holder.itemView.getLocationInWindow(itemLocation);
        // Index 1 of each location array is the window y coordinate.
        boolean rearched = itemLocation[1] - offset  <= location[1];
        int color = 0;
        if(rearched){
            color = BrowserApplication.getInstance().getResources().getColor(R.color.hotword_textcolor_press);
        }else{
            color =  BrowserApplication.getInstance().getResources().getColor(R.color.search_bg);
        }
        layout.setBackgroundColor(color);
        return rearched;
    }

    private void notifySwipeState(
            RecyclerView.ViewHolder holder,
            View header){
        // Without a header there is nothing to compare against, so neither the tint nor the
        // listener runs.
        if(header == null){return;}
        boolean isTop = updateHeadBackground(holder,header);
        if(swipeListener != null){
            swipeListener.onSwipeStateChanged(isTop,holder);
        }
    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        Logger.verbose(TAG, "onSelectedChanged actionState = " + actionState);
        // Any non-idle state, whether drag or swipe, counts as a drag start for the holder.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {

            if (viewHolder instanceof ItemDragStateListener) {
                ItemDragStateListener itemViewHolder = (ItemDragStateListener) viewHolder;
                itemViewHolder.onDragStarted();
            }

        }

        // super runs after the holder has been notified.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView,
                                 RecyclerView.ViewHolder viewHolder) {
        // Alpha is reset because swipe drawing may have faded the view.
        super.clearView(recyclerView, viewHolder);

        viewHolder.itemView.setAlpha(ALPHA_OPAQUE);

        if (viewHolder instanceof ItemDragStateListener) {
            ItemDragStateListener itemViewHolder = (ItemDragStateListener) viewHolder;
            itemViewHolder.onDragCleared();
        }
    }

    /**
     * The listener is optional; with none set, only the header tint changes during drawing.
     */
    public void setSwipeListener(ItemSwipeListener l){
        swipeListener = l;
    }
}
