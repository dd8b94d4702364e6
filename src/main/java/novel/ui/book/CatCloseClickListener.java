/*
 * Click listener that finishes the CatActivity it was given whenever the bound view is clicked.
 */
package novel.ui.book;

import android.view.View;

class CatCloseClickListener implements View.OnClickListener {
    final CatActivity activity;

    CatCloseClickListener(CatActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
