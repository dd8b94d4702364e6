// Stand-in for askerov DynamicGrid, org.askerov.dynamicgrid.BaseDynamicGridAdapter: not served by any registry.
// A list adapter over its own copy of the items, with stable ids so cells keep identity while
// they are reordered.
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {
    private final Context context;
    private final ArrayList<Object> items = new ArrayList<>();
    private final Map<Object, Long> ids = new IdentityHashMap<>();
    private long nextId;
    private int columnCount;

    protected BaseDynamicGridAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = columnCount;
    }

    public BaseDynamicGridAdapter(Context context, List<?> items, int columnCount) {
        this(context, columnCount);
        init(items);
    }

    private void init(List<?> list) {
        if (list != null) {
            for (Object o : list) {
                addId(o);
                items.add(o);
            }
        }
    }

    private void addId(Object o) {
        if (!ids.containsKey(o)) {
            ids.put(o, nextId++);
        }
    }

    public Context getContext() {
        return context;
    }

    public void set(List<?> list) {
        clear();
        init(list);
        notifyDataSetChanged();
    }

    public void clear() {
        ids.clear();
        items.clear();
        notifyDataSetChanged();
    }

    public void add(Object item) {
        addId(item);
        items.add(item);
        notifyDataSetChanged();
    }

    public void add(int position, Object item) {
        addId(item);
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void add(List<?> list) {
        init(list);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        items.remove(item);
        ids.remove(item);
        notifyDataSetChanged();
    }

    public List<Object> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return -1;
        }
        Long id = ids.get(items.get(position));
        return id == null ? -1 : id;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        notifyDataSetChanged();
    }

    /** Moves the item at originalPosition to newPosition, shifting the ones between. */
    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        if (originalPosition < 0 || newPosition < 0 || originalPosition >= items.size() || newPosition >= items.size()
                || originalPosition == newPosition) {
            return;
        }
        Object moved = items.remove(originalPosition);
        items.add(newPosition, moved);
        notifyDataSetChanged();
    }

    @Override
    public boolean canReorder(int position) {
        return true;
    }

    /** Swaps two items (the library's own helper). */
    public void swap(int a, int b) {
        Collections.swap(items, a, b);
        notifyDataSetChanged();
    }
}
