package novel.ui.bookstack;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps the ranking tabs on the page shown: the selected range is drawn checked and scrolled to.
 */
class RankingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final RankingLstFragment fragment;

    RankingPageChangeListener(RankingLstFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.position = position;
        fragment.getAdapter().notifyDataSetChanged();
        fragment.tabLayout.scrollToPosition(position);
    }
}
