/*
 * Receives the start state from ReadRecordObservable, applies it to NovelSDKView, then queues a
 * TabSwitchRunnable to choose the page.
 */
package novel.ui.main;

import android.os.Handler;

import io.reactivex.observers.DisposableObserver;

/**
 * NovelSDKView 路由状态观察者
 */
class RouteObserver extends DisposableObserver<Integer> {
    final NovelSDKView view;

    RouteObserver(NovelSDKView novelSDKView) {
        this.view = novelSDKView;
    }

    @Override
    public void onNext(Integer integer) {
        // The state is applied only while routing is still under way. The tab switch is queued
        // either way, on the calling thread's Looper.
        if (integer != null && NovelSDKView.currentState == NovelSDKView.STATE_ROUTING) {
            view.setRoutCurrent(integer);
        }
        new Handler().post(new TabSwitchRunnable(this));
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
