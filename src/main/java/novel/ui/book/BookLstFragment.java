/*
 * Shows a single vertical list of books whose row style depends on a numeric list type. The static
 * factories store that type, together with a category, tag, author, book id, ranking id or query,
 * in the arguments, and BookHolderFactory later picks the row holder and layout from
 * presenter.getType(). Book lists arrive through showBooks, showBooksForQuery or appendBooks and
 * fill the lazily built BookLstAdapter, which switches between the list and an empty view inflated
 * from a ViewStub on first need. Ranking rows also receive their position so they can draw
 * top-three badges.
 */
package novel.ui.book;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.RecyclerFragment;
import com.x.mvp.base.view.pulltorefresh.PullToRefreshFragment;
import com.x.mvp.widget.transformation.RoundedCornersTransformation;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.manager.CollectionManager;
import novel.ui.adapter.HeaderFooterAdapter;
import novel.utils.TextFormatUtils;

import service.entity.BookListsBean;
import service.entity.BookRecommentBean;
import service.entity.CatsList;
import service.entity.TagList;

public class BookLstFragment extends RecyclerFragment<BookLstPresenter> {

    /**
     * Used by the adapter for both the holder class and the row layout, so both always come from
     * the same type code.
     */
    BookHolderFactory holderFactory = new BookHolderFactory();
    BookLstAdapter adapter;
    private HeaderFooterAdapter listAdapter;

    @Override
    protected void injectDependencies() {
        ((NovelFragmentComponent) getFragmentComponent()).inject(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Built on the first request and reused by every later getAdapter call, including hasData
        // and the show methods, so the click listener is attached only once.
        if (adapter == null) {
            adapter = new BookLstAdapter(getRecyclerView());
            adapter.setOnItemClickListener(new BookLstItemClickListener(this));
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @BindView(R.id.rvRecommendBook)
    RecyclerView rvRecommendBook;

    /**
     * Returns false both when the adapter holds no list and when it holds an empty one.
     */
    public boolean hasData() {
        return getAdapter().getData() != null && getAdapter().getData().size() > 0;
    }

    /**
     * Does not inflate anything; if emptyView is still a ViewStub, only the stub's own visibility
     * changes.
     */
    public void showContent() {
        getRecyclerView().setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * The stub is inflated before the list is hidden, because a ViewStub has no content of its own
     * to show.
     */
    public void showEmptyView() {
        if (emptyView instanceof ViewStub) {
            ensureEmptyView();
        }
        getRecyclerView().setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The layout resource must be set before inflate, and inflate replaces the stub in its parent.
     * emptyView is therefore reassigned to the inflated view, so later calls see a plain View and
     * skip this block.
     */
    private void ensureEmptyView() {
        if (emptyView instanceof ViewStub) {
            ((ViewStub) emptyView).setLayoutResource(R.layout.empty_search);
            emptyView = ((ViewStub) emptyView).inflate();
        }
    }


    /**
     * Starts as whatever the layout holds at empty_view, typically the ViewStub handled above, and
     * is overwritten with the inflated view by ensureEmptyView.
     */
    @BindView(R.id.empty_view)
    View emptyView;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Rebinding every row re-reads per-row state, such as the shelf check box in search rows,
        // which may have changed while the fragment was paused.
        super.onResume();
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recyclerview_verticalscroll;
    }

    /**
     * Type codes stored under TYPE are 1 book id, 2 category, 3 author, 4 ranking, 5 tag, 6
     * related books, 7 search and 8 query. BookHolderFactory gives 7, 5 and 4 their own rows and
     * sends all the others to the category row.
     */
    public static BookLstFragment newCatInstance(CatsList.Cat cat) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 2);
        args.putSerializable("cat", cat);
        fragment.setArguments(args);
        return fragment;
    }

    //作者
    public static BookLstFragment newAuthorInstance(String author) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 3);
        args.putString("author", author);
        fragment.setArguments(args);
        return fragment;
    }

