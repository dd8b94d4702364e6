/*
 * Click listener that fully expands the CatActivity app bar by calling setExpanded(true) each time
 * the view is clicked.
 */
package novel.ui.book;

import android.view.View;

class CatAppBarExpandClickListener implements View.OnClickListener{
    final CatActivity activity;
    CatAppBarExpandClickListener(CatActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.appbar.setExpanded(true);
    }
}
