/*
 * Debounced click handler on the read-error text view; clicks that pass the debounce are handed to
 * the activity's onMenuClick with that view.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadTvErrorClickListener extends DebouncingOnClickListener {
    final ReadActivityNew_ViewBinding binding;
    final ReadActivityNew activity;
    ReadTvErrorClickListener(ReadActivityNew_ViewBinding binding,ReadActivityNew activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onMenuClick(view);
    }
}
