/*
 * Adapter for a hot-category list whose cells change width and image alignment by index, giving
 * the covers a staggered placement. onBindHolder passes both the module and its index to
 * HotHolder's two-argument bind. That bind adjusts the container's width and the image's
 * RelativeLayout rules, then loads the cover with RoundedCornersTransform. The one-argument bind
 * does nothing, so all layout work depends on the index being passed.
 */
package novel.ui.recommend;

import android.view.View;
import android.view.ViewGroup;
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
import com.x.mvp.widget.transform.RoundedCornersTransform;

import java.util.List;

import service.entity.HomeBookCity;

public class HotClassAdapter extends BaseRecyclerAdapter {


    public HotClassAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    public HotClassAdapter(RecyclerView recyclerView, List<HomeBookCity.BookModules> data) {
        super(recyclerView, data);
    }

    @Override
    protected BaseViewHolder onCreateHolder(View view, int viewType) {
        return new HotHolder(view);
    }

    protected int getChildLayoutId(int viewType) {
        return 0;
    }

    @Override
    protected int getLayoutId(int viewType) {

        return R.layout.item_hot_class;
    }

    @Override
    public int getItemCount() {
        // Only null defers to the base count; an empty list yields zero rows.
        if (getData() != null) {
            return getData().size();
        }
        return super.getItemCount();
    }

    @Override
    protected void onBindHolder(BaseViewHolder convert, int parentPosition, int position, boolean vIsItem) {
        // Passing parentPosition lets the holder pick the alignment; the one-argument bind would
        // leave the cell untouched.
        convert.bind(getData().get(parentPosition), parentPosition);
    }

    class HotHolder extends BaseViewHolder<HomeBookCity.BookModules> {

        @BindView(R.id.tv_hot_class)
        TextView       tv_hot_class;
        @BindView(R.id.iv_hot_class)
        ImageView      iv_hot_class;
        @BindView(R.id.rl_item_hotclass)
        RelativeLayout rl_item_hotclass;

        public HotHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(HomeBookCity.BookModules item) {

        }

        @Override
        public void bind(HomeBookCity.BookModules item, int position) {
            // positions 1 and 4 fill the row centred, 2 and 5 align right, the rest align left
            ViewGroup.LayoutParams params = rl_item_hotclass.getLayoutParams();
            RelativeLayout.LayoutParams item_image = (RelativeLayout.LayoutParams) iv_hot_class.getLayoutParams();
            if (position == 1 || position == 4) {
                params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                item_image.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Passing 0 removes a rule. Each branch clears the two rules it does not use, so a
                // recycled view that was right- or left-aligned before loses that rule. For
                // example, a view reused from index 2 drops ALIGN_PARENT_RIGHT when it is bound at
                // index 1.
                item_image.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                item_image.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            } else if (position == 2 || position == 5) {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                item_image.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                item_image.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                item_image.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            } else {
                params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                item_image.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                item_image.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                item_image.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            }
            // Setting the changed params back on both views makes them lay out again with the new
            // width and rules.
            iv_hot_class.setLayoutParams(item_image);
            rl_item_hotclass.setLayoutParams(params);
            Glide.with(iv_hot_class.getContext()).load(item.cover)
                    .apply(new RequestOptions().fitCenter().format(DecodeFormat.PREFER_RGB_565)
                            .transform(new RoundedCornersTransform(iv_hot_class.getContext(), 5)))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(iv_hot_class);
        }
    }
}
