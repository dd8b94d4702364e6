/*
 * A single-choice ListView used as a picker column over its own copy of the given texts. The
 * adapter shows the items list directly, so setWheelItemList refills that list and notifies the
 * adapter. The selection is the ListView's checked position, and getCurrentItem and
 * getCurrentItemStr read it back. A row click reports the clicked position and its text to the
 * listener.
 */
package com.x.mvp.widget.dateselector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker column: a list of texts of which one is selected; choosing another tells the listener.
 */
public class WheelView extends ListView {

    public interface OnSelectListener {
        void onSelect(int selectedIndex, String item);
    }

    /**
     * Shared with the adapter, so every change must be followed by notifyDataSetChanged.
     */
    private final List<String> items = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnSelectListener listener;
    private int style;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single choice mode makes getCheckedItemPosition return the chosen row.
        setChoiceMode(CHOICE_MODE_SINGLE);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                // The listener is called only on clicks, not when setCurrentItem changes the
                // choice.
                listener.onSelect(position, items.get(position));
            }
        });
    }

    public void setWheelItemList(List<String> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Clamps the old choice into the new range. With 5 new items, a previous index of 7
        // becomes 4 and no previous choice (-1) becomes 0. An empty list clears the choice.
        setCurrentItem(items.isEmpty() ? -1 : Math.min(Math.max(getCurrentItem(), 0), items.size() - 1));
    }

    public void setCurrentItem(int index) {
        if (index >= 0 && index < items.size()) {
            setItemChecked(index, true);
            // setSelection also scrolls the chosen row into view.
            setSelection(index);
        } else {
            clearChoices();
        }
    }

    /** Index of the selected text, -1 when none. */
    public int getCurrentItem() {
        return getCheckedItemPosition();
    }

    public String getCurrentItemStr() {
        int i = getCurrentItem();
        // No choice or an index past the list gives "".
        return i >= 0 && i < items.size() ? items.get(i) : "";
    }

    public int getItemCount() {
        return items.size();
    }

    /** Which column this is (year, month, day ...); kept for the caller. */
    public void setWheelStyle(int style) {
        this.style = style;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }
}
