package novel.ui.search;

class SearchActivityTextWatcher implements android.text.TextWatcher {
    final novel.ui.search.SearchActivity activity;

    SearchActivityTextWatcher(novel.ui.search.SearchActivity activity) {
        this.activity = activity;
    }

    @java.lang.Override
    public void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    }

    @java.lang.Override
    public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }

    /**
     * Empty text brings back refreshed hot words. Any other text shows auto-complete and passes it
     * the full current text on every change.
     */
    @java.lang.Override
    public void afterTextChanged(android.text.Editable s) {
        if (android.text.TextUtils.isEmpty(s)) {
            // Comparing with the current fragment avoids a fragment transaction for each
            // keystroke.
            if (activity.currentFragment != activity.hotwordFragment) {
                activity.hotwordFragment.refresh();
                activity.switchFragment(activity.currentFragment, activity.hotwordFragment);
            }
        } else {
            if (activity.currentFragment != activity.autoCompleteFragment) {
                activity.switchFragment(activity.currentFragment, activity.autoCompleteFragment);
            }
            activity.autoCompleteFragment.setQuery(s.toString());
        }
    }
}
