/*
 * Recycler adapter for book modules with two modes, chosen once by fourTab: cover tabs with a
 * name, or cover-only cells whose width splits the screen among the list's items. getLayoutId and
 * onCreateHolder read the same flag, so the inflated layout matches the holder that binds its
 * views. Binding passes the module at parentPosition to the holder, which loads the cover through
 * Glide with fitCenter and RGB_565 decoding.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.x.mvp.widget.transform.RoundedCornersTransform;

import java.util.List;

import novel.utils.ScreenUtils;

import service.entity.HomeBookCity;

public class FourTabAdpter extends BaseRecyclerAdapter {

    /**
     * Set only by the three-argument constructor, from the initial list size. It is read once per
     * created holder and is not recomputed when the data changes.
     */
    int listSize;
    boolean fourTab = true;

    public FourTabAdpter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public FourTabAdpter(RecyclerView recyclerView, List<HomeBookCity.BookModules> data) {
        super(recyclerView, data);
    }

    public FourTabAdpter(RecyclerView recyclerView, List<HomeBookCity.BookModules> data, boolean fourTab) {
        super(recyclerView, data);
        this.listSize = data.size();
        this.fourTab = fourTab;
    }

    @Override
    protected BaseViewHolder onCreateHolder(View view, int viewType) {
        if (fourTab) {
            return new FourTabAdpterHolder(view);
        } else {
            // width shared by the list items (three when empty), height in a 7:11 ratio of a third
            View image = view.findViewById(R.id.iv_recommend_tab);
            // The cast requires the image's parent in found_button_tab to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            int width = (int) (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(55.0F));
            int mySize = (listSize == 0) ? 3 : listSize;
            params.width = width / mySize;
            // Integer division runs left to right. For example, on a 1080px screen where 55dp is
            // 165px, width is 915 and each of three items is 305px wide. The height is then 915 /
            // 3 = 305, 305 / 11 = 27, and 27 * 7 = 189px, slightly below the exact 194 because the
            // truncation happens before the multiply.
            params.height = width / 3 / 11 * 7;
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
        // A null or empty list defers to the base count.
        if (getData() != null && getData().size() > 0) {
            return getData().size();
        }
        return super.getItemCount();
    }

    @Override
    protected void onBindHolder(BaseViewHolder convert, int parentPosition, int position, boolean vIsItem) {
        convert.bind(getData().get(parentPosition));
    }

    public class FourTabAdpterHolder extends BaseViewHolder<HomeBookCity.BookModules> {

        @BindView(R.id.iv_recommend_tab)
        ImageView iv_recommend_tab;

        @BindView(R.id.tv_recommend_tab)
        TextView  tv_recommend_tab;

        public FourTabAdpterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules item) {
            tv_recommend_tab.setText(item.book_name);
            // fitCenter scales the cover to fit inside the view while keeping its aspect ratio.
            Glide.with(iv_recommend_tab.getContext()).load(item.cover)
                    .apply(new RequestOptions().fitCenter().format(DecodeFormat.PREFER_RGB_565))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(iv_recommend_tab);
        }
    }

    public class FoundAdpterHolder extends BaseViewHolder<HomeBookCity.BookModules> {

        @BindView(R.id.iv_recommend_tab)
        ImageView iv_recommend_tab;

        public FoundAdpterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules item) {
            Glide.with(iv_recommend_tab.getContext()).load(
                    item.cover)
                    .apply(new RequestOptions()
                            .fitCenter()
                            .format(DecodeFormat.PREFER_RGB_565)
                            .transform(new RoundedCornersTransform(iv_recommend_tab.getContext(), 0)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv_recommend_tab);
        }
    }
}
