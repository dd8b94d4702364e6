/*
 * Click handler for the search toolbar's left button; it finishes the SearchActivity it was given,
 * which closes the search screen.
 */
package novel.ui.search;

class BackClickListener implements android.view.View.OnClickListener {
    final novel.ui.search.SearchActivity activity;

    BackClickListener(novel.ui.search.SearchActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public void onClick(android.view.View v) {
        activity.finish();
    }
}
