package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click; it does the same as BookEndChapterClickListener and calls charpterInfo with the
 * clicked view.
 */
class BookEndInfoClickListener extends DebouncingOnClickListener {
        final BookEndActivity activity;
        final BookEndActivity_ViewBinding binding;

        BookEndInfoClickListener(BookEndActivity_ViewBinding v, BookEndActivity a) {
            super();
            this.binding = v;
            this.activity = a;
        }

    @Override
    public void doClick(View view) {
        activity.charpterInfo(view);
    }
}
