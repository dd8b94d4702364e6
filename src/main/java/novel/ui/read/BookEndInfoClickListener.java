/*
 * Debounced click handler that also routes to activity.charpterInfo with the clicked view. This
 * view and the one using BookEndChapterClickListener therefore trigger the same action.
 */
package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BookEndInfoClickListener extends DebouncingOnClickListener {
        final BookEndActivity activity;
        final BookEndActivity_ViewBinding binding;

        BookEndInfoClickListener(BookEndActivity_ViewBinding binding, BookEndActivity activity) {
            super();
            this.binding = binding;
            this.activity = activity;
        }

    @Override
    public void doClick(View view) {
        activity.charpterInfo(view);
    }
}
