/*
 * Text watcher that SearchNewToolbar attaches to its search box when it is not read-only; it keeps
 * a reference to that toolbar, and none of its three callbacks changes the text or the toolbar's
 * views.
 */
package novel.toolbar;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class EmptyTextWatcher implements TextWatcher {
    final SearchNewToolbar toolbar;

    EmptyTextWatcher(SearchNewToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        TextUtils.isEmpty(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
