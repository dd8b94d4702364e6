/*
 * Click listener that keeps a SearchBookActivity reference; its onClick takes no action.
 */
package novel.ui.book;

import android.view.View;

class SearchBookClickListener implements View.OnClickListener{
    final SearchBookActivity activity;
    SearchBookClickListener(SearchBookActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
    }
}
