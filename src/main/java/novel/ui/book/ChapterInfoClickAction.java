/*
 * ButterKnife debounced click listener that forwards each accepted click's view to
 * BookDetialActivity.charpterInfo; the binding reference is stored, but doClick does not read it.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChapterInfoClickAction extends DebouncingOnClickListener {
    final BookDetialActivity_ViewBinding binding;

    final BookDetialActivity activity;

    ChapterInfoClickAction(BookDetialActivity_ViewBinding binding, BookDetialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        this.activity.charpterInfo(view);
    }
}
