/*
 * Click listener that finishes the given MoreRecommendActivity; that activity installs it as its
 * app bar back handler.
 */
package novel.ui.book;

import android.view.View;

class CloseRecommendClickListener implements View.OnClickListener {

    final MoreRecommendActivity activity;


    CloseRecommendClickListener(MoreRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
