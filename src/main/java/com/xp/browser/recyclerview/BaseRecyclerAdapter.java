/*
 * Base adapter for a list or grid with an optional header row and long-press dragging of items.
 * When headerView is set, adapter position 0 is the header and list index i sits at adapter
 * position i+1; getItemCount, getItemViewType, getPosition and the long-press handlers all apply
 * this offset. Once an ItemEventListener is set, binding attaches long-click, touch and click
 * listeners to each item. A long press turns dragging on and records the pressed item, and a later
 * move hands the holder to dragStarter. SimpleItemTouchHelperCallback reads the dragEnabled and
 * swipeEnabled flags, and touching the header clears dragEnabled.
 */
package com.xp.browser.recyclerview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.xp.browser.model.data.NewsCard;
import com.xp.browser.utils.Logger;

import java.util.ArrayList;

/**
 * 带头部视图、支持长按拖动的列表适配器。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * Receives item taps with the list index and item, and long presses with the adapter position.
     */
    public interface ItemEventListener<T> {

        void onItemClick(int position, T item);

        void onItemLongPress(int position);

    }

    /**
     * View type ids. TYPE_HEADER is also passed as the insert position when a header is set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    private View headerView;
    private RecyclerView.ViewHolder headerHolder;
    /**
     * Backing list, indexed without the header offset.
     */
    public ArrayList<T> items = new ArrayList<>();
    public RecyclerView recyclerView;

    private T currentItem;
    /**
     * Package-private so ItemClickForwarder can call it.
     */
    ItemEventListener listener;
    /**
     * Must be set before dragging, because the touch handler calls it on move events during a
     * drag.
     */
    public ItemDragStarter dragStarter;

    private static final String TAG = "OnlineAppTabCell";

    /**
     * Package-private so ItemTouchResetListener can clear it when the header is touched.
     */
    boolean dragEnabled = true;
    private boolean swipeEnabled = true;

    private boolean dragging = false;
    private boolean loadMore = false;

    /**
     * List index of the item last long-pressed or moved during a drag.
     */
    private int currentPosition;

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    /**
     * RecyclerView passes the view type here, so type 0 yields the header holder when a header
     * exists; every other case is created by the subclass.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup viewGroup, int position) {
        if (headerView != null && position == TYPE_HEADER) {
            return new HeaderViewHolder(headerView);
        }
        return onCreateItemViewHolder(viewGroup, position);
    }

    /**
     * In a staggered grid, the view at layout position 0 is set to span all columns so it fills a
     * full row.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            if (holder.getLayoutPosition() == 0) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * Sets drag and swipe together; only the long-press handler uses this.
     */
    private void setDragAndSwipe(boolean useful) {
        dragEnabled = useful;
        swipeEnabled = useful;
    }

    public void setSwipeEnabled(boolean useful) {
        swipeEnabled = useful;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public View getHeaderView() {
        return headerView;
    }

    public RecyclerView.ViewHolder getHeaderHolder() {
        return headerHolder;
    }

    public void setDragEnabled(boolean enable) {
        dragEnabled = enable;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public boolean isLoadMore() {
        return loadMore;
    }

    /**
     * For example, 5 items with a header gives a count of 6.
     */
    @Override
    public int getItemCount() {
        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return TYPE_ITEM;
        }
        if (position == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    /**
     * Compares against items.size(), which with a header is the adapter position of the final
     * item; for example, 5 items put the last one at adapter position 5.
     */
    private boolean isLastItem(int position) {
        return position == items.size();
    }

    /**
     * In a GridLayoutManager the header must take a whole row, so a span lookup gives view type 0
     * the full span count.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridLayoutManager));
        }
    }

    /**
     * The header holder needs no binding. For items, the list index comes from the holder's layout
     * position, while the long-click and touch listeners keep the adapter position pos. Listeners
     * are attached only when an ItemEventListener is set, so items bound before
     * setItemEventListener have none until they are rebound.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        if (getItemViewType(pos) == TYPE_HEADER) {
            return;
        }
        int position = getPosition(holder);
        T item = items.get(position);
        onBindItemViewHolder(holder, position, item);
        if (listener != null) {
            holder.itemView.setOnLongClickListener(new LongClickListener(pos));
            holder.itemView.setOnTouchListener(new LongPressTouchListener(pos,holder));
            holder.itemView.setOnClickListener(new ItemClickForwarder(this, position, item));
        }
    }

    /**
     * When no drag is running and the press is on the adapter position that isLastItem matches,
     * drag and swipe are turned off. Otherwise drag and swipe are enabled, dragging starts, the
     * press is reported, the pressed item and its list index are recorded, the list is redrawn and
     * the header is hidden.
     */
    private class LongClickListener implements View.OnLongClickListener {
        private int position;

        public LongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            if (!isDragging() && isLastItem(position)) {
                setDragAndSwipe(false);
                currentItem = null;
            } else {
                setDragAndSwipe(true);
                setDragging(true);
                listener.onItemLongPress(position);
                currentItem = null;
                // Subtracting the header row, when there is one, turns the adapter position into a
                // list index.
                currentItem = items.get(headerView != null ? position - 1 : position);
                currentPosition = headerView != null ? position - 1 : position;
                // The log line casts the item to NewsCard, so this path needs NewsCard items.
                Logger.verbose(TAG, "onLongClick currentPosition = " + currentPosition+((NewsCard)currentItem).getTitle());
                notifyDataSetChanged();
                if (headerView == null) {
                    return false;
                }
                headerView.setVisibility(View.GONE);
            }
            // Returning false leaves the long click unconsumed.
            return false;
        }
    }

    /**
     * During a drag, every move event re-records the item at this holder's position and asks
     * dragStarter to drag this holder; outside a drag, a move clears currentItem. It returns false
     * so the view still receives the event.
     */
    private class LongPressTouchListener implements View.OnTouchListener {
        private int position;
        private RecyclerView.ViewHolder holder;

        public LongPressTouchListener(int position,RecyclerView.ViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int eventCode = MotionEventCompat.getActionMasked(event);
            if(eventCode == MotionEvent.ACTION_MOVE){
                if(isDragging()){
                    currentItem = null;
                    currentItem = items.get(headerView != null ? position - 1 : position);
                    currentPosition = headerView != null ? position - 1 : position;
                    Logger.verbose(TAG, "onTouch currentPosition = " + currentPosition+((NewsCard)currentItem).getTitle());
                    dragStarter.startDrag(holder);
                }else{
                    currentItem = null;
                }
            }
            return false;
        }
    }

    /**
     * 返回子项的真实位置。
     * @param holder Item的目标句柄。
     * @return item position.
     */

    public int getPosition(RecyclerView.ViewHolder holder) {
        // With a header, the layout position is reduced by one; for example, layout position 3 is
        // list index 2, and the header itself maps to -1.
        final int adapterPosition = holder.getLayoutPosition();
        return headerView != null ? adapterPosition - 1 : adapterPosition;
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int position);


    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean isDragging) {
        this.dragging = isDragging;
    }

    /**
     * Accepts every move and leaves the item order unchanged.
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    public void setItemEventListener(ItemEventListener itemEventListener) {
        this.listener = itemEventListener;
    }

    public void setHeaderHolder(RecyclerView.ViewHolder headerHolder) {
        this.headerHolder = headerHolder;
    }

    /**
     * Requires a header view to have been set.
     */
    public void setHeaderVisibility(int visibility) {
        this.headerView.setVisibility(visibility);
    }

    /**
     * A null header returns early, so it gets no touch listener and no insert notice.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;

        if (this.headerView == null) {
            return;
        }

        this.headerView.setOnTouchListener(new ItemTouchResetListener(this));
        // TYPE_HEADER is 0, the header's adapter position.
        notifyItemInserted(TYPE_HEADER);
    }


    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Replaces the contents without notifying the adapter, so a notify call is needed to redraw.
     */
    public void setItems(ArrayList<T> cardTabs) {
        items.clear();
        items.addAll(cardTabs);
    }

    public T getCurrentItem() {
        return currentItem;
    }
    public void setCurrentItem(T currentItem) {
        this.currentItem = currentItem;
    }

    /**
     * Header holder that ignores the drag start and clear notices sent by
     * SimpleItemTouchHelperCallback.
     */
    public class HeaderViewHolder
            extends RecyclerView.ViewHolder
            implements ItemDragStateListener {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onDragStarted() {

        }

        @Override
        public void onDragCleared() {

        }
    }
}
