/*
 * Presenter behind the shelf-editing screen. On each resume it reloads the sorted collection from
 * CollectionManager, fills each book's unread count and saved-chapter flag, and hands the list to
 * the view. It keeps the selection in selectedBooks and reports each change through
 * view.updateSelection. Deletion goes through showDeleteDialog, whose confirm button runs
 * deleteSelectedBooks. ShelfEditSaveOnSubscribe does that work on an io thread, and then the
 * selection is cleared and the books are reloaded on the main thread.
 */
package novel.ui.bookshelf;

import com.x.mvp.base.recycler.RecyclerPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import novel.manager.BookCache;
import novel.manager.BookStateManager;
import novel.manager.BusEvents;
import novel.manager.CollectionManager;
import novel.ui.dialog.CommitDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.BookListsBean;

class ShelfEditPresenter extends RecyclerPresenter<ShelfEditFragment> {
    List<BookListsBean> books;
    String bookIds = "";
    BookObservableApi api;
    CommitDialog dialog;
    HashMap<String, BookListsBean> bookMap = new HashMap<>();
    /**
     * contains and remove on this list match books by BookListsBean.equals.
     */
    List<BookListsBean> selectedBooks = new ArrayList<>();
    public void selectBook(BookListsBean  bean) {
        selectedBooks.add(bean);
        view.updateSelection(selectedBooks);
    }
    @Inject
    ShelfEditPresenter(BookObservableApi api) {
        this.api = api;
    }

    public void deselectBook(BookListsBean bean) {

        selectedBooks.remove(bean);
        view.updateSelection(selectedBooks);

    }

    public boolean isSelected(BookListsBean bean) {

        return selectedBooks.contains(bean);

    }

    void fillBookInfo(BookListsBean book) {
        // The first element of the progress array is subtracted from chaptersCount; for example
        // 120 chapters and a value of 30 give an unreadCont of 90.
        int[] ii = BookCache.getInstance().getChapterProgress(book._id);
        book.unreadCont = book.chaptersCount - ii[0];
        // haveSave is true only when at least one saved chapter is counted for the book's id.
        if (BookStateManager.getInstance().countSavedChapters(view, book._id) > 0) {
            book.haveSave = true;
        } else {
            book.haveSave = false;
        }

    }

    @Override
    public void loadPage(int page) {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume keeps the list in step with changes to the collection made
        // elsewhere.
        loadBooks();
    }
    public void clearSelection() {
        selectedBooks.clear();
        view.updateSelection(selectedBooks);

    }


    public void showDeleteDialog() {
        if (dialog == null) {
            // Built once and reused; setTexts below replaces its initial message before the dialog
            // is shown.
            dialog = new CommitDialog(view, "取消", "确定", "确认要删除3本书籍吗?");
        }
        // A fresh confirm listener is attached on every call.
        dialog.setListener(new DeleteConfirmListener(this));
        int count = 0;
        if (selectedBooks != null && selectedBooks.size() > 0) {
            count = selectedBooks.size();
        }
        // The message carries the live count; for example 3 selected books give a prompt to delete
        // 3 books.
        dialog.setTexts("取消", "确定", "\n确认要删除" + count + "本书籍吗?\n");
        // With nothing selected, the delete button works as an exit: the screen finishes and a
        // chapter index of 1 is posted on the bus.
        if (count > 0) {
            dialog.showWithMessage(null);
        } else {
            view.finish();
            BusEvents.postChapterIndex(1);
        }
    }

    void loadBooks() {
         books = CollectionManager.getInstance().getSortedCollection();

        bookIds = "";
        if (books != null && books.size() > 0) {
            for (int i = 0; i < books.size(); i ++) {
                if (i != books.size() - 1) {
                    // Joins ids with underscores; for example ids a, b, c give "a_b_c".
                    bookIds = bookIds + books.get(i)._id + "_";
                } else {
                    bookIds = bookIds + books.get(i)._id;
                }
                fillBookInfo(books.get(i));
            }
        }
        view.showBooks(books);
    }

    public void deleteSelectedBooks() {
        if (selectedBooks.size() > 0) {
            view.showProgressDialog();
        // observeOn placed before subscribeOn still runs the OnSubscribe on the io scheduler and
        // delivers the callbacks on the main thread.
        addSubscription(Observable.create(new ShelfEditSaveOnSubscribe(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(o -> {
                    // Success clears the selection and reloads from CollectionManager; error and
                    // completion only dismiss the progress dialog.
                    view.dismissProgressDialog();
                    clearSelection();
                    loadBooks();
                }, (e) -> {
                    view.dismissProgressDialog();
                }, () -> {
                    view.dismissProgressDialog();

                }));
        }}


        /**
         * An empty selection becomes all current books, and any non-empty selection, even a
         * partial one, becomes empty. The list is then shown again so each checkbox rebinds.
         */
        public void toggleSelectAll() {
    if (selectedBooks.isEmpty()) {
        if (books != null && books.size() > 0) {
            selectedBooks.addAll(books);
        }
    } else {
        selectedBooks.clear();
    }
        view.updateSelection
        (selectedBooks);
        view.showBooks(books);
}

    /**
     * Runs the same steps as loadBooks: fetch the collection, rebuild bookIds, fill each book's
     * info and show the list.
     */
    void reloadBooks() {
         books = CollectionManager.getInstance().getSortedCollection();

        bookIds = "";
        if (books != null && books.size() > 0) {
            for (int i = 0; i < books.size(); i ++) {
                if (i != books.size() - 1) {
                    bookIds = bookIds + books.get(i)._id + "_";
                } else {
                    bookIds = bookIds + books.get(i)._id;
                }
                fillBookInfo(books.get(i));
            }
        }
        view.showBooks(books);
    }
}
