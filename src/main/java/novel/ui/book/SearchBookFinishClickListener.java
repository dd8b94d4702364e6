/*
 * Click listener that closes the SearchBookActivity by calling finish() each time the bound view
 * is clicked.
 */
package novel.ui.book;

import android.view.View;

class SearchBookFinishClickListener implements View.OnClickListener{
    final SearchBookActivity activity;
    SearchBookFinishClickListener(SearchBookActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
