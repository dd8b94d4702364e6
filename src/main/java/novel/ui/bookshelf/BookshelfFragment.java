/*
 * Shows the shelf as a four-column grid of book covers. showBooks always appends an add tile,
 * marked by ADD_ITEM_ID, before handing the list to the adapter. Loads are requested from
 * BookshelfPresenter with the stored sex type on refresh, on becoming visible and on
 * pull-to-refresh. The adapter also keeps the presenter's books list. When that list has books,
 * refreshBooks puts a header above the grid whose own four-column grid is bound to that list, and
 * otherwise it removes the header.
 */
package novel.ui.bookshelf;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseRecyclerFragment;
import com.x.mvp.base.recycler.BaseViewHolder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.manager.BusEvents;
import novel.manager.CollectionManager;
import novel.ui.adapter.GridSpacingItemDecoration;
import novel.ui.main.Refreshable;
import novel.utils.EventLogger;

import service.entity.BookListsBean;

public class BookshelfFragment extends BaseRecyclerFragment<BookshelfPresenter> implements Refreshable {

    BookshelfAdapter adapter;
    @BindView(R.id.shelf)
    View shelf;
    @BindView(R.id.emptyView)
    View emptyView;
    ShelfSelectListener listener;

    /**
     * Sentinel _id for the add tile; BookHolder.bind compares against it to draw the plus icon and
     * label instead of a cover.
     */
    static final String ADD_ITEM_ID = "toAdd___";
    static final int DEFAULT_TYPE = 0;
    /**
     * Starts at 1 and is replaced in initView by the stored SEX value; every load request passes
     * it to the presenter.
     */
    int sexType = 1;

    public BookshelfFragment() {
    }

