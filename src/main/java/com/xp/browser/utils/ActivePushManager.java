/*
 * Keeps one shared manager that starts a request with ApiFacade.fetchNewsChannels and lets two
 * package-private listeners handle the reply. On success they shuffle the AdDetailBean list, store
 * it in pushes and notify registered callbacks; on error they notify the callbacks of the failure.
 * The loading flag is cleared only by those listeners, so load or refresh cannot start a second
 * request while one is pending.
 */
package com.xp.browser.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xp.browser.model.data.AdDetailBean;
import com.xp.browser.netinterface.ApiFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 获取主动推送
 */
public class ActivePushManager {

    public interface ActivePushCallback {
        void onPush(AdDetailBean result);

        void onError(VolleyError error);
    }

    private static ActivePushManager instance = null;
    AtomicBoolean loading = new AtomicBoolean(false);
    List<ActivePushCallback> callbacks = new ArrayList<ActivePushCallback>();
    /**
     * Shared with the success listener, which locks on this list to clear, fill and walk it;
     * getPushes hands out this same object.
     */
    final List<AdDetailBean> pushes = new ArrayList<AdDetailBean>();
    private Response.Listener<List<AdDetailBean>> responseListener = new PushListResponseListener(this);
    private Response.ErrorListener errorListener = new PushErrorResponseListener(this);

    private ActivePushManager() {
    }


    private void requestPushes() {
        if (!loading.get()) {
            loading.set(true);
            ApiFacade.getInstance().fetchNewsChannels(responseListener, errorListener);
        }
    }

    public void refresh() {
        requestPushes();
    }

    public void clearCallbacks() {
        callbacks.clear();
    }

    public static ActivePushManager getInstance() {
        if (instance == null) {
            instance = new ActivePushManager();
        }
        return instance;
    }

    public void load() {
        requestPushes();
    }

    public List<AdDetailBean> getPushes() {
        return pushes;
    }

    public void unregisterCallback(ActivePushCallback callback) {
        callbacks.remove(callback);
    }

    public void registerCallback(ActivePushCallback callback) {
        Logger.verbose("ActivePushManager", "active_push_trace registerActivePushCallback");
        callbacks.add(callback);
    }

    /**
     * A null or unmodifiable list makes shuffle throw; the exception is caught so the listener
     * still stores and notifies, keeping the original order.
     */
    void shufflePushes(List<AdDetailBean> pushList) {
        try {
            Collections.shuffle(pushList);
        } catch (Exception e) {
            Logger.info("ActivePushManager", e.getMessage());
        }
    }
}
