/*
 * Toolbar menu listener for BookLstActivity: any menu item opens SearchActivity with no query, and
 * returning false reports the click as not consumed.
 */
package novel.ui.book;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import novel.ui.search.SearchActivity;

class SearchMenuItemListener implements Toolbar.OnMenuItemClickListener{
    final BookLstActivity activity;

    SearchMenuItemListener(BookLstActivity activity){
        this.activity=activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SearchActivity.startWithQuery(activity,null);
        return false;
    }
}
