/*
 * Debounced ButterKnife listener: each click that passes the debounce is forwarded to
 * BookDetialActivity.charpterInfo with its view, and the stored binding is not read.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChapterInfoClickHandler extends DebouncingOnClickListener {
    final BookDetialActivity_ViewBinding binding;

    final BookDetialActivity activity;

    ChapterInfoClickHandler(BookDetialActivity_ViewBinding binding, BookDetialActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(android.view.View view) {
        this.activity.charpterInfo(view);
    }
}
