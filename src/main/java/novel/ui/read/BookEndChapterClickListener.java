/*
 * Click handler for a BookEndActivity view that forwards the clicked view to
 * activity.charpterInfo. Extending DebouncingOnClickListener means rapid repeat clicks are dropped
 * before doClick runs.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookEndChapterClickListener extends DebouncingOnClickListener {
    final BookEndActivity activity;
    final BookEndActivity_ViewBinding binding;

    BookEndChapterClickListener(BookEndActivity_ViewBinding binding, BookEndActivity activity) {
        super();
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.charpterInfo(view);
    }
}
