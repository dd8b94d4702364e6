/*
 * Shows the idle state of the search screen: a grid of hotword chips in the main RecyclerView and,
 * in hotList, a four-column grid of at most four recommended books. Hotwords reach updateHotwords,
 * which first measures each word with an offscreen row view and records its pixel width per
 * position in itemWidths, and only then hands the list to the adapter. The main grid uses the
 * usable width in pixels as its span count, so those widths can be read back through getItemWidth.
 * Search history is reloaded on resume, on becoming visible, on refresh and after clearing.
 */
package novel.ui.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseRecyclerFragment;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.utils.DensityUtils;
import com.x.mvp.widget.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.manager.BookStateManager;
import novel.ui.adapter.GridSpacingItemDecoration;

import service.entity.BookListsBean;

public class HotwordFragment extends BaseRecyclerFragment<HotwordPresenter> {

    @BindView(R.id.hotHeader)
    View hotHeader;

    @BindView(R.id.tv_book_comment_more)
    View tvMore;

    @BindView(R.id.hotList)
    RecyclerView hotList;

    /**
     * Offscreen copy of a hotword row, inflated once by measureWidth and reused for every
     * measurement; measureText is its query TextView.
     */
    View measureView;
    /**
     * Usable width in pixels, the screen width minus two small paddings; 0 means not yet computed,
     * see getMaxWidth.
     */
    int maxWidth;
    TextView measureText;
    HotwordAdapter hotwordAdapter;
    BookAdapter bookAdapter;
    /**
     * Maps each position to a width in pixels and is filled by layoutHotwords. Entries are
     * overwritten but never removed, so a shorter list leaves stale entries past its end.
     */
    HashMap<Integer, Integer> itemWidths = new HashMap<>();

    public static HotwordFragment newInstance() {
        return new HotwordFragment();
    }

