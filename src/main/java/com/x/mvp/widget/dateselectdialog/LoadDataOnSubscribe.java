/*
 * Runs the owner's loadData on the subscribing thread, then emits one empty string and completes.
 * showAsync treats that emission as its ready signal.
 */
package com.x.mvp.widget.dateselectdialog;

import rx.Observable;
import rx.Subscriber;

class LoadDataOnSubscribe implements Observable.OnSubscribe<String> {
    final DateSelectDialog owner;

    LoadDataOnSubscribe(DateSelectDialog owner) {
        this.owner = owner;
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        owner.loadData();
        subscriber.onNext("");
        subscriber.onCompleted();
    }
}
