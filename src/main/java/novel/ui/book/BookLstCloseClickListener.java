/*
 * Click listener that closes the BookLstActivity it was created with by calling finish() on each
 * click.
 */
package novel.ui.book;

import android.view.View;

class BookLstCloseClickListener implements View.OnClickListener {
    final BookLstActivity activity;

    BookLstCloseClickListener(BookLstActivity activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
