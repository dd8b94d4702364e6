/*
 * Binds a banner row in the recommendation list. After the base holder binding, it gives the
 * adapter a BannerClickHandler that carries this holder and the bound recommend type, then sets
 * that adapter on the banner layout.
 */
package novel.ui.recommend;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import banner.BannerLayout;

import butterknife.BindView;

import service.entity.RecommendTypeList;

public class BannerHolder extends RecommendTypeHolder {

    @BindView(2131427746)
    BannerLayout recycler;
    RecommendBannerAdapter adapter;
    RecommendTypeList.RecommendType recommendType;
    String source;

    /**
     * The source string is stored next to the base holder setup.
     */
    public BannerHolder(View itemView, FragmentManager fragmentManager, String source) {
        super(itemView, fragmentManager);
        this.source = source;
    }

    @Override
    public void bind(RecommendTypeList.RecommendType recommendType) {
        super.bind(recommendType);
        // The click handler is set before the adapter is attached, so the banner layout receives
        // an adapter that already handles clicks.
        adapter.setOnBannerClickListener(new BannerClickHandler(this, recommendType));
        recycler.setAdapter(adapter);
    }
}
