/*
 * Pull-to-refresh list of books for one category, under a back-arrow app bar titled from the
 * "name" extra. Rows arrive through setBooks, which replaces the list, and appendBooks, which adds
 * to it; both ignore null or empty input, so the current rows stay. Each row is a BookListHolder
 * filled from a HomeBookCity.BookModules item, and a tap opens the book detail screen by its
 * book_id. Load-more paging is turned off on the adapter and again through isLoadMoreEnabled.
 */
package novel.ui.book;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.mvp.widget.transform.RoundedCornersTransform;

import java.util.List;

import novel.di.NovelActivityComponent;
import novel.utils.TextFormatUtils;

import service.entity.HomeBookCity;

/**
 * 更多分类
 */
public class MoreClassifyActivity extends PullToRefreshRecyclerActivityView<MoreClassifyPresenter> {

    MoreClassifyAdapter adapter;
    AppBarFragment appBarFragment;

    /**
     * The sex argument is stored under the INTENT.KEY.MORE.TYPE key; name becomes the app bar
     * title in initView.
     */
    public static void start(Context context, String id, String name, int sex) {
        context.startActivity(new Intent(context, MoreClassifyActivity.class)
                .putExtra("id", id).putExtra("name", name)
                .putExtra("INTENT.KEY.MORE.TYPE", sex)
        );
    }

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Built lazily on the first call and reused after that, so setBooks and appendBooks always
        // change the same adapter instance.
        if (adapter == null) {
            adapter = new MoreClassifyAdapter(getRecyclerView());
            adapter.setLoadMoreEnabled(false);
            adapter.setOnItemClickListener((view, bean, position) -> {
                // The lambda uses the activity as the context for launching the detail screen,
                // keyed by the tapped item's book_id.
                BookDetialActivity.startActivity(this, bean.book_id);
            });
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    public void appendBooks(List<HomeBookCity.BookModules> books) {
        if (books != null && books.size() > 0) {
            getAdapter().addData(books);
        }
    }

    @Override
    protected int getMode() {
        return 1;
    }

    @Override
    protected void initView() {
        super.initView();
        // The back icon finishes this activity through CloseClickListener; the toolbar is white
        // and uses the dark back arrow.
        appBarFragment = new AppBarFragment().setBackClickListener(new CloseClickListener(this))
                .setToolbarBackground(R.color.white).setTitle(getIntent().getStringExtra("name")).setBackIcon(R.drawable.ic_back_black);
        // Arguments are set before the transaction commits, so the fragment already has them when
        // it attaches.
        appBarFragment.setArguments(AppBarFragment.newArguments(1, ""));
        // replace swaps out any fragment already in appbar_container, so the container holds a
        // single app bar.
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_class;
    }

    public void setBooks(List<HomeBookCity.BookModules> books) {
        if (books != null && books.size() > 0) {
            getAdapter().setData(books);
        }
    }

    class MoreClassifyAdapter extends BaseRecyclerAdapter<HomeBookCity.BookModules, BaseViewHolder> {

        public MoreClassifyAdapter(RecyclerView view) {
            super(view);
        }

        @Override
        protected BaseViewHolder createHolder(View itemView, int viewType) {
            return new BookListHolder(itemView);
        }

        @Override
        protected int getItemLayout(int viewType) {
            return R.layout.item_book_tag_lst;
        }


        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Counts straight from the data list; only a null list falls back to the base class
            // count.
            if (getData() != null) {
                return getData().size();
            }
            return super.getItemCount();
        }

        @Override
        protected void bindHolder(BaseViewHolder baseViewHolder, int position, int viewType, boolean animate) {
            // Hands the item to the holder; the position stays inside getData() because
            // getItemCount reports that list's size.
            baseViewHolder.bind(getData().get(position));
        }

    }

    /**
     * The view fields are assigned by MoreClassifyActivity$BookListHolder_ViewBinding, which finds
     * them by the same ids.
     */
    class BookListHolder extends BaseViewHolder<HomeBookCity.BookModules> {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.author)
        TextView author;
        @BindView(R.id.intro)
        TextView intro;
        @BindView(R.id.wordCount)
        TextView wordCount;

        @BindView(R.id.major)
        TextView major;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.state)
        TextView state;

        public BookListHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules book) {
            title.setText(book.book_name);
            author.setText(book.author);
            intro.setText(book.short_intro);
            // The cover loads asynchronously: center-cropped, corners rounded by
            // RoundedCornersTransform with argument 3, then cross-faded into icon.
            Glide.with(intro.getContext()).load(book.cover)
                    .apply(new RequestOptions().centerCrop().transform(new RoundedCornersTransform(icon.getContext(), 3)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            String category = book.cat_name;
            // A null cat_name hides the tag with GONE so it takes no space; VISIBLE is set
            // explicitly because a recycled holder may have hidden it for an earlier book.
            if (category != null) {
                major.setText(category);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
            // word_count is formatted by TextFormatUtils.wanCount and followed by the 万字 unit
            // suffix.
            wordCount.setText(TextFormatUtils.wanCount(book.word_count) + "万字");
            // Only status 1 shows the ongoing label; every other value, including unknown codes,
            // shows the completed label.
            state.setText(book.status == 1 ? "连载中" : "已完结");
        }

    }
}
