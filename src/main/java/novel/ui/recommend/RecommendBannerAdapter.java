/*
 * Shows banner images in a RecyclerView and reports taps. Each bound row loads its banner's image
 * URL into the ImageView with Glide. It also sets a click callback that passes the view, the
 * banner index and the banner to the listener set through setOnBannerClickListener. The banner
 * list and Context come from the constructor and are stored in fields.
 */
package novel.ui.recommend;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.x.mvp.R;

import java.util.List;

import service.entity.HomeBookCity;

public class RecommendBannerAdapter
        extends RecyclerView.Adapter<RecommendBannerAdapter.BannerViewHolder> {

    private List<HomeBookCity.Banner> banners;
    private Context context;
    /**
     * May stay null, in which case taps do nothing. The click lambda reads this field when the tap
     * happens, so a listener set after binding still receives clicks.
     */
    private OnBannerClickListener     clickListener;

    public RecommendBannerAdapter(Context context, List<HomeBookCity.Banner> banner) {
        this.context = context;
        this.banners = banner;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return banners != null ? banners.size() : 0;
    }

    @Override
    public void onBindViewHolder(final BannerViewHolder holder, final int position) {
        if (banners != null && !banners.isEmpty()) {
            // Map the adapter position onto the banner list
            final int index = position % banners.size();
            String url = banners.get(index).image_url;
            final ImageView ico = holder.icon;
            Glide.with(context)
               .load(url)
               .into(ico);

            holder.icon.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onBannerClick(v, index, banners.get(index));
                }
            });
        }

    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext())
                                                  .inflate(R.layout.item_banner_view, parent, false));
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        LinearLayout bannerLayout;

        BannerViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            bannerLayout = itemView.findViewById(R.id.ll_banner);
        }
    }

    public interface OnBannerClickListener {
        void onBannerClick(View view, int position, HomeBookCity.Banner banner);
    }
}
