/*
 * Empties the search box of the SearchToolbar it was built for, after which SearchTextWatcher sees
 * empty text and hides the clear and cancel views.
 */
package novel.toolbar;

import android.view.View;

class ClearClickListener implements View.OnClickListener {
    final SearchToolbar toolbar;

    ClearClickListener(SearchToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onClick(View v) {
        toolbar.searchEdit.setText("");
    }
}
