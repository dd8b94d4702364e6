/*
 * Switches SearchFragment's child screen as the search text changes; only afterTextChanged does
 * any work.
 */
package novel.ui.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment host;

    SearchTextWatcher(SearchFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text returns to the hotwords and refreshes them first; nothing happens when they
        // are already shown.
        if (TextUtils.isEmpty(s)) {
            if (host.currentFragment != host.hotwordFragment) {
                host.hotwordFragment.refresh();
                host.switchFragment(host.currentFragment, host.hotwordFragment);
            }
        } else {
            if (host.currentFragment != host.autoCompleteFragment) {
                host.switchFragment(host.currentFragment, host.autoCompleteFragment);
            }
            // Runs after every non-empty edit, even when no switch occurs, keeping the
            // autocomplete query argument in step with the field.
            host.autoCompleteFragment.setQuery(s.toString());
        }
    }
}
