package com.xp.browser.view;

import android.os.Handler;
import android.os.Message;

class HotSiteMessageHandler extends Handler {

    HotSiteMessageHandler(OnlineAppTabCell ooAppTabCell) {
        this.host = ooAppTabCell;
    }

    final OnlineAppTabCell host;

    @Override
    public void handleMessage(Message message) {
        // 201 attaches the adapter and header and shows the list (0 is View.VISIBLE). 202 and 203
        // go to handleInsert, and 204 to handleDelete. Other codes are ignored.
        switch (message.what) {
            case 201:
                this.host.recyclerView.setAdapter(this.host.adapter);
                this.host.addHeader(this.host.recyclerView);
                this.host.recyclerView.setVisibility(0);
                this.host.adapter.notifyDataSetChanged();
                return;
            case 202:
                this.host.handleInsert(202, message);
                return;
            case 203:
                this.host.handleInsert(203, message);
                return;
            case 204:
                this.host.handleDelete(message);
                return;
            default:
                return;
        }
    }
}