    public static BookLstFragment newBookIdInstance(String id) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 1);
        args.putString("bookId", id);
        fragment.setArguments(args);
        return fragment;
    }

    public static BookLstFragment newBookRelatedInstance(String bookId) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 6);
        args.putString("bookId", bookId);
        fragment.setArguments(args);
        return fragment;
    }

    //搜索
    public static BookLstFragment newSearchInstance(String query) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 7);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    //搜索
    public static BookLstFragment newQueryInstance(String query) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 8);
        args.putString("query", query);
        fragment.setArguments(args);
        return fragment;
    }

    public void appendBooks(List<BookListsBean> books) {
        getAdapter().addData(books);
    }

    /**
     * Replaces the whole argument bundle, so any earlier keys are dropped, with a type-7 query. It
     * then asks the presenter for page 0 only if a presenter is attached.
     */
    public void reloadWithQuery(String query) {
        Bundle args = new Bundle();
        args.putInt("TYPE", 7);
        args.putString("query", query);
        setArguments(args);
        if (presenter != null) {
            ((BookLstPresenter) presenter).loadPage(0);
        }
    }

    //排行
    public static BookLstFragment newRangeInstance(String rangeId, int hotTag) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 4);
        args.putString("RangeId", rangeId);
        args.putInt("RangehotTag", hotTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The no-argument constructor binds this handler to the looper of the thread that constructs
     * the fragment.
     */
    Handler handler = new Handler();
    Runnable delayedRefresh = new BookLstRefreshRunnable(this);

    /**
     * Debounces refreshes: any pending run is cancelled before a new one is posted 200 ms later.
     * For example, three calls 50 ms apart lead to a single BookLstRefreshRunnable run, 200 ms
     * after the last call.
     */
    public void scheduleRefresh(List<BookRecommentBean> recommend) {
        handler.removeCallbacks(delayedRefresh);
        handler.postDelayed(delayedRefresh, 200);
    }

    public static BookLstFragment newTagInstance(TagList.Tag tag) {
        BookLstFragment fragment = new BookLstFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE", 5);
        args.putSerializable("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onUserVisibleChanged(boolean isVisibleToUser) {
        super.onUserVisibleChanged(isVisibleToUser);
        // The presenter is told about visibility only when the page becomes visible, a presenter
        // exists and the recycler view has been created, so an early visibility change does
        // nothing.
        if (isVisibleToUser && presenter != null) {
            if (getRecyclerView() != null) {
                presenter.onVisible();
            }
        }
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        presenter.refresh();
    }

    public void showBooks(List<BookListsBean> books) {
        // INVISIBLE rather than GONE keeps the recommendation list's layout space. Because
        // checkCanDoRefresh tests this visibility, pulls are afterwards judged against the main
        // list. A null or empty list then hides the main list again through showEmptyView.
        rvRecommendBook.setVisibility(View.INVISIBLE);
        getRecyclerView().setVisibility(View.VISIBLE);
        getAdapter().setData(books);
        if (books == null || books.size() == 0) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    /**
     * Same flow as showBooks, except that rvRecommendBook keeps whatever visibility it already
     * had.
     */
    public void showBooksForQuery(List<BookListsBean> books, String query) {
        getAdapter().setData(books);
        if (books == null || books.size() == 0) {
            showEmptyView();
        } else {
            showContent();
        }
    }

    /**
     * Category-style row, used for types 1, 2, 3 and 6 and for any type the factory does not list.
     */
    class BookCatHolder extends BaseViewHolder<BookListsBean> {

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.minor)
        TextView minor;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.major)
        TextView major;

        public BookCatHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BookListsBean book) {
            title.setText(book.title);
            author.setText(book.author);
            intro.setText(book.shortIntro);
            Glide.with(BookLstFragment.this.getContext()).load(book.cover).apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
            // Each branch sets visibility explicitly because holders are recycled, and an
            // untouched view would keep the state of the book shown before. Only the first
            // subclass name reaches minor; with no cat, both labels are hidden.
            if (book.cat != null) {
                major.setVisibility(View.VISIBLE);
                major.setText(book.cat.cat_name);
                ArrayList<TagList.Tag> subclass = book.cat.subclass;
                if (subclass != null && subclass.size() > 0) {
                    minor.setText(book.cat.subclass.get(0).cat_name);
                    minor.setVisibility(View.VISIBLE);
                } else {
                    minor.setVisibility(View.GONE);
                }
            } else {
                minor.setVisibility(View.GONE);
                major.setVisibility(View.GONE);
            }
        }

        /**
         * Left empty because the adapter calls the position form only on BookRangeHolder.
         */
        @Override
        public void bind(BookListsBean data, int position) {

        }
    }

    class BookSearchHolder extends BaseViewHolder<BookListsBean> {
        final BookLstFragment fragment = BookLstFragment.this;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.wordCount)
        TextView wordCount;
        @BindView(R.id.tvSearchBookstatus)
        TextView tvSearchBookstatus;
        @BindView(R.id.add)
        CheckBox add;

        public BookSearchHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BookListsBean book) {
            title.setText(book.title);
            author.setText(book.author);
            intro.setText(book.shortIntro);
            // Only an isSerial equal to "1" selects the ongoing label; any other value selects the
            // finished label.
            tvSearchBookstatus.setText(book.isSerial.equals("1") ? "连载中" : "已完结");
            // The value from TextFormatUtils.wanCount is shown with the 万字 suffix appended.
            wordCount.setText(TextFormatUtils.wanCount(book.wordcount) + "万字");
            Glide.with(BookLstFragment.this.getContext()).load(book.cover).apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
            Boolean collected = CollectionManager.getInstance().isInCollection(book._id);
            // The old listener is removed before setChecked, so restoring the stored state on a
            // recycled row does not fire the previous book's listener. The listener for this book
            // is attached only after the checked state and the button text are set.
            add.setOnCheckedChangeListener(null);
            add.setChecked(collected);
            if (collected) {
                add.setText("移出书架");
            } else {
                add.setText("加入书架");
            }
            add.setOnCheckedChangeListener(new BookSearchCheckedListener(this, book));
            // Search rows read the category name straight from book.cat_name, whereas the other
            // rows read it from book.cat.
            String cat_name = book.cat_name;
            if (cat_name != null) {
                major.setText(cat_name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(BookListsBean data, int position) {
        }
    }


    class BookTagHolder extends BaseViewHolder<BookListsBean> {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.wordCount)
        TextView wordCount;

        public BookTagHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BookListsBean book) {
            title.setText(book.title);
            author.setText(book.author);
            intro.setText(book.shortIntro);
            Glide.with(BookLstFragment.this.getContext()).load(book.cover).apply(new RequestOptions().centerCrop()).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
            // major is hidden when the book has no cat, so a recycled row never keeps the previous
            // book's category.
            TagList.Tag cat = book.cat;
            if (cat != null) {
                major.setText(cat.cat_name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
            wordCount.setText(TextFormatUtils.wanCount(book.wordcount) + "万字");
        }

        @Override
        public void bind(BookListsBean data, int position) {

        }
    }

    class BookRangeHolder extends BaseViewHolder<BookListsBean> {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.updated)  // 最新章节
        TextView updated;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.rangeIcon)
        ImageView rangeIcon;
        @BindView(R.id.tvBookDes)
        TextView tvBookDes;

        public BookRangeHolder(View view) {
            super(view);
        }

        @Override
        public void bind(BookListsBean book) {
            title.setText(book.title);
            author.setText(book.author);
            tvBookDes.setText(book.shortIntro);
            // Two derived labels: the follower count is formatted through wanCount, and the update
            // line embeds chaptersCount unchanged.
            follow.setText(TextFormatUtils.wanCount(book.latelyFollower) + "人气");
            updated.setText("更新到第" + book.chaptersCount + "章");
            // The cover is decoded as RGB_565, which drops alpha and uses half the memory per
            // pixel of ARGB_8888. It is then center-cropped and given rounded corners with a
            // radius argument of 5.
            Glide.with(BookLstFragment.this.getContext()).load(book.cover).apply(new RequestOptions().centerCrop().format(DecodeFormat.PREFER_RGB_565).transform(new RoundedCornersTransformation(icon.getContext(), 5))).transition(DrawableTransitionOptions.withCrossFade()).into(icon);
            if (book.cat != null) {
                major.setVisibility(View.VISIBLE);
                major.setText(book.cat.cat_name);
            } else {
                major.setVisibility(View.GONE);
            }
        }

        @Override
        public void bind(BookListsBean data, int position) {
            // position is the index into the adapter data, so rows 0, 1 and 2 get the first,
            // second and third badge. Every later row, for example position 4, takes the else
            // branch and hides the badge.
            if (position < 3) {
                rangeIcon.setVisibility(View.VISIBLE);
                switch (position) {
                    case 0:
                        rangeIcon.setImageResource(R.drawable.ic_no1);
                        break;
                    case 1:
                        rangeIcon.setImageResource(R.drawable.ic_no2);
                        break;
                    case 2:
                        rangeIcon.setImageResource(R.drawable.ic_no3);
                        break;
                }
            } else {
                rangeIcon.setVisibility(View.GONE);
            }
            // Read on every bind under the same key that newRangeInstance writes; any value other
            // than 1 hides the follower count.
            if (((BookLstPresenter) presenter).getInt("RangehotTag") == 1) {
                follow.setVisibility(View.VISIBLE);
            } else {
                follow.setVisibility(View.GONE);
            }
        }
    }

    class BookLstAdapter extends BaseRecyclerAdapter<BookListsBean, BaseViewHolder> {


        public BookLstAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected BaseViewHolder createViewHolder(View convertView, int viewType) {
            return holderFactory.createHolder(convertView);
        }

        @Override
        protected int getItemLayoutId(int position) {
            // The layout must contain every id the matching holder binds, or that holder's
            // ButterKnife lookup throws.
            return holderFactory.getLayoutResource();
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, int position, int viewType, boolean hasHeader) {
            // Every holder first gets the one-argument bind. Ranking holders then get the position
            // form, so badge and follower visibility are applied after the shared fields. The
            // position is used directly as the data index.
            BookListsBean book = getData().get(position);
            holder.bind(book);
            if (holder instanceof BookRangeHolder) {
                BookListsBean bookListsBean = getData().get(position);
                ((BookRangeHolder) holder).bind(bookListsBean, position);
            }
        }

        protected int getItemSpan(int position) {
            return 0;
        }
    }

    @Override
    protected int getSpanCount() {
        return 1;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, View header) {
        // A pull is allowed only when the list on screen is scrolled to its top. That is the
        // recommendation list while it is VISIBLE, and the main list otherwise.
        int visibility = rvRecommendBook.getVisibility();
        if (visibility == View.VISIBLE) {
            return !PullToRefreshFragment.canChildScrollUp(rvRecommendBook);
        }
        return !PullToRefreshFragment.canChildScrollUp(getRecyclerView());
    }


    // Picks the item holder and layout from the list type given in the arguments
    public class BookHolderFactory {

        /**
         * Types 6, 3, 2 and 1 share the category row with the default case, so type 8 from
         * newQueryInstance and any unknown type also get it.
         */
        public BaseViewHolder createHolder(View view) {
            BaseViewHolder holder;
            switch (((BookLstPresenter) presenter).getType()) {
                case 7:
                    holder = new BookSearchHolder(view);
                    break;
                case 5:
                    holder = new BookTagHolder(view);
                    break;
                case 4:
                    holder = new BookRangeHolder(view);
                    break;
                case 6:
                case 3:
                case 2:
                case 1:
                    holder = new BookCatHolder(view);
                    break;
                default:
                    holder = new BookCatHolder(view);
                    break;
            }
            return holder;
        }

        /**
         * These cases must stay in step with createHolder, because each holder's bound ids must
         * exist in the layout returned here.
         */
        public int getLayoutResource() {
            switch (((BookLstPresenter) presenter).getType()) {
                case 7:
                    return R.layout.item_book_search_lst;
                case 5:
                    return R.layout.item_book_tag_lst;
                case 4:
                    return R.layout.item_book_range_lst;
                case 6:
                case 3:
                case 2:
                case 1:
                    return R.layout.item_book_cat_lst;
                default:
                    return R.layout.item_book_cat_lst;
            }
        }
    }

}
