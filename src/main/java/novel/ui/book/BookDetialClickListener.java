/*
 * Debounced click handler that passes each accepted click, with the clicked view, to the
 * activity's charpterInfo; DebouncingOnClickListener drops rapid repeat clicks before doClick
 * runs.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookDetialClickListener extends DebouncingOnClickListener {
    final BookDetialActivity_ViewBinding binding;
    final BookDetialActivity activity;

    BookDetialClickListener(BookDetialActivity_ViewBinding binding, BookDetialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.charpterInfo(view);
    }
}
