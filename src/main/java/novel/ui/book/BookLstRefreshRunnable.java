/*
 * Redraws the fragment's list adapter and then ends its refresh state; because it touches views it
 * has to run on the main thread.
 */
package novel.ui.book;

class BookLstRefreshRunnable implements Runnable{
    final BookLstFragment fragment;
    BookLstRefreshRunnable(BookLstFragment fragmen2t){
        this.fragment=fragmen2t;
    }

    @Override
    public void run() {
        fragment.getAdapter().notifyDataSetChanged();
        fragment.refreshComplete();
    }
}
