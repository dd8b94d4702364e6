/*
 * Handler that runs OnlineAppTabCell updates on the thread of the Looper it was built with. It
 * calls back into the cell's recycler view, adapter and insert and delete helpers according to the
 * message code.
 */
package com.xp.browser.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class HotSiteMessageHandler extends Handler {

    HotSiteMessageHandler(OnlineAppTabCell host) {
        this.host = host;
    }

    final OnlineAppTabCell host;

    @Override
    public void handleMessage(Message message) {
        // MSG_UPDATE attaches the adapter and header and shows the list. MSG_ADD and MSG_INSERT
        // go to handleInsert, and MSG_DELETE to handleDelete. Other codes are ignored.
        switch (message.what) {
            case OnlineAppTabCell.MSG_UPDATE:
                // The adapter is set before the header is added and the list is made visible;
                // notifyDataSetChanged then rebinds it with the current data.
                this.host.recyclerView.setAdapter(this.host.adapter);
                this.host.addHeader(this.host.recyclerView);
                this.host.recyclerView.setVisibility(View.VISIBLE);
                this.host.adapter.notifyDataSetChanged();
                return;
            case OnlineAppTabCell.MSG_ADD:
                // MSG_ADD and MSG_INSERT share handleInsert, which receives the code to tell them
                // apart.
                this.host.handleInsert(OnlineAppTabCell.MSG_ADD, message);
                return;
            case OnlineAppTabCell.MSG_INSERT:
                this.host.handleInsert(OnlineAppTabCell.MSG_INSERT, message);
                return;
            case OnlineAppTabCell.MSG_DELETE:
                this.host.handleDelete(message);
                return;
            default:
                return;
        }
    }
}
