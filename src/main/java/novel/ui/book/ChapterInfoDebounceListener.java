/*
 * ButterKnife DebouncingOnClickListener whose doClick calls BookDetialActivity.charpterInfo with
 * the clicked view; the binding field is held alongside the activity but is not read.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChapterInfoDebounceListener extends DebouncingOnClickListener {
    final BookDetialActivity_ViewBinding binding;

    final BookDetialActivity activity;

    ChapterInfoDebounceListener(BookDetialActivity_ViewBinding binding, BookDetialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        this.activity.charpterInfo(view);
    }
}
