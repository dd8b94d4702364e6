/*
 * Finish callback that SearchActivity gives to the search toolbar; onFinish does nothing, so the
 * toolbar's finish event leaves the screen unchanged.
 */
package novel.ui.search;

class SearchAppBarListener implements novel.toolbar.SearchNewToolbar.SearchNewFinishListener {
    final novel.ui.search.SearchActivity activity;

    SearchAppBarListener(novel.ui.search.SearchActivity activity) {
        this.activity = activity;
    }

    @Override // novel.toolbar.SearchNewToolbar.SearchNewFinishListener
    public void onFinish() {
    }
}
