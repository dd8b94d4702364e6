/*
 * Shows tags in a two-column grid with pull-to-refresh. Loading goes through the presenter's
 * loadTags on each resume, on refresh and when a pull starts. showTags puts a tag list into the
 * lazily created TagsAdapter. Each TagsHolder sizes its icon from the screen width, loads the tag
 * icon with Glide and lists the names of the tag's subclasses.
 */
package novel.ui.bookstack;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.x.mvp.R;
import com.x.mvp.base.recycler.BaseRecyclerAdapter;
import com.x.mvp.base.recycler.BaseViewHolder;
import com.x.mvp.base.recycler.PtrRecyclerFragment;
import com.x.mvp.utils.DensityUtil;
import com.x.mvp.utils.PhoneScJudge;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Iterator;
import java.util.List;

import novel.di.NovelFragmentComponent;
import novel.ui.main.Refreshable;
import novel.utils.ScreenUtils;

import service.entity.TagList;

public class TagsFragment extends PtrRecyclerFragment<TagsPresenter> implements Refreshable {
    /**
     * Empty until onResume copies range_type from the arguments.
     */
    String rangeType = "";
    TagsAdapter adapter;

    public static TagsFragment newInstance(String rangeType) {

        TagsFragment fragment = new TagsFragment();
        Bundle args = new Bundle();
        args.putString("range_type", rangeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void injectDependencies() {
        NovelFragmentComponent component = (NovelFragmentComponent) getFragmentComponent();
        component.inject(this);
    }

    /**
     * Styles the recycler view only when the adapter is first made: a light background and 15dp of
     * left padding, converted to pixels for the device.
     */
    @Override
    protected BaseRecyclerAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TagsAdapter(getRecyclerView());
            getRecyclerView().setBackgroundColor(getResources().getColor(R.color.color_f9f9f9));
            getRecyclerView().setPadding(DensityUtil.dip2px(getActivity(), 15), 0, 0, 0);
            adapter.setOnItemClickListener(new TagsItemClickListener(this));
        }
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    public void showTags(List<TagList.Tag> tags) {
        // Replaces the adapter's items; getAdapter creates the adapter first if it does not exist
        // yet.
        getAdapter().setItems(tags);
    }

    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_verticalscroll;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume, before loadTags is called.
        this.rangeType = this.getArguments().getString("range_type");
        presenter.loadTags();
    }

    @Override
    public void refresh() {
        // Unlike onRefreshBegin, this loads only while the fragment is active and a presenter
        // exists.
        if (isActive() && presenter != null) {
            presenter.loadTags();
        }
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        presenter.loadTags();
    }

    @Override
    protected int getHeaderId() {
        return 0;
    }

    class TagsAdapter extends BaseRecyclerAdapter<TagList.Tag, TagsHolder> {
        public TagsAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_cat_v3;
        }

        @Override
        protected TagsHolder createViewHolder(View view, int viewType) {
            return new TagsHolder(view);
        }

        @Override
        protected void bindViewHolder(TagsHolder holder, int position, int viewType, boolean inflated) {
            holder.bind(getItems().get(position));
        }

        @Override
        protected int getViewType(int position) {
            return 0;
        }
    }

    class TagsHolder extends BaseViewHolder<TagList.Tag> {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.cat)
        TextView cat;
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.rlBgTop)
        RelativeLayout rlBgTop;

        /**
         * Sizing runs once per holder, in the constructor, so a recycled row keeps the size
         * computed when it was first made.
         */
        public TagsHolder(View itemView) {
            super(itemView);

            // Icon size scales with the screen width.
            double screenWidth = ScreenUtils.getScreenWidth();
            // On a screen 1080 pixels wide, 1080 × 0.169 = 182.52, which truncates to 182 for the
            // icon's width and height and for rlBgTop's height.
            int imgWH = (int) (screenWidth * 0.169D);
            PhoneScJudge.SetViewWH(icon, imgWH, imgWH);
            PhoneScJudge.SetViewWH(rlBgTop, -1, imgWH);
            rlBgTop.setBackgroundResource(R.drawable.shape_cyan_shadow);
        }

        @Override
        public void bind(TagList.Tag data) {
            this.name.setText(data.cat_name);
            // Glide fits the image into the view, fades it in, and shows white if loading fails.
            Glide.with(TagsFragment.this.getContext())
                    .load(data.cat_icon)
                    .apply((RequestOptions) new RequestOptions().fitCenter().error(R.color.white))
                    .transition(DrawableTransitionOptions.withCrossFade()).into(this.icon);

            // Each subclass name is followed by " / ", so subclasses A and B give "A / B / ".
            String more = "";
            if (data.subclass != null) {
                Iterator iterator = data.subclass.iterator();
                while (iterator.hasNext()) {
                    TagList.Tag temp = (TagList.Tag) iterator.next();
                    more = more + temp.cat_name + " / ";
                }

                // Drop the trailing " / " separator.
                if (!more.equals(""))
                    more = more.substring(0, more.length() - 3);

                // An empty but non-null subclass list still sets cat, to an empty string; a null
                // list leaves cat unchanged.
                this.cat.setText(more);
            }
        }
    }
}
