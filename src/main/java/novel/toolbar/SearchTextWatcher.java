/*
 * Keeps a SearchToolbar's clear and cancel views in step with its search box: both are shown while
 * the box has text and hidden when it is empty.
 */
package novel.toolbar;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchToolbar toolbar;

    SearchTextWatcher(SearchToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // TextUtils.isEmpty treats null and zero-length text alike, so an empty string set by
        // ClearClickListener hides both views.
        if(TextUtils.isEmpty(s)){
            toolbar.clearView.setVisibility(View.GONE);
            toolbar.cancelView.setVisibility(View.GONE);
        }else{
            toolbar.clearView.setVisibility(View.VISIBLE);
            toolbar.cancelView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
