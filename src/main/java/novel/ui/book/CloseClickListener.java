/*
 * Click listener that finishes the given MoreClassifyActivity; that activity sets it as its app
 * bar back action.
 */
package novel.ui.book;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final MoreClassifyActivity activity;


    CloseClickListener(MoreClassifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
