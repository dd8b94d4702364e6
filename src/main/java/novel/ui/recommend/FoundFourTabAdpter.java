/*
 * Recycler adapter that shows book modules either as cover tabs with a name or, when fourTab is
 * false, as square cover cells with a title. The fourTab flag is fixed at construction and is read
 * by both getLayoutId and onCreateHolder. The two must stay in step, because FourTabAdpterHolder
 * expects tv_recommend_tab and FoundAdpterHolder expects tvTitle in the inflated layout.
 * onBindHolder hands the module at parentPosition to the holder's bind, which sets the name and
 * starts a Glide load of the cover.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;

import java.util.List;

import novel.utils.ScreenUtils;

import service.entity.HomeBookCity;

public class FoundFourTabAdpter extends BaseRecyclerAdapter {

    int listSize;
    /**
     * Defaults to true, so the one- and two-argument constructors always give the tab layout.
     */
    boolean fourTab = true;

    public FoundFourTabAdpter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public FoundFourTabAdpter(RecyclerView recyclerView, List<HomeBookCity.BookModules> data) {
        super(recyclerView, data);
    }

    public FoundFourTabAdpter(RecyclerView recyclerView, List<HomeBookCity.BookModules> data, boolean fourTab) {
        super(recyclerView, data);
        // data must be non-null here, since its size is read directly.
        this.listSize = data.size();
        this.fourTab = fourTab;
    }

    @Override
    protected BaseViewHolder onCreateHolder(View view, int viewType) {
        if (fourTab) {
            return new FourTabAdpterHolder(view);
        } else {
            // square cells: four per row across the screen width minus 50dp
            View image = view.findViewById(R.id.iv_recommend_tab);
            // The cast requires the image's parent in found_button_tab to be a RelativeLayout; any
            // other parent would make it throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // The int cast applies to the difference before the division, so the side is
            // truncated. For example, on a 1080px screen where 50dp is 150px, 930 / 4 gives 232px.
            params.width = params.height = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(50.0F)) / 4;
            image.setLayoutParams(params);
            return new FoundAdpterHolder(view);
        }
    }

    protected int getChildLayoutId(int viewType) {
        return 0;
    }

    @Override
    protected int getLayoutId(int viewType) {
        if (fourTab) {
            return R.layout.recommend_four_tab;
        } else {
            return R.layout.found_button_tab;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list falls back to the base class count.
        if (getData() != null && getData().size() > 0) {
            return getData().size();
        }
        return super.getItemCount();
    }

    @Override
    protected void onBindHolder(BaseViewHolder convert, int parentPosition, int position, boolean vIsItem) {
        // parentPosition indexes getData(); position is not used.
        convert.bind(getData().get(parentPosition));
    }

    public class FourTabAdpterHolder extends BaseViewHolder<HomeBookCity.BookModules> {

        @BindView(R.id.iv_recommend_tab)
        ImageView iv_recommend_tab;

        @BindView(R.id.tv_recommend_tab)
        TextView tv_recommend_tab;

        public FourTabAdpterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules item) {
            // FIT_XY stretches the cover to fill the view without keeping its aspect ratio.
            iv_recommend_tab.setScaleType(ImageView.ScaleType.FIT_XY);
            tv_recommend_tab.setText(item.book_name);
            // PREFER_RGB_565 asks Glide to decode without alpha where possible, and the cross-fade
            // animates the change from the previous drawable.
            Glide.with(iv_recommend_tab.getContext())
                    .load(item.cover)
                    .apply(new RequestOptions()
                            .format(DecodeFormat.PREFER_RGB_565))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_recommend_tab);
        }
    }

    public class FoundAdpterHolder extends BaseViewHolder<HomeBookCity.BookModules> {

        @BindView(R.id.iv_recommend_tab)
        ImageView iv_recommend_tab;
        @BindView(R.id.tvTitle)
        TextView  tvTitle;

        public FoundAdpterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules item) {
            iv_recommend_tab.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(iv_recommend_tab.getContext()).load(item
                    .cover)
                    .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_recommend_tab);
            tvTitle.setText(item.book_name);
        }
    }
}
