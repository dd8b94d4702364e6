/*
 * Opens SearchActivity with the QUERY string extra from this activity's intent, which is null if
 * the extra is absent, then finishes this activity so it is removed from the back stack.
 */
package novel.ui.book;

import android.view.View;

import novel.ui.search.SearchActivity;

class SearchBookStartSearchListener implements View.OnClickListener{
    final SearchBookActivity activity;
    SearchBookStartSearchListener(SearchBookActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity.startWithQuery(activity,activity.getIntent().getStringExtra("QUERY"));
        activity.finish();
    }
}
