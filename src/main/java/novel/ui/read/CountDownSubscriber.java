/*
 * Subscriber attached to the ad manager's ten-minute interval; ticks and completion do nothing,
 * and errors are logged at debug level through Timber.
 */
package novel.ui.read;

import timber.log.Timber;

import rx.Subscriber;

class CountDownSubscriber extends Subscriber<Long> {
    final ReadAdManager manager;
    CountDownSubscriber(ReadAdManager manager){
        this.manager = manager;
    }
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        Timber.d(e, "count down error!");
    }

    @Override
    public void onNext(Long timestamp) {

    }
}
