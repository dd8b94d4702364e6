/*
 * Debounced click handler that the view binding attaches to the more icon; each click that passes
 * the debounce is forwarded to the activity's onMenuClick.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadIvMoreClickListener extends DebouncingOnClickListener {
    final ReadActivityNew_ViewBinding binding;
    final ReadActivityNew activity;
    ReadIvMoreClickListener(ReadActivityNew_ViewBinding binding,ReadActivityNew activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onMenuClick(view);
    }
}
