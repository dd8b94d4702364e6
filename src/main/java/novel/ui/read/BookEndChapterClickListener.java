package novel.ui.read;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click that forwards the view to charpterInfo. binding is stored but never read here.
 */
class BookEndChapterClickListener extends DebouncingOnClickListener {
    final BookEndActivity activity;
    final BookEndActivity_ViewBinding binding;

    BookEndChapterClickListener(BookEndActivity_ViewBinding v, BookEndActivity a) {
        super();
        this.binding = v;
        this.activity = a;
    }

    @Override
    public void doClick(View view) {
        activity.charpterInfo(view);
    }
}
