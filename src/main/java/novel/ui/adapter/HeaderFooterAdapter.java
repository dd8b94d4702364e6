/*
 * Base RecyclerView adapter that shows one list as three runs in order: header views, then data
 * items, then footer views. With h headers and n items, positions 0 to h-1 are headers, h to h+n-1
 * are items and the rest are footers. Header and footer views are stored in sparse arrays keyed by
 * view type. getItemViewType returns such a key, and onCreateViewHolder looks the same key up and
 * wraps the stored view in a CommonViewHolder; any other type becomes a regular row. Click
 * forwarders attached at creation recheck the position on each click. onBindViewHolder binds only
 * data rows, through the subclass's bindItem.
 */
package novel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import support.collection.IntSparseArray;

/**
 * @description 列表适配器(支持点击、长按,支持头布局，尾部局)
 */
public abstract class HeaderFooterAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    /**
     * Each forwarder reads its listener field at click time. A forwarder is attached to a holder
     * only if its listener was non-null when that holder was created, so a listener set after rows
     * exist reaches only holders created later.
     */
    protected OnHeaderClickListener headerClickListener;
    protected OnHeaderLongClickListener headerLongClickListener;
    protected OnFooterClickListener footerClickListener;
    protected OnFooterLongClickListener footerLongClickListener;
    protected OnRegularItemClickListener regularClickListener;
    protected OnRegularItemLongClickListener regularLongClickListener;
    protected OnItemClickListener itemClickListener;

    /**
     * Created from the first parent passed to onCreateViewHolder and reused for every later
     * regular row.
     */
    protected LayoutInflater inflater;
    /**
     * Header views keyed by view type. The index of a header in this array is also its adapter
     * position, because getItemViewType maps header position i straight to keyAt(i).
     */
    protected IntSparseArray<View> headerViews;
    protected IntSparseArray<View> footerViews;
    /**
     * Data rows. The list may stay null until setItems or addAll is called, and getDataCount
     * treats null as empty.
     */
    protected List<T> items;
    /**
     * Layout inflated for regular rows when getEmptyView returns null.
     */
    protected int layoutResId;

    /**
     * Header view types count up from 10000 and footer types from 20000. They stay apart from
     * the default regular type 0 and from each other while fewer than 10000 headers are added.
     */
    private final int headerKeyBase = 10000;
    private final int footerKeyBase = 20000;

    public HeaderFooterAdapter(int layoutResId) {
        super();
        this.layoutResId = layoutResId;
    }

    public void setHeaderClickListener(OnHeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public void setHeaderLongClickListener(OnHeaderLongClickListener headerLongClickListener) {
        this.headerLongClickListener = headerLongClickListener;
    }

    public void setFooterClickListener(OnFooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }

    public void setFooterLongClickListener(OnFooterLongClickListener footerLongClickListener) {
        this.footerLongClickListener = footerLongClickListener;
    }

    public void setRegularClickListener(OnRegularItemClickListener regularClickListener) {
        this.regularClickListener = regularClickListener;
    }

    public void setRegularLongClickListener(OnRegularItemLongClickListener regularLongClickListener) {
        this.regularLongClickListener = regularLongClickListener;
    }
    /**
     * ---------------------------支持带头布局的RecyclerView-----------------------------------
     */

    private void attachHeaderClick(CommonViewHolder vh) {
        if (headerClickListener != null && vh.itemView != null) {
            vh.itemView.setOnClickListener(new PrimaryClickForwarder(this, vh));
        }
    }

    private void attachHeaderLongClick(CommonViewHolder vh) {
        if (headerLongClickListener != null && vh.itemView != null) {
            vh.itemView.setOnLongClickListener(new PrimaryLongClickForwarder(this, vh));
        }
    }

    private void attachFooterClick(CommonViewHolder vh) {
        if (footerClickListener != null && vh.itemView != null) {
            vh.itemView.setOnClickListener(new SecondaryClickForwarder(this, vh));
        }
    }

    private void attachFooterLongClick(CommonViewHolder vh) {
        if (footerLongClickListener != null && vh.itemView != null) {
            vh.itemView.setOnLongClickListener(new SecondaryLongClickForwarder(this, vh));
        }
    }

    private void attachRegularClick(CommonViewHolder vh) {
        if (regularClickListener != null && vh.itemView != null) {
            vh.itemView.setOnClickListener(new TertiaryClickForwarder(this, vh));
        }
    }

    /**
     * Runs after attachRegularClick in onCreateViewHolder. A View keeps only one click listener,
     * so when both itemClickListener and regularClickListener are set, the ItemClickForwarder
     * replaces the regular forwarder and onRegularItemClick is never called.
     */
    private void attachItemClick(CommonViewHolder vh) {
        if (itemClickListener != null && vh.itemView != null) {
            vh.itemView.setOnClickListener(new ItemClickForwarder(this, vh));
        }
    }

    private void attachRegularLongClick(CommonViewHolder vh) {
        if (regularLongClickListener != null && vh.itemView != null) {
            vh.itemView.setOnLongClickListener(new TertiaryLongClickForwarder(this, vh));
        }
    }

    /**
     * Tries viewType first as a header key and then as a footer key; any other type is treated as
     * a regular row. For header and footer types, the stored View itself becomes the holder's
     * itemView and nothing is inflated.
     */
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        if (headerViews != null) {
            final View headerView = headerViews.get(viewType);
            if (headerView != null) {
                CommonViewHolder holder = new CommonViewHolder(headerView);
                holder.isHeader = true;
                attachHeaderClick(holder);
                attachHeaderLongClick(holder);
                return holder;
            }
        }

        if (footerViews != null) {
            final View footerView = footerViews.get(viewType);
            if (footerView != null) {
                CommonViewHolder holder = new CommonViewHolder(footerView);
                holder.isFooter = true;
                attachFooterClick(holder);
                attachFooterLongClick(holder);
                return holder;
            }
        }

        // Whatever getEmptyView returns is wrapped directly instead of inflating layoutResId.
        View emptyView = getEmptyView();
        CommonViewHolder holder;
        if (emptyView != null) {
            holder = new CommonViewHolder(emptyView);
        } else {
            holder = new CommonViewHolder(inflater.inflate(layoutResId, parent, false));
        }

        holder.isRegularItem = true;
        attachRegularClick(holder);
        attachItemClick(holder);
        attachRegularLongClick(holder);
        return holder;
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View v, int headerPosition);
    }

    public interface OnHeaderLongClickListener {
        void onHeaderLongClick(View v, int headerPosition);
    }

    public interface OnFooterClickListener {
        void onFooterClick(View v, int footerPosition);
    }

    public interface OnFooterLongClickListener {
        void onFooterLongClick(View v, int footerPosition);
    }

    public interface OnRegularItemClickListener {
        void onRegularItemClick(View v, int position);
    }

    public interface OnRegularItemLongClickListener {
        void onRegularItemLongClick(View v, int position);
    }

    /**
     * Adds the header without notifying the RecyclerView, so a list that is already on screen
     * shows the new header only after some later refresh.
     */
    public void addHeader(View view) {
        addHeader(view, false);
    }

    public void addFooter(View view) {
        addFooter(view, false);
    }

    public void addHeader(View view, boolean updateUi) {
        if (headerViews == null) headerViews = new IntSparseArray<>();
        // The key is one past the largest key in use, so the first header gets 10000 and the
        // second gets 10001.
        int viewKey = headerViews.size() == 0 ? headerKeyBase : headerViews.keyAt(headerViews.size() - 1) + 1;
        headerViews.put(viewKey, view);
        if (updateUi) notifyDataSetChanged();
    }

    /**
     * Footer keys follow the same one-past-last rule but start at 20000, so the first footer is
     * type 20000 and the next is 20001.
     */
    public void addFooter(View view, boolean updateUi) {
        if (footerViews == null) footerViews = new IntSparseArray<>();
        int viewKey = footerViews.size() == 0 ? footerKeyBase : footerViews.keyAt(footerViews.size() - 1) + 1;
        footerViews.put(viewKey, view);
        if (updateUi) notifyDataSetChanged();
    }

    public void removeHeader(View v) {
        removeHeader(v, false);
    }

    public void removeFooter(View v) {
        removeFooter(v, false);
    }

    public void removeFooterAt(int index) {
        removeFooterAt(index, false);
    }

    public void removeHeaderAt(int index) {
        removeHeaderAt(index, false);
    }

    /**
     * The index is the position inside headerViews, which is also the header's adapter position. A
     * null headerViews makes this a no-op.
     */
    public void removeHeaderAt(int index, boolean updateUi) {
        if (headerViews != null) {
            headerViews.removeAt(index);
            if (updateUi) notifyDataSetChanged();
        }
    }

    public void removeFooterAt(int index, boolean updateUi) {
        if (footerViews != null) {
            footerViews.removeAt(index);
            if (updateUi) notifyDataSetChanged();
        }
    }

    /**
     * Returns quietly when the view was never added. Otherwise it removes the header at the index
     * where indexOfValue finds it.
     */
    public void removeHeader(View v, boolean updateUi) {
        if (headerViews == null || headerViews.indexOfValue(v) < 0) return;
        int index = headerViews.indexOfValue(v);
        removeHeaderAt(index, updateUi);
    }

    public void removeFooter(View v, boolean updateUi) {
        if (footerViews == null || footerViews.indexOfValue(v) < 0) return;
        int index = footerViews.indexOfValue(v);
        removeFooterAt(index, updateUi);
    }

    /**
     * Creates the array on first call, so the result is never null. It returns the adapter's own
     * array, so any change made through it changes the adapter's footers directly.
     */
    public IntSparseArray<View> getFooterViews() {
        if (footerViews == null) footerViews = new IntSparseArray<>();
        return footerViews;
    }

    public IntSparseArray<View> getHeaderViews() {
        if (headerViews == null) headerViews = new IntSparseArray<>();
        return headerViews;
    }

    /**
     * Replaces the whole footer array without notifying. Passing null makes getFooterCount return
     * 0.
     */
    public void setFooterViews(IntSparseArray<View> footerViews) {
        this.footerViews = footerViews;
    }

    public void setHeaderViews(IntSparseArray<View> headerViews) {
        this.headerViews = headerViews;
    }

    public int getHeaderCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    public int getFooterCount() {
        return footerViews == null ? 0 : footerViews.size();
    }

    /**
     * The list header layout and the position of the list item in the data list are actually inconsistent
     */
    public int toDataPosition(int position) {
        return position - getHeaderCount();
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public boolean isHeaderPosition(int pos) {
        return pos < getHeaderCount();
    }

    /**
     * With 2 headers, 3 items and 1 footer, only position 5 passes, since 5 >= 2 + 3 and 5 < 6.
     */
    public boolean isFooterPosition(int pos) {
        return pos >= getHeaderCount() + getDataCount() && pos < (getDataCount() + getHeaderCount() + getFooterCount());
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) return headerViews.keyAt(position);
        if (isFooterPosition(position)) {
            int realFooterPosition = position - getHeaderCount() - getDataCount();
            return footerViews.keyAt(realFooterPosition);
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            final GridLayoutManager.SpanSizeLookup defSpanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (isHeaderPosition(position) || isFooterPosition(position))
                            ? gridManager.getSpanCount() : defSpanSizeLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getAdapterPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    /**
     * ---------------------------支持带头布局的RecyclerView-----------------------------------
     */

    /**
     * ---------------------------支持正常item的点击事件-----------------------------------
     */
    class ItemClickForwarder implements View.OnClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        ItemClickForwarder(HeaderFooterAdapter adapter,
                           CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        @Override
        public void onClick(View v) {
            long clickTime = System.currentTimeMillis();
            lastEventTime = clickTime;

            int position = vh.getAdapterPosition();
            if (adapter.isFooterPosition(position) || adapter.isHeaderPosition(position)) return;
            if (itemClickListener != null) itemClickListener.onItemClick(v, position);
        }
    }

    /**
     * Passes the adapter position, which equals the header's index because headers come first.
     * Unlike the long-click and footer forwarders, it does not recheck that the position is a
     * header.
     */
    class PrimaryClickForwarder implements View.OnClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        PrimaryClickForwarder(HeaderFooterAdapter adapter, CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        @Override
        public void onClick(View v) {
            int position = vh.getAdapterPosition();
            if (headerClickListener != null) headerClickListener.onHeaderClick(v, position);
        }
    }

    class PrimaryLongClickForwarder implements View.OnLongClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        PrimaryLongClickForwarder(HeaderFooterAdapter adapter,
                                  CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        /**
         * Returning true consumes the long press. It returns false when the row is no longer a
         * header or no listener is set, leaving the press unhandled.
         */
        @Override
        public boolean onLongClick(View v) {
            int position = vh.getAdapterPosition();
            if (!adapter.isHeaderPosition(position)) return false;
            if (headerLongClickListener != null) {
                headerLongClickListener.onHeaderLongClick(v, position);
                return true;
            }
            return false;
        }
    }

    /**
     * The footerPosition passed to the listener is the adapter position, not an index among
     * footers. Subtracting getHeaderCount() and getDataCount() gives that index, for example 5 - 2
     * - 3 = 0.
     */
    class SecondaryClickForwarder implements View.OnClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        SecondaryClickForwarder(HeaderFooterAdapter adapter, CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        @Override
        public void onClick(View v) {
            int position = vh.getAdapterPosition();
            if (!adapter.isFooterPosition(position)) return;
            if (footerClickListener != null) footerClickListener.onFooterClick(v, position);
        }
    }

    class SecondaryLongClickForwarder implements View.OnLongClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        SecondaryLongClickForwarder(HeaderFooterAdapter adapter,
                                    CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        @Override
        public boolean onLongClick(View v) {
            int position = vh.getAdapterPosition();
            if (!adapter.isFooterPosition(position)) return false;
            if (footerLongClickListener != null) {
                footerLongClickListener.onFooterLongClick(v, position);
                return true;
            }
            return false;
        }
    }

    /**
     * Applies the same header and footer filter as ItemClickForwarder but does not record
     * lastEventTime.
     */
    class TertiaryClickForwarder implements View.OnClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        TertiaryClickForwarder(HeaderFooterAdapter adapter, CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        @Override
        public void onClick(View v) {
            int position = vh.getAdapterPosition();
            if (adapter.isFooterPosition(position) || adapter.isHeaderPosition(position)) return;
            if (regularClickListener != null) regularClickListener.onRegularItemClick(v, position);
        }
    }

    class TertiaryLongClickForwarder implements View.OnLongClickListener {
        private final HeaderFooterAdapter adapter;
        private final CommonViewHolder vh;

        TertiaryLongClickForwarder(HeaderFooterAdapter adapter,
                                   CommonViewHolder vh) {
            this.adapter = adapter;
            this.vh = vh;
        }

        /**
         * Returns true only after the regular long-click listener has run. Header and footer rows,
         * or a missing listener, give false.
         */
        @Override
        public boolean onLongClick(View v) {
            int position = vh.getAdapterPosition();
            if (adapter.isFooterPosition(position) || adapter.isHeaderPosition(position)) return false;
            if (regularLongClickListener != null) {
                regularLongClickListener.onRegularItemLongClick(v, position);
                return true;
            }
            return false;
        }
    }


    public interface OnItemClickListener {
        /**
         * Item点击事件
         */
        void onItemClick(View v, int position);
    }


    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {

        if (isHeaderPosition(position) || isFooterPosition(position))
            return;
        if (items != null && toDataPosition(position) < items.size()) {
            bindItem(holder, toDataPosition(position), items.get(toDataPosition(position)));
        } else {
            onBindExtraView(holder, toDataPosition(position));
        }
    }

    /**
     * 普通条目使用的View
     *
     * @return 普通条目使用的View，如果没有此View，请返回null，此时加载layoutResId布局
     */
    public View getEmptyView() {
        return null;
    }


    /**
     * 绑定正常数据，根据子类Item布局中的控件进行数据的绑定
     */
    public abstract void bindItem(CommonViewHolder holder, int position, T item);

    /**
     * 普通条目的位置在数据列表中没有对应数据时调用，交给子类处理
     */
    public void onBindExtraView(CommonViewHolder holder, int position) {
        //hook
    }

    /**
     * The position is a data index. The notification adds getHeaderCount() to reach the adapter
     * position, so data index 0 with two headers notifies position 2. An index outside items
     * throws, as List.remove does.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position + getHeaderCount());
    }

    /**
     * Removes by data index and, only if asked, refreshes the whole list instead of notifying a
     * single removal.
     */
    public void removeItem(int position, boolean updateUi) {
        items.remove(position);
        if (updateUi) notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Stores the given list itself, without copying it, and swaps null for an empty ArrayList so
     * that addAll and removeItem have a list to work on.
     */
    public void setItems(List<T> items, boolean updateUi) {
        this.items = items == null ? new ArrayList<T>() : items;
        if (updateUi)
            notifyDataSetChanged();
    }

    public void setItems(List<T> entries) {
        setItems(entries, false);
    }

    /**
     * Appends to the current list and creates one if needed. Because setItems stores the caller's
     * list, this appends into that same list. A null itemArray leaves the data unchanged.
     */
    public void addAll(List<T> itemArray, boolean updateUi) {
        if (items == null)
            items = new ArrayList<>();
        if (itemArray != null)
            items.addAll(itemArray);
        if (updateUi)
            notifyDataSetChanged();
    }

    public void addAll(List<T> itemArray) {
        addAll(itemArray, false);
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Time in milliseconds of the most recent item click, written by ItemClickForwarder.
     */
    long lastEventTime;
    long longPressDelay = 900;

}
