// Stand-in for askerov DynamicGrid, org.askerov.dynamicgrid.DynamicGridView: not served by any registry.
// A GridView that shows its adapter's items; in edit mode (long press, or startEditMode) a
// dragged cell is moved to the cell under the finger through the adapter's reorderItems, the
// listeners hear the drag and the drop. No wobble or hover animation.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

public class DynamicGridView extends GridView {
    private boolean editMode;
    private boolean editModeEnabled = true;
    private boolean wobbleInEditMode = true;
    private int dragPosition = INVALID_POSITION;
    private int newPosition = INVALID_POSITION;
    private OnDragListener dragListener;
    private OnDropListener dropListener;
    private OnEditModeChangeListener editModeChangeListener;
    private OnItemLongClickListener userLongClickListener;

    public DynamicGridView(Context context) {
        super(context);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DynamicGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (userLongClickListener != null && userLongClickListener.onItemLongClick(parent, view, position, id)) {
                    return true;
                }
                if (editModeEnabled) {
                    startEditMode(position);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        userLongClickListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        dragListener = listener;
    }

    public void setOnDropListener(OnDropListener listener) {
        dropListener = listener;
    }

    public void setOnEditModeChangeListener(OnEditModeChangeListener listener) {
        editModeChangeListener = listener;
    }

    public void setEditModeEnabled(boolean enabled) {
        editModeEnabled = enabled;
    }

    public boolean isEditModeEnabled() {
        return editModeEnabled;
    }

    public void setWobbleInEditMode(boolean wobble) {
        wobbleInEditMode = wobble;
    }

    public boolean isWobbleInEditMode() {
        return wobbleInEditMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Position the dragged cell currently stands at (INVALID_POSITION when not dragging). */
    public int getNewPostion() {
        return newPosition;
    }

    public void startEditMode() {
        startEditMode(INVALID_POSITION);
    }

    public void startEditMode(int position) {
        if (!editModeEnabled) {
            return;
        }
        boolean changed = !editMode;
        editMode = true;
        if (position != INVALID_POSITION && canReorder(position)) {
            dragPosition = position;
            newPosition = position;
            if (dragListener != null) {
                dragListener.onDragStarted(position);
            }
        }
        if (changed && editModeChangeListener != null) {
            editModeChangeListener.onEditModeChanged(true);
        }
        invalidateViews();
    }

    public void stopEditMode() {
        boolean changed = editMode;
        editMode = false;
        dragPosition = INVALID_POSITION;
        newPosition = INVALID_POSITION;
        if (changed && editModeChangeListener != null) {
            editModeChangeListener.onEditModeChanged(false);
        }
        invalidateViews();
    }

    private DynamicGridAdapterInterface gridAdapter() {
        ListAdapter a = getAdapter();
        return a instanceof DynamicGridAdapterInterface ? (DynamicGridAdapterInterface) a : null;
    }

    private boolean canReorder(int position) {
        DynamicGridAdapterInterface a = gridAdapter();
        return a != null && a.canReorder(position);
    }

    /** Moves the dragged cell to target (what a drag over that cell does). */
    public void moveDraggedTo(int target) {
        DynamicGridAdapterInterface a = gridAdapter();
        if (a == null || newPosition == INVALID_POSITION || target == INVALID_POSITION || target == newPosition
                || !a.canReorder(target)) {
            return;
        }
        int old = newPosition;
        a.reorderItems(old, target);
        newPosition = target;
        if (dragListener != null) {
            dragListener.onDragPositionsChanged(old, target);
        }
    }

    /** Ends the drag (what lifting the finger does). */
    public void drop() {
        if (newPosition != INVALID_POSITION) {
            dragPosition = INVALID_POSITION;
            newPosition = INVALID_POSITION;
            invalidateViews();
            if (dropListener != null) {
                dropListener.onActionDrop();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (editMode && newPosition != INVALID_POSITION) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveDraggedTo(pointToPosition((int) ev.getX(), (int) ev.getY()));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    drop();
                    return true;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    public interface OnDropListener {
        void onActionDrop();
    }

    public interface OnEditModeChangeListener {
        void onEditModeChanged(boolean inEditMode);
    }
}