    @Override
    protected void injectDependencies() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Lazy, so createLayoutManager's grid, initView and updateHotwords all share one adapter
        // with one HotwordClickListener.
        if (hotwordAdapter == null) {
            hotwordAdapter = new HotwordAdapter(getRecyclerView(), new ArrayList<>());
            hotwordAdapter.setOnItemClickListener(new HotwordClickListener(this));
        }
        return hotwordAdapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createGridLayoutManager(getContext());
    }

    /**
     * Created on first use with whatever hotList holds at that moment, then reused.
     */
    BookAdapter getBookAdapter() {
        if (bookAdapter == null) {
            bookAdapter = new BookAdapter(hotList);
        }
        return bookAdapter;
    }

    // Assigns each hotword a width in grid spans, wrapping words that no longer fit in the current row.
    void layoutHotwords(List<String> hotwords) {
        int rowWidth = getMaxWidth();
        for (int i = 0; i < hotwords.size(); i++) {
            int w = measureWidth(hotwords.get(i));
            // Example with maxWidth 1000 and widths 400, 500, 300: the first two fit and leave
            // 100; 300 does not, so the previous item keeps 500 (100 + 500 ≤ 1000) and rowWidth
            // becomes 700, what is left after 300 opens the new row.
            if (w > rowWidth) {
                if (i > 0) {
                    // Position i - 1 always has an entry here, because the previous iteration
                    // wrote it.
                    int preRowWidth = itemWidths.get(i - 1);
                    // The previous item is stretched to the full width only if adding the row's
                    // leftover space to it would exceed maxWidth; otherwise it keeps its measured
                    // width.
                    if (rowWidth + preRowWidth > maxWidth) {
                        preRowWidth = maxWidth;
                    }
                    itemWidths.put(i - 1, preRowWidth);
                    itemWidths.put(i, w);
                    rowWidth = maxWidth - w;
                } else {
                    // A first word wider than the remaining row takes the whole row width, and the
                    // next word starts on a fresh row.
                    itemWidths.put(i, rowWidth);
                    rowWidth = maxWidth;
                }
            } else {
                itemWidths.put(i, w);
                rowWidth = rowWidth - w;
            }
        }
    }

    int getMaxWidth() {
        // Cached after the first computation; initView also assigns the field directly.
        if (maxWidth == 0) {
            maxWidth = DensityUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;
        }
        return maxWidth;
    }

    void updateBooks(List<BookListsBean> books) {
        getBookAdapter().setData(books);
    }

    /**
     * Widths are computed before the data reaches the adapter, so each shown position already has
     * an itemWidths entry. Null or empty input clears the grid with a new empty list and leaves
     * itemWidths as it was.
     */
    void updateHotwords(List<String> hotwords) {
        if (hotwords != null && hotwords.size() > 0) {
            layoutHotwords(hotwords);
            getAdapter().setData(hotwords);
        } else {
            getAdapter().setData(new ArrayList<>());
        }
    }

    int getItemWidth(int position) {
        // Throws NullPointerException for a position with no entry, because the missing Integer is
        // unboxed to int.
        return itemWidths.get(position);
    }

    @OnClick(R.id.clear)
    void hot() {
        BookStateManager.getInstance().saveSearchHistory(new ArrayList<>());
        presenter.loadHistory();
    }

    @Override
    protected void initView() {
        super.initView();
        // Recomputed after super.initView() with the same formula as getMaxWidth.
        maxWidth = DensityUtils.getScreenWidth() - getResources().getDimensionPixelSize(R.dimen.padding_small) * 2;
        getRecyclerView().setAdapter(getAdapter());

        // Four columns, matching BookAdapter's cap of four books.
        hotList.setLayoutManager(new NonScrollingGridLayoutManager(this, getContext(), 4));
        hotList.setAdapter(getBookAdapter());
        getBookAdapter().setOnItemClickListener(new BookItemClickListener(this));

        tvMore.setOnClickListener(new MoreRecommendClickListener(this));

        hotList.addItemDecoration(new GridSpacingItemDecoration(0, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is reloaded on every resume, without the presenter and isActive checks that
        // refresh and onVisibilityChanged apply.
        presenter.loadHistory();
    }

    public void refresh() {
        // Returns early while the presenter is unset or the fragment is not active; otherwise it
        // shows a loading dialog and reloads both hotwords and history.
        if (presenter == null) return;
        if (!isActive()) return;
        showLoadingDialog();
        presenter.loadHotwords();
        presenter.loadHistory();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_hotword;
    }

    int measureWidth(String text) {
        if (measureView == null) {
            measureView = LayoutInflater.from(getContext()).inflate(R.layout.item_seach_hos, null);
            measureText = measureView.findViewById(R.id.query);
        }
        measureText.setText(text);
        // The row may grow to at most maxWidth - 10 pixels, and the 10 is added back to the
        // result; for example, a row measured at 190 px yields 200.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(getMaxWidth() - 10, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST);
        measureView.measure(widthMeasureSpec, heightMeasureSpec);
        return measureView.getMeasuredWidth() + 10;
    }

    protected RecyclerView.LayoutManager createGridLayoutManager(Context context) {
        // The span count is the usable width in pixels, so one span stands for one pixel and a
        // width from itemWidths can serve directly as a span size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, getMaxWidth());
        gridLayoutManager.setSpanSizeLookup(new HotwordSpanSizeLookup(this));
        return gridLayoutManager;
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        // Reloads history only when the fragment becomes visible, the presenter is set and the
        // fragment is active.
        if (!isVisible) return;
        if (presenter == null) return;
        if (!isActive()) return;
        presenter.loadHistory();
    }

    @Override
    protected int getSpanCount() {
        return 2;
    }

    class QueryHolder extends BaseViewHolder<String> {

        @BindView(R.id.query)
        TextView query;

        public QueryHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(String t) {
            query.setText(t);
        }
    }

    /**
     * Single-type adapter for the hotword chips. Each chip is a QueryHolder inflated from
     * item_seach_hos, the same layout measureWidth uses for sizing.
     */
    class HotwordAdapter extends BaseRecyclerAdapter<String, QueryHolder> {

        public HotwordAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        public HotwordAdapter(RecyclerView recyclerView, List<String> data) {
            super(recyclerView, data);
        }

        @Override
        protected QueryHolder createViewHolder(View view, int viewType) {
            return new QueryHolder(view);
        }

        @Override
        protected void bindViewHolder(QueryHolder holder, int listPosition, int viewType, boolean isItem) {
            holder.bind(getData().get(listPosition));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_seach_hos;
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }
    }

    class BookHolder extends BaseViewHolder<BookListsBean> {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.icon)
        ImageView icon;

        @BindView(R.id.iconBg)
        ImageView iconBg;

        @BindView(R.id.add)
        ImageView add;

        @BindView(R.id.item)
        View item;

        public BookHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(BookListsBean t) {
            // Visibility is reset on every bind because holders are recycled; iconBg and add stay
            // hidden and the cover icon is shown.
            iconBg.setVisibility(View.GONE);
            icon.setVisibility(View.VISIBLE);
            add.setVisibility(View.INVISIBLE);
            title.setText(t.title);
            // Loads the cover centre-cropped with rounded corners, shows a placeholder until it
            // arrives and cross-fades it in; PREFER_RGB_565 uses less memory per pixel than full
            // colour.
            com.bumptech.glide.Glide.with(HotwordFragment.this.getActivity())
                    .load(t.cover)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .transform(new GlideRoundTransform(HotwordFragment.this.getActivity(), 3)))
                    .apply(new RequestOptions().placeholder(R.drawable.book_default))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
        }
    }

    class BookAdapter extends BaseRecyclerAdapter {

        public BookAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected BaseViewHolder createViewHolder(View view, int viewType) {
            return new BookHolder(view);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_collect_book_lst;
        }

        @Override
        public int getItemCount() {
            // Shows at most four books, however many are set.
            return super.getItemCount() <= 4 ? super.getItemCount() : 4;
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, int position, int dataPosition, boolean isItem) {
            holder.bind(getData().get(position));
        }

        @Override
        protected int getItemType(int position) {
            return 3;
        }
    }
}
