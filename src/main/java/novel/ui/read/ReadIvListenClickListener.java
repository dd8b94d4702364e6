/*
 * Debounced click handler for the listen icon, set up by the view binding; it forwards each
 * accepted click to the activity's onMenuClick.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadIvListenClickListener extends DebouncingOnClickListener {
    final ReadActivityNew_ViewBinding binding;
    final ReadActivityNew activity;
    ReadIvListenClickListener(ReadActivityNew_ViewBinding binding,ReadActivityNew activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onMenuClick(view);
    }
}
