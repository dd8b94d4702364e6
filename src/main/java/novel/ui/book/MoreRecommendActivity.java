/*
 * Pull-to-refresh list of recommended books under a back-arrow app bar. setBooks replaces the rows
 * with a list of BookListsBean and ignores null or empty input, so the current rows stay. Each row
 * is rendered by BookListHolder, and a tap opens the detail screen by the bean's _id. Paging is
 * switched off both on the adapter and through isLoadMoreEnabled.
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

import service.entity.BookListsBean;

public class MoreRecommendActivity extends PullToRefreshRecyclerActivityView<MoreRecommendPresenter> {

    MoreRecommendAdapter adapter;
    AppBarFragment appBarFragment;

    /**
     * The title extra is read back in initView and passed into the app bar arguments.
     */
    public static void start(Context context, String title) {
        context.startActivity(new Intent(context, MoreRecommendActivity.class)
                .putExtra("title", title)
        );
    }

    @Override
    protected void injectDependencies() {
        ((NovelActivityComponent) getActivityComponent()).inject(this);
    }

    @Override
    protected BaseRecyclerAdapter getAdapter() {
        // Created once on the first call and reused, so setBooks always fills the same adapter.
        if (adapter == null) {
            adapter = new MoreRecommendAdapter(getRecyclerView());
            adapter.setLoadMoreEnabled(false);
            adapter.setOnItemClickListener((view, bean, position) -> {
                // Detail is opened by the bean's _id, with the activity as the launching context.
                BookDetialActivity.startActivity(this, bean._id);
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

    @Override
    protected int getMode() {
        return 2;
    }

    @Override
    protected void initView() {
        super.initView();
        // The back icon finishes this activity through CloseRecommendClickListener.
        appBarFragment = new AppBarFragment().setBackClickListener(new CloseRecommendClickListener(this))
                .setToolbarBackground(R.color.white).setTitle(getIntent().getStringExtra("name")).setBackIcon(R.drawable.ic_back_black);
        // The arguments carry the title extra and are attached before the commit, so the fragment
        // has them when it attaches.
        appBarFragment.setArguments(AppBarFragment.newArguments(1, getIntent().getStringExtra("title")));
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_class;
    }

    public void setBooks(List<BookListsBean> books) {
        if (books != null && books.size() > 0) {
            getAdapter().setData(books);
        }
    }

    class MoreRecommendAdapter extends BaseRecyclerAdapter<BookListsBean, BaseViewHolder> {

        public MoreRecommendAdapter(RecyclerView view) {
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
            // The size comes straight from the data list; only a null list falls back to the base
            // count.
            if (getData() != null) {
                return getData().size();
            }
            return super.getItemCount();
        }

        @Override
        protected void bindHolder(BaseViewHolder baseViewHolder, int position, int viewType, boolean animate) {
            // The position is valid for getData() because getItemCount reports that same list's
            // size.
            baseViewHolder.bind(getData().get(position));
        }

    }

    /**
     * The view fields are assigned by MoreRecommendActivity$BookListHolder_ViewBinding, which
     * finds them by the same ids.
     */
    class BookListHolder extends BaseViewHolder<BookListsBean> {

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
        public void bind(BookListsBean book) {
            title.setText(book.book_name);
            author.setText(book.author);
            intro.setText(book.short_intro);
            // The cover loads asynchronously, center-cropped and rounded by
            // RoundedCornersTransform with argument 3, then cross-faded in.
            Glide.with(intro.getContext()).load(book.cover)
                    .apply(new RequestOptions().centerCrop().transform(new RoundedCornersTransform(icon.getContext(), 3)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(icon);
            String category = book.cat_name;
            // A null cat_name collapses the tag with GONE; VISIBLE is restored explicitly because
            // the holder may be recycled from a row without a tag.
            if (category != null) {
                major.setText(category);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
            // word_count is narrowed to int for wanCount, then followed by the 万字 unit suffix.
            wordCount.setText(TextFormatUtils.wanCount((int)book.word_count) + "万字");
            // Only status 1 shows the ongoing label; any other value shows the completed label.
            state.setText(book.status == 1 ? "连载中" : "已完结");
        }

    }

}
