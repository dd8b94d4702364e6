/*
 * Debounced click handler attached by the view binding to the download icon; every accepted click
 * is passed unchanged to ReadActivityNew.onMenuClick.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReadIvDownloadClickListener extends DebouncingOnClickListener {
    final ReadActivityNew_ViewBinding binding;
    final ReadActivityNew activity;
    ReadIvDownloadClickListener(ReadActivityNew_ViewBinding binding,ReadActivityNew activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.onMenuClick(view);
    }
}
