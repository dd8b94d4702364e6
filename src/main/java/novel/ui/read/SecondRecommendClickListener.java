/*
 * Click handler for the second recommended book on the end screen. It opens that book's detail
 * page when it exists and always closes the end screen.
 */
package novel.ui.read;

import android.view.View;

import java.util.List;

import novel.ui.book.BookDetialActivity;

import service.entity.HomeBookCity;

class SecondRecommendClickListener implements View.OnClickListener {
    final List books;
    final BookEndActivity activity;

    SecondRecommendClickListener(BookEndActivity activity, List list) {
        super();
        this.activity = activity;
        this.books = list;
    }

    @Override
    public void onClick(View view) {

        // A list of one or no books skips navigation but still finishes.
        if (books.size() > 1) {
            BookDetialActivity.startActivity(view.getContext(), ((HomeBookCity.BookModules) books.get(1)).book_id);
        }
        activity.finish();
    }
}
