package com.xp.browser.activity;

import com.lorlenix.download.core.DownloadInfo;

import java.util.List;

class DownloadRestartThread extends Thread{
    final DownloadActivity activity;
    final boolean restartFlag;

    DownloadRestartThread(DownloadActivity downloadActivity, boolean restart) {
        this.activity = downloadActivity;
        this.restartFlag = restart;
    }

    @Override
    public void run() {
        // This runs off the main thread. Each item's path, id and restartFlag go to
        // deleteDownload in list order.
        List<DownloadInfo> allItems = activity.adapter.getAllItems();
        for (int i = 0; i < allItems.size(); i++) {
            String localPath = allItems.get(i).getLocalPath();
            int id = allItems.get(i).getId();
            activity.deleteDownload(localPath, id, this.restartFlag);
        }
        // Message 201 is sent once after all items, even when the list is empty.
        activity.handler.sendEmptyMessage(201);
    }
}
