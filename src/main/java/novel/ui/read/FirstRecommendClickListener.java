/*
 * Click handler for the first recommended book on the end screen. It opens that book's detail page
 * and closes the end screen.
 */
package novel.ui.read;

import android.view.View;

import java.util.List;

import novel.ui.book.BookDetialActivity;

import service.entity.HomeBookCity;

class FirstRecommendClickListener implements View.OnClickListener {
    final List books;
    final BookEndActivity activity;

    FirstRecommendClickListener(BookEndActivity activity, List list) {
        super();
        this.activity = activity;
        this.books = list;
    }

    @Override
    public void onClick(View view) {
        // Requires a non-empty list whose first element is a HomeBookCity.BookModules.
        BookDetialActivity.startActivity(view.getContext(), ((HomeBookCity.BookModules) books.get(0)).book_id);
        activity.finish();
    }
}
