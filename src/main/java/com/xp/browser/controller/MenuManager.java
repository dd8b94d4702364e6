package com.xp.browser.controller;

import com.xp.browser.model.EOperationStatus;
import com.xp.browser.view.BaseToolBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the browser's bars: the address bar's operation status (normal, editing, loading...)
 * and the page it shows, the current tab. The url bar and the tool bar register here and are told
 * every change.
 */
public class MenuManager {

    private static MenuManager instance;

    private final List<BaseToolBarView> listeners = new ArrayList<BaseToolBarView>();
    private EOperationStatus status = EOperationStatus.NORMAL;
    private String editingUrl;

    public static synchronized MenuManager getInstance() {
        if (instance == null) {
            instance = new MenuManager();
        }
        return instance;
    }

    public void register(BaseToolBarView bar) {
        addListener(bar);
    }

    public void addListener(BaseToolBarView bar) {
        if (bar != null && !listeners.contains(bar)) {
            listeners.add(bar);
        }
    }

    List<BaseToolBarView> getListeners() {
        return listeners;
    }

    public EOperationStatus getStatus() {
        return status;
    }

    public EOperationStatus getOperationStatus() {
        return status;
    }

    /** The page the bars show: the current tab. */
    public CacheHelper.OperationCallback getCallback() {
        return BrowserController.getInstance().getCurrentTab();
    }

    public CacheHelper.OperationCallback getCurrentPage() {
        return getCallback();
    }

    public CacheHelper.OperationCallback getCurrentMenu() {
        return getCallback();
    }

    /** The address typed in the url bar, before it is opened. */
    public void updateUrl(String url) {
        editingUrl = url;
    }

    public void updateOperationStatus(EOperationStatus status) {
        this.status = status;
        refresh();
    }

    public void refresh() {
        CacheHelper.OperationCallback page = getCallback();
        if (page == null) {
            return;
        }
        for (BaseToolBarView bar : new ArrayList<BaseToolBarView>(listeners)) {
            bar.onStatusChanged(status, page);
        }
    }

    /** The bars go away with their activity. */
    void clear() {
        listeners.clear();
        status = EOperationStatus.NORMAL;
        editingUrl = null;
    }
}
