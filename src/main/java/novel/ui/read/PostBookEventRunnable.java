/*
 * When run, posts a new SyncMarker on the shared RxBus instance for any subscribers registered for
 * that event type.
 */
package novel.ui.read;

import com.hwangjr.rxbus.RxBus;

import novel.entity.SyncMarker;

class PostBookEventRunnable implements Runnable {
    final ReadActivityNew activity;
    PostBookEventRunnable(ReadActivityNew activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        RxBus.get().post(new SyncMarker());
    }
}
