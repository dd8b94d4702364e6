/*
 * Closes the book-end screen by finishing its activity whenever the attached view is clicked,
 * without debouncing.
 */
package novel.ui.read;

import android.view.View;

class BookEndCloseListener implements View.OnClickListener {
    final BookEndActivity activity;

    BookEndCloseListener(BookEndActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