    public static BookshelfFragment newInstance() {
        BookshelfFragment fragment = new BookshelfFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getListMode() {
        return DEFAULT_TYPE;
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Built lazily on the first call and reused afterwards, so the shared books list, header
        // holder and click listener are set up once. setBooks casts the recycler's layout manager,
        // so createLayoutManager's grid must already be installed.
        if (adapter == null) {
            adapter = new BookshelfAdapter(getRecyclerView());
            adapter.setBooks(presenter.books);
            adapter.setLoadMoreEnabled(false);
            adapter.setOnItemClickListener(new BookshelfItemClickListener(this));
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four columns; HeaderSpanSizeLookup, installed in setBooks, decides how many of them each
        // position takes.
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_shelf;
    }

    @Override
    protected void setupComponent() {
        NovelFragmentComponent fc = (NovelFragmentComponent) getFragmentComponent();
        fc.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Read from EventLogger under the key SEX with 1 as the default argument.
        sexType = EventLogger.getInstance().getInt("SEX", 1);
        // Tile spacing comes from the padding_18 dimension converted to pixels.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.padding_18), 1);
        getRecyclerView().addItemDecoration(itemDecoration);
        getRecyclerView().setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        System.out.println("onAttach " + this.getContext());
    }

    @Override
    public void onDetach() {
        System.out.println("onDetach " + this.getContext());
        super.onDetach();
        // The listener is dropped once detached, so the fragment holds no reference to its former
        // host.
        listener = null;
    }

    @Override
    public void refresh() {
        // Nothing is loaded while the fragment is inactive or before the presenter has been
        // injected.
        if (isActive() && presenter != null) {
            presenter.loadBooks(sexType);
        }
    }

    private void hideRecentDot(BookListsBean bean, int position) {
        bean.recentUpdate = false;
        CollectionManager.getInstance().updateBook(bean);
        getAdapter().notifyItemChanged(position);
    }

    public void setListener(ShelfSelectListener listener) {
        this.listener = listener;
    }

    public void showBooks(List<BookListsBean> books) {
        // Null and empty lists take the same path with a fresh list, so an empty shelf still shows
        // one item: the add tile.
        if (books != null && books.size() > 0) {
            showContent();
            showListWithAddItem(books);
        } else {
            showContent();
            showListWithAddItem(new ArrayList<>());
        }
    }

    @Override
    public void onPtrRefresh(PtrFrameLayout frame) {
        // Pull-to-refresh goes through reloadBooks instead of loadBooks, with the same sexType.
        presenter.reloadBooks(sexType);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // Every time the page becomes visible the shelf is loaded again, so returning to this tab
        // reloads it.
        if (isVisibleToUser && presenter != null) {
            presenter.loadBooks(sexType);
        }
    }

    public void updateBooks(List<BookListsBean> books) {
        // Redraws from the adapter's own books list; the header appears or disappears depending on
        // whether that list has books.
        adapter.refreshBooks();
    }

    public void showListWithAddItem(List<BookListsBean> books) {
        // Appends to the given list in place, so the list must be mutable and the caller's list
        // gains the add tile as its last element; three books become four grid items.
        books.add(createAddItem());
        getAdapter().setItems(books);
    }

    public BookListsBean createAddItem() {
        BookListsBean add = new BookListsBean();
        add._id = ADD_ITEM_ID;
        return add;
    }

    public void showContent() {
        shelf.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // Also posts a ValueEvent holding the colorPrimaryDark colour through
        // BusEvents.postSetBarColor.
        BusEvents.postSetBarColor(new BusEvents.ValueEvent(androidx.core.content.ContextCompat.getColor(getContext(), R.color.colorPrimaryDark)));
    }

    public interface ShelfSelectListener {

        void onShelfSelected(int type);
    }

    /**
     * Uses a single view type, so every grid position, the add tile included, uses BookHolder and
     * item_collect_book_lst. The books list it keeps is separate from the grid items and serves
     * only to choose the header and each tile's mode.
     */
    class BookshelfAdapter extends BaseRecyclerAdapter {
        final BookshelfFragment fragment = BookshelfFragment.this;

        private List<BookListsBean> books;
        private HeaderViewHolder headerHolder;

        public BookshelfAdapter(RecyclerView view) {
            super(view);
        }

        private boolean hasBooks() {
            return books != null && books.size() > 0;
        }

        @Override
        protected int getViewType(int position) {
            return DEFAULT_TYPE;
        }

        @Override
        protected BaseViewHolder createHolder(View v, int viewType) {
            return new BookHolder(v);
        }


        public void setBooks(List<BookListsBean> books) {
            this.books = books;
            // The header view is inflated without being attached; refreshBooks later adds it with
            // setHeader or removes it. Each setBooks call builds a new header holder and a new
            // span lookup.
            headerHolder = new HeaderViewHolder(LayoutInflater.from(getRecyclerView().getContext())
                    .inflate(R.layout.viewhold_shelf_header, getRecyclerView(), false));
            ((GridLayoutManager) getRecyclerView().getLayoutManager()).setSpanSizeLookup(new HeaderSpanSizeLookup(this));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_collect_book_lst;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        protected void bindHolder(BaseViewHolder b, int position, int viewType, boolean isItem) {
            // Each tile is told whether the shelf list has books: mode 1 when it does, 0 when it
            // is null or empty.
            if (b instanceof BookHolder) {
                ((BookHolder) b).setMode(hasBooks() ? 1 : 0);
            }
            b.bind(getItems().get(position));
        }

        public void refreshBooks() {
            // With books, the stored header holder is attached and bound to the whole list, so
            // five books give five recommendation cells. With none, the header is removed. A full
            // redraw follows in both cases.
            if (hasBooks()) {
                setHeader(headerHolder);
                headerHolder.bind(books);
                notifyDataSetChanged();
            } else {
                setHeader(null);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Views are filled by BookshelfFragment$BookHolder_ViewBinding.
     */
    class BookHolder extends BaseViewHolder<BookListsBean> {


        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.iconBg)
        ImageView iconBg;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.item)
        View item;

        private int mode;

        public BookHolder(View itemView) {
            super(itemView);
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        public void bind(BookListsBean book) {
            // A null item returns early and leaves the recycled views showing whatever they held
            // before.
            if (book == null) {
                return;
            }
            // Both branches set the visibility of icon, iconBg and add, because a recycled holder
            // can switch between the add tile and a book.
            if (ADD_ITEM_ID.equals(book._id)) {
                icon.setVisibility(View.GONE);
                add.setVisibility(View.VISIBLE);
                iconBg.setVisibility(View.VISIBLE);
                iconBg.setBackgroundResource(R.drawable.shape_gray);
                title.setText(R.string.home_shelf_add);
            } else {
                iconBg.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE, so the plus icon still takes its layout space on
                // book tiles.
                add.setVisibility(View.INVISIBLE);
                title.setText(book.title);
                // The cover is center-cropped, decoded as RGB_565 (2 bytes per pixel instead of
                // 4), rounded by RoundCornerTransform with 3, replaced by book_default on failure,
                // and cross-faded in; Glide ties the request to the activity's lifecycle.
                Glide.with(getActivity()).load(book.cover)
                        .apply(new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565)
                                .transform(new com.x.mvp.widget.transform.RoundCornerTransform(getActivity(), 3)))
                        .apply(new RequestOptions().error(R.drawable.book_default))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(icon);
            }
        }
    }

    /**
     * Header row holding a four-column recommendation grid and a more-recommendations group, whose
     * clicks go to MoreRecommendClickListener and BookDetailClickListener.
     */
    class HeaderViewHolder extends BaseViewHolder<List> {
        final BookshelfFragment fragment = BookshelfFragment.this;

        @BindView(R.id.shelf_more_recommend)
        ViewGroup vgMoreRecommend;
        @BindView(R.id.shelf_recommend)
        RecyclerView rvRecommend;
        BookshelfFragment.BookshelfAdapter recommendAdapter;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // rvRecommend and vgMoreRecommend are used right after super(itemView), so they must
            // already be bound by then or these calls throw.
            recommendAdapter = new HeaderRecommendAdapter(this, rvRecommend, BookshelfFragment.this);
            rvRecommend.setLayoutManager(new GridLayoutManager(rvRecommend.getContext(), 4));
            GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(0, 0);
            rvRecommend.addItemDecoration(itemDecoration);
            rvRecommend.setAdapter(recommendAdapter);
            vgMoreRecommend.setOnClickListener(new MoreRecommendClickListener(this, BookshelfFragment.this));
            recommendAdapter.setOnItemClickListener(new BookDetailClickListener(this, BookshelfFragment.this));
        }

        @Override
        public void bind(List list) {
            // Replaces the recommendation grid's items; refreshBooks passes the whole shelf list
            // here.
            recommendAdapter.setItems(list);
        }
    }
}
