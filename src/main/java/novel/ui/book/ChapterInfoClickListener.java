/*
 * Forwards debounced clicks to the activity's charpterInfo method, passing the clicked view
 * unchanged; it keeps the view binding but never uses it in doClick.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChapterInfoClickListener extends DebouncingOnClickListener {
    final BookDetialActivity_ViewBinding binding;

    final BookDetialActivity activity;

    ChapterInfoClickListener(BookDetialActivity_ViewBinding binding, BookDetialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        this.activity.charpterInfo(view);
    }
}
