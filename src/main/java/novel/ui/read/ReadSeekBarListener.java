/*
 * Drives chapter jumps from the reader's chapter seek bar. While the bottom menu is visible, each
 * progress change shows an "n/total" tip that counts from 1. Releasing the bar moves the page
 * controller to the chosen chapter and hides the tip.
 */
package novel.ui.read;

import android.view.View;
import android.widget.SeekBar;

class ReadSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ReadActivityNew activity;

    ReadSeekBarListener(ReadActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.mLlBottomMenu.getVisibility() == View.VISIBLE) {
            // Both numbers are shifted by one for display: with max 99, progress 0 shows "1/100".
            activity.mTvPageTip.setText((progress + 1) + "/" + (activity.mSbChapterProgress.getMax() + 1));
            activity.mTvPageTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = activity.mSbChapterProgress.getProgress();
        activity.pageController.skipToChapter(progress);
        activity.mTvPageTip.setVisibility(View.GONE);
    }
}
