/*
 * Handles a successful push response. It shuffles the list in place, copies it into the manager's
 * pushes under that list's lock and clears loading, then passes every stored push toward every
 * non-null callback.
 */
package com.xp.browser.utils;

import android.text.TextUtils;

import com.android.volley.Response;
import com.xp.browser.model.data.AdDetailBean;

import java.util.List;

class PushListResponseListener implements Response.Listener<List<AdDetailBean>> {

    final ActivePushManager manager;

    PushListResponseListener(ActivePushManager manager) {
        this.manager = manager;
    }

    /**
     * A null response leaves pushes empty. Loading is cleared here, before any callback runs, so a
     * callback may start a new request.
     */
    private void storeResults(List<AdDetailBean> response) {
        synchronized (this.manager.pushes) {
            manager.pushes.clear();
        }
        if (response != null) {
            for (int i = 0, len = response.size(); i < len; i++) {
                synchronized (this.manager.pushes) {
                    manager.pushes.add(response.get(i));
                }
            }
        }
        manager.loading.set(false);
    }

    @Override
    public void onResponse(List<AdDetailBean> adDetailBeanList) {
        manager.shufflePushes(adDetailBeanList);
        this.storeResults(adDetailBeanList);
        notifyCallbacks();
        manager.loading.set(false);
    }

    private void notifyCallbacks() {
        for (int i = 0; i < manager.callbacks.size(); i++) {
            final ActivePushManager.ActivePushCallback callback = manager.callbacks.get(i);
            if (callback == null) {
                continue;
            }
            synchronized (this.manager.pushes) {
                for (final AdDetailBean detailBean : this.manager.pushes) {
                    Logger.verbose("ActivePushManager", "active_push_trace pushes = " + detailBean.getTitle());
                    // Pushes with an image URL go to ImageLoader with a listener holding this push
                    // and callback; the rest go to onPush at once. With 2 callbacks and 3 pushes
                    // this makes 6 deliveries or image loads.
                    if (!TextUtils.isEmpty(detailBean.getImageUrl())) {
                        ImageLoader.getInstance().loadBitmap(detailBean.getImageUrl(), new ActivePushImageListener(this, detailBean, callback));
                    } else {
                        callback.onPush(detailBean);
                    }
                }
            }
        }
    }

}
