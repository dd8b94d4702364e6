/*
 * Starts a search from the keyboard: the send action, or any event carrying the Enter key code,
 * calls submitSearch on the host, and returning true marks the action as handled.
 */
package novel.ui.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchFragment host;

    SearchEditorActionListener(SearchFragment host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            host.submitSearch();
            return true;
        }
        return false;
    }
}
