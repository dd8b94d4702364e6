/*
 * Presenter for the chapter-list fragment. It turns a tapped row into a BusEvents chapter-jump
 * event. The EXTRA constants are the intent keys for screen orientation, book id and last
 * position.
 */
package novel.ui.read;

import com.x.mvp.base.recycler.BaseListPresenter;

import javax.inject.Inject;

import novel.manager.BusEvents;

import service.api.BookObservableApi;
import service.entity.BookListsBean;
import service.entity.ChapterList;

public class ChapterFragmentPresenter extends BaseListPresenter {


    public final static String EXTRA_SCREEN_ORIENTATION = "INTENT_SCREEN_OR";
    public final static String EXTRA_BOOKID = "INTENT_BOOKID";
    public final static String EXTRA_LAST_POS = "INTENT_LAST_POS";

    BookObservableApi api;
    ChapterLoader loader;
    ChapterList chapterList;
    BookListsBean book;

    @Inject
    ChapterFragmentPresenter(BookObservableApi api) {
        super();

        this.api = api;
    }

    @Override
    public void refresh() {

    }

    /**
     * Adds one to convert the zero-based row position into the one-based chapter number that is
     * posted; for example, row 0 posts 1.
     */
    void postChapterSelected(int pos) {

        BusEvents.postGoToNewChapter(new BusEvents.ValueEvent(pos + 1));


    }

    @Override
    public void loadData(int which) {

    }
}
