package com.xp.browser.widget;

import com.android.volley.Response;
import com.xp.browser.model.ResourceInfo;
import com.xp.browser.model.data.SuggestBean;

import java.util.List;

/**
 * Adds the visited pages that match the typed text to the suggestion list.
 */
class HistoryResponseListener implements Response.Listener<List<ResourceInfo>> {

    final UrlInputView inputView;

    HistoryResponseListener(UrlInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onResponse(List<ResourceInfo> resources) {
        if (inputView.adapter == null || resources == null) {
            return;
        }
        for (ResourceInfo info : resources) {
            SuggestBean bean = new SuggestBean();
            bean.setType(SuggestBean.SuggestType.TYPE_URL_SET);
            bean.setTitle(info.getName());
            bean.setUrl(info.getPath());
            inputView.adapter.addSuggestion(bean);
        }
        inputView.adapter.notifyDataSetChanged();
    }
}
