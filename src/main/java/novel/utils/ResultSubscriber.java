/*
 * Subscriber for TrackBean results that only logs: each result's message, completion and error
 * messages go to both the debug and info logs under two tags.
 */
package novel.utils;

import android.util.Log;

import rx.Subscriber;

import service.entity.TrackBean;

final class ResultSubscriber extends Subscriber<TrackBean> {
    @Override public void onNext(TrackBean resultBean ) {
        Log.d("LocalServerUtils", resultBean.getMsg());
        Log.i("httpLocalServerUtils", resultBean.getMsg());
    }

    @Override public void onCompleted() {
        Log.d("LocalServerUtils", "onCompleted");
        Log.i("httpLocalServerUtils", "onCompleted");
    }

    @Override public void onError(Throwable e) {
        // Errors without a message are not logged.
        if(e!=null && (e.getMessage() != null)) {
            Log.d("LocalServerUtils", e.getMessage());
            Log.i("httpLocalServerUtils", e.getMessage());
        }
    }
}
