/*
 * Rx source for clearing cached books. On every subscription it calls BookStateManager.clearCache
 * with both flags false on the subscribing thread, then emits one empty string and completes.
 */
package novel.ui.setup;

import novel.manager.BookStateManager;

import rx.Observable;
import rx.Subscriber;

/*package*/ class ClearCacheSubscriber implements Observable.OnSubscribe<String> {
  final SettingPresenter presenter;

  /*package*/ ClearCacheSubscriber(SettingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void call(Subscriber<? super String> subscriber) {
    BookStateManager.getInstance().clearCache(false, false);
    subscriber.onNext("");
    subscriber.onCompleted();
  }
}
