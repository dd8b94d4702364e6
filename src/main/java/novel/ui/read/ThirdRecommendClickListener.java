/*
 * Click handler for the third recommended book. It opens that book's detail page only when the
 * list has at least three entries, and closes the end screen either way.
 */
package novel.ui.read;

import android.view.View;

import java.util.List;

import novel.ui.book.BookDetialActivity;

import service.entity.HomeBookCity;

class ThirdRecommendClickListener implements View.OnClickListener {
    final List books;
    final BookEndActivity activity;

    ThirdRecommendClickListener(BookEndActivity activity, List list) {
        super();
        this.activity = activity;
        this.books = list;
    }

    @Override
    public void onClick(View view) {
        // For example, with two books nothing opens, but the screen still closes.
        if (books.size() > 2) {
            BookDetialActivity.startActivity(view.getContext(), ((HomeBookCity.BookModules) books.get(2)).book_id);
        }

        activity.finish();
    }
}
