/*
 * Rx source that serves a book's chapter list from local storage. When subscribed, it reads the
 * saved chapters for the owner's book through BookStateManager, wraps them in a new ChaptersInfo,
 * emits that once and completes. ChapterLoader subscribes to it only after the remote request
 * fails.
 */
package novel.ui.read;

import android.accounts.NetworkErrorException;

import com.x.mvp.BaseApp;

import java.util.List;

import novel.manager.BookStateManager;

import service.entity.ChapterList;
import service.entity.ChaptersInfo;

class ChapterCacheLoader implements rx.Observable.OnSubscribe<ChaptersInfo> {

    final  ChapterLoader  owner;

    ChapterCacheLoader(  ChapterLoader loader  ){
        super();

        this.owner = loader;
    }

    @Override
    public void call(rx.Subscriber<? super ChaptersInfo> subscriber) {
        //首先判断

        List<ChapterList.BookChapter> chapters =
             BookStateManager.getInstance().getChapterList(BaseApp.getApplication(), this.owner.book._id);

        // A null or empty saved list is reported as NetworkErrorException, so nothing is emitted
        // and the fallback fails as a whole.
        if (chapters==null||chapters.size()<=0){
            subscriber.onError(new NetworkErrorException());
        }else{
            ChaptersInfo  model = new ChaptersInfo();
            model.chapterInfo = new ChapterList();
            model.chapterInfo.chapters =    chapters ;
            subscriber.onNext(model);
            subscriber.onCompleted();
        }
    }
}
