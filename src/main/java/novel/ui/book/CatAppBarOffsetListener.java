/*
 * Reacts to app bar scrolling in CatActivity by fading the filter icon in and switching
 * pull-to-refresh on or off.
 */
package novel.ui.book;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

class CatAppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener{
    final CatActivity activity;

    CatAppBarOffsetListener(CatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset==0){
            activity.filterIcon.setVisibility(View.GONE);
        }else {
            // Alpha grows as the bar collapses: an offset of -150 on a 300-pixel bar gives 0.5.
            final float alpha = (float)Math.abs(verticalOffset)/appBarLayout.getHeight();
            activity.filterIcon.setAlpha(alpha);
            activity.filterIcon.setVisibility(View.VISIBLE);
        }

        boolean enable = activity.checkCanDoRefresh(activity.getPtrFrame(),activity.getRecyclerView(), null);
        // Refresh is disabled whenever the bar is not fully expanded. It is re-enabled only when
        // the bar is fully expanded and the list allows a refresh; otherwise it keeps its current
        // state.
        if (appBarLayout.getHeight()!=appBarLayout.getBottom()){
            activity.getPtrFrame().setEnabled(false);
        }else if (enable){
            activity.getPtrFrame().setEnabled(true);
        }
    }
}
