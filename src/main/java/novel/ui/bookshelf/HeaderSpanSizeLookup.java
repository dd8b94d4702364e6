package novel.ui.bookshelf;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
   final BookshelfFragment.BookshelfAdapter adapter;

    HeaderSpanSizeLookup(BookshelfFragment.BookshelfAdapter bookshelfAdapter) {
        this.adapter = bookshelfAdapter;
    }

    // The first item takes the whole row of four once the presenter holds books.
    @Override
    public int getSpanSize(int i) {
        // Reads the presenter's books directly, so books must be non-null at layout. With no books
        // every cell spans one column.
        if (((BookshelfPresenter)this.adapter.fragment.presenter).books.size() > 0 && i == 0) {
            return 4;
        }
        return 1;
    }
}
