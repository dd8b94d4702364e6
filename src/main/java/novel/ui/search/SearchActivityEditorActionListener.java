/*
 * Runs SearchActivity.searchFromInput when the keyboard's send action or an Enter key event comes
 * from the search box, and reports that event as handled; any other action returns false, so
 * default handling goes on.
 */
package novel.ui.search;

class SearchActivityEditorActionListener implements android.widget.TextView.OnEditorActionListener {
    final novel.ui.search.SearchActivity activity;

    SearchActivityEditorActionListener(novel.ui.search.SearchActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override  // android.widget.TextView.OnEditorActionListener
    public boolean onEditorAction(android.widget.TextView v, int actionId, android.view.KeyEvent event) {
        if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == android.view.KeyEvent.KEYCODE_ENTER)) {
            activity.searchFromInput();
            return true;
        }
        return false;
    }
}
