/*
 * Routes a tap on a recommendation banner to a destination. RecommendBannerAdapter reports the
 * tapped index through onBannerClick, which forwards it to handleBannerClick. The entry at that
 * index in the type's banner list then decides whether a book detail screen or a web view starts.
 * The holder's Context launches either screen.
 */
package novel.ui.recommend;

import android.content.Intent;
import android.view.View;

import novel.ui.book.BookDetialActivity;
import novel.utils.appbrowser.WebViewActionActivity;

import service.entity.HomeBookCity;
import service.entity.RecommendTypeList;

class BannerClickHandler implements RecommendBannerAdapter.OnBannerClickListener {
    final BannerHolder            holder;
    final RecommendTypeList.RecommendType type;

    BannerClickHandler(BannerHolder holder, RecommendTypeList.RecommendType type) {
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onBannerClick(View v, int index, HomeBookCity.Banner banner) {
        // Only the index is used: the banner passed in is ignored and the entry is read again from
        // type.banners, so both lists must match position for position.
        handleBannerClick(index);
    }

    // Type "1" opens the book detail page, type "2" opens the banner link in a web view
    public void handleBannerClick(int position) {
        if (type.banners.get(position).type.equals("1")) {
            BookDetialActivity.startActivity(holder.itemView.getContext(),
                                             type.banners.get(position).book_id);
        } else if (type.banners.get(position).type.equals("2")) {
            Intent mango = new Intent();
            mango.putExtra("url", type.banners.get(position).link_url);
            // Share text is added only when the banner has an activity list; is_share equal to 1
            // becomes iscanshare true, any other value false.
            if (type.banners.get(position).activity_list != null)
                mango.putExtra("sharecopy", type.banners.get(position).activity_list);
            mango.putExtra("iscanshare", type.banners.get(position).is_share == 1);
            mango.setClass(holder.itemView.getContext(), WebViewActionActivity.class);
            holder.itemView.getContext().startActivity(mango);
        }
    }
}
