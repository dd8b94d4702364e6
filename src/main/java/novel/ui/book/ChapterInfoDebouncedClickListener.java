/*
 * Routes each click accepted by ButterKnife's debounce to BookDetialActivity.charpterInfo, handing
 * over the clicked view; the stored binding reference plays no part in doClick.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChapterInfoDebouncedClickListener extends DebouncingOnClickListener {
    final BookDetialActivity_ViewBinding binding;

    final BookDetialActivity activity;

    ChapterInfoDebouncedClickListener(BookDetialActivity_ViewBinding binding, BookDetialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        this.activity.charpterInfo(view);
    }
}
