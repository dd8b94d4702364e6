/*
 * Adapter that lists book modules as detailed rows: cover, title, author, short intro, category,
 * word count and serial status. Each row takes the module from getData() at parentPosition, and
 * MonthRecommendHolder.bind fills it, loading the cover through Glide with fitCenter and
 * RoundedCornersTransform.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.widget.transform.RoundedCornersTransform;

import java.util.List;

import novel.utils.TextFormatUtils;

import service.entity.HomeBookCity;

public class LookingAtAdapter extends BaseRecyclerAdapter {

    /**
     * Set only by the two-argument constructor, from the size of the initial list.
     */
    int moduleCount = 0;
    List<HomeBookCity.BookModules> modules;

    public LookingAtAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public LookingAtAdapter(RecyclerView recyclerView, List<HomeBookCity.BookModules> modules) {
        super(recyclerView, modules);
        // modules must be non-null, because its size is read here.
        this.moduleCount = modules.size();
        this.modules = modules;
    }

    @Override
    protected BaseViewHolder onCreateHolder(View view, int viewType) {
        return new MonthRecommendHolder(view);
    }

    /**
     * Replaces only the stored reference; the rows shown and counted still come from getData().
     */
    public void setModules(List<HomeBookCity.BookModules> modules) {
        this.modules = modules;
    }

    protected int getChildLayoutId(int viewType) {
        return 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_book_tag_lst;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows; only null falls back to the base count.
        if (getData() != null) {
            return getData().size();
        }
        return super.getItemCount();
    }

    @Override
    protected void onBindHolder(BaseViewHolder convert, int parentPosition, int position, boolean vIsItem) {
        convert.bind(getData().get(parentPosition));
    }

    class MonthRecommendHolder extends BaseViewHolder<HomeBookCity.BookModules> {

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
        TextView  state;

        public MonthRecommendHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules item) {
            title.setText(item.book_name);
            author.setText(item.author);
            intro.setText(item.short_intro);
            Glide.with(intro.getContext()).load(item.cover)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .transform(new RoundedCornersTransform(icon.getContext(), 3))).transition(DrawableTransitionOptions.withCrossFade()).into(icon);

            // Recycled rows may have been set GONE before, so a present category is made visible
            // again each time it is bound.
            if (item.cat_name != null) {
                major.setText(item.cat_name);
                major.setVisibility(View.VISIBLE);
            } else {
                major.setVisibility(View.GONE);
            }
            // The result of wanCount is followed by 万字 (ten-thousand characters) and shown as
            // plain text.
            wordCount.setText(TextFormatUtils.wanCount(item.word_count) + "万字");
            // Status 1 shows 连载中 (ongoing); every other value, including unknown ones, shows 已完结
            // (finished).
            state.setText(item.status == 1 ? "连载中" : "已完结");
        }
    }
}
