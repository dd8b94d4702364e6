/*
 * Picks the start state NovelSDKView routes to: STATE_BOOKSHELF when the sorted collection holds
 * at least one book, otherwise STATE_READ_RECORD when a non-empty READRECORDID entry is stored.
 */
package novel.ui.main;

import android.text.TextUtils;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;

import novel.manager.CollectionManager;
import novel.utils.EventLogger;

import service.entity.BookListsBean;

/**
 * 根据书架和阅读记录发出初始路由状态
 */
class ReadRecordObservable extends Observable<Integer> {
    final NovelSDKView view;

    ReadRecordObservable(NovelSDKView novelSDKView) {
        this.view = novelSDKView;
    }

    /**
     * Runs synchronously on each subscription and emits at most one value. It calls neither
     * onComplete nor onError. With no books and no read record it emits nothing.
     */
    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        List<BookListsBean> sortedCollection = CollectionManager.getInstance().getSortedCollection();
        if (sortedCollection != null && sortedCollection.size() > 0) {
            observer.onNext(NovelSDKView.STATE_BOOKSHELF);
        } else {
            if (!TextUtils.isEmpty(EventLogger.getInstance().getString("READRECORDID", null))) {
                observer.onNext(NovelSDKView.STATE_READ_RECORD);
            }
        }
    }
}
