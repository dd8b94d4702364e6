/*
 * Observer for a single chapter-body download started by ReadPresenter.loadChapterContent. On
 * success it stores the body in ChapterCacheDb under the book id and the title of chapter index,
 * then asks the view to refresh its chapter list. On failure it shows a message and dismisses the
 * progress dialog.
 */
package novel.ui.read;

import novel.data.local.db.ChapterCacheDb;
import novel.utils.NetworkStatus;

import service.api.APIException;
import service.entity.Chapter;

class ChapterContentSubscriber implements rx.Observer<Chapter> {
    final ReadPresenter presenter;
    final int index;

    ChapterContentSubscriber(ReadPresenter presenter, int index) {
        super();

        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof APIException) {
            presenter.view.showMessage(((APIException) e).getMsg());
            presenter.view.dismissProgressDialog();
        } else {
            // For errors that are not an APIException, the message depends on whether the network
            // is reachable right now.
            if (!NetworkStatus.isNetworkAvailable(presenter.view.getBaseContext())) {
                presenter.view.showMessage("网络不可用，请检查网络");
            } else {
                presenter.view.showMessage("获新章节内容失败");
            }
            presenter.view.dismissProgressDialog();
        }
    }

    @Override
    public void onNext(Chapter data) {
        // The title is looked up by index in presenter.chapterList, so that list must be loaded
        // and index must lie inside its chapters.
        ChapterCacheDb.getInstance().saveChapter(
                presenter.book._id,
                presenter.chapterList.chapters.get(index).title,
                data.body);

        presenter.view.refreshChapterList();

    }
}
