/*
 * Backs a RecyclerView with an in-memory list and builds each row through an ItemDelegate wrapped
 * in a BaseViewHolder. onCreateViewHolder makes the delegate and its view, and the holder's
 * constructor calls onViewCreated. onBindViewHolder binds the item and reattaches the click
 * handlers on every bind. Most mutators call notifyDataSetChanged at once, appendItems posts it to
 * a Handler instead, and clear does not notify.
 */
package novel.adapter.base;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <pre>
 * desc   : 基本的列表adapter， item viewholder 继承BaseViewHolder。
 *          {@link #onItemClicked(View, int)} {@link #onItemLongClicked(View, int)} 在 onBindViewHolder 中回调
 * </pre>
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "BaseListAdapter";
    protected final List<T> items = new ArrayList<>();

    protected OnItemClickListener itemClickListener;
    protected OnItemLongClickListener itemLongClickListener;

    /**
     * 插入
     */
    public void insertItem(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * 重设数据源
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 移除所有item
     */
    public void clear() {
        items.clear();
    }

    /**
     * 移除部分出现的item
     */
    public void removeItems(List<T> items) {
        // removeAll drops every occurrence of each element equal to one in the argument, not just
        // the first occurrence.
        this.items.removeAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected abstract ItemDelegate<T> createDelegate(int viewType);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Holders come from onCreateViewHolder, so this throws only if a subclass makes that
        // method return another holder type.
        if (!(holder instanceof BaseViewHolder)) {
            throw new IllegalArgumentException("The ViewHolder item must extend BaseViewHolder");
        }

        final ItemDelegate delegate = ((BaseViewHolder) holder).delegate;
        delegate.bindItem(getItem(position), position);

        // The lambda captures the position from this bind, so it is correct only until the row is
        // bound again. On a click, the external listener runs first, then delegate.onViewClicked,
        // then the onItemClicked hook.
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, position);
            }

            delegate.onViewClicked();
            onItemClicked(v, position);

        });

        // The return value tells the view whether the long click was consumed. It is the
        // listener's result, or false when no listener is set, and the onItemLongClicked hook
        // cannot change it.
        holder.itemView.setOnLongClickListener(v -> {
            boolean result = false;
            if (itemLongClickListener != null) {
                result = itemLongClickListener.onItemLongClick(v, position);
            }

            onItemLongClicked(v, position);
            return result;
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDelegate<T> delegate = createDelegate(viewType);
        View view = delegate.createView(parent);

        // The BaseViewHolder constructor calls delegate.onViewCreated, so that runs once for each
        // created holder, before any bind.
        return new BaseViewHolder<>(view, delegate);
    }

    public void appendItems(List<T> data) {
        items.addAll(data);

        // The items are added now, but the notify runs later on the calling thread's Looper
        // through a no-argument Handler, which needs that thread to have a Looper. Until the
        // notify runs, getItemCount already reports the new size.
        new Handler().post(new NotifyRunnable(this));
    }

    /**
     * 删除指定单项
     */
    public void removeItem(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    /**
     * item clicked  call back
     */
    protected void onItemClicked(View v, int position) {

    }

    protected void onItemLongClicked(View v, int position) {

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public interface OnItemClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v        The view that was clicked.
         * @param position The position of the view in the adapter.
         */
        void onItemClick(View v, int position);
    }


    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        itemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View v, int position);
    }

    /**
     * 添加一项
     */
    public void addItem(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public int getSize() {
        return items.size();
    }

}
