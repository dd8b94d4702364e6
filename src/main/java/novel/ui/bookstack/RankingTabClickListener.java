/*
 * Moves the ranking fragment's tabPager to the page at the clicked item's position, so list
 * position n must match pager page n.
 */
package novel.ui.bookstack;

import android.view.View;

import com.x.mvp.base.recycler.BaseRecyclerAdapter;

import service.entity.RangeList;

class RankingTabClickListener implements BaseRecyclerAdapter.OnItemClickListener<RangeList.Range> {
    final RankingLstFragment fragment;

    RankingTabClickListener(RankingLstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, RangeList.Range item, int position) {
        fragment.tabPager.setCurrentItem(position);
    }

}
