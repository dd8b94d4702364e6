/*
 * Closes the chapters activity when the view it is attached to is clicked.
 */
package novel.ui.read;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ChaptersActivity activity;

    FinishClickListener(ChaptersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
