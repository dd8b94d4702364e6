/*
 * Debounced click handler that the view binding attaches to the back button; each accepted click
 * goes unchanged to the activity's onMenuClick.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadIvBackClickListener extends DebouncingOnClickListener {
    final ReadActivityNew_ViewBinding binding;
    final ReadActivityNew activity;
    ReadIvBackClickListener(ReadActivityNew_ViewBinding binding,ReadActivityNew activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onMenuClick(view);
    }
}
