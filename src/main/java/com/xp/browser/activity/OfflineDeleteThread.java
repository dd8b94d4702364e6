/*
 * Background thread that wipes every offline record from the DAO and then deletes each listed
 * item's local file.
 */
package com.xp.browser.activity;

import java.io.File;
import java.util.List;

import com.xp.browser.db.DaoManager;
import com.xp.browser.model.DataHolder;
import com.xp.browser.utils.AppUiUtils;

class OfflineDeleteThread extends Thread {

    final OfflineWebActivity activity;
    final List offlineItems;

    OfflineDeleteThread(OfflineWebActivity activity, List offlineItems) {
        this.activity = activity;
        this.offlineItems = offlineItems;
    }

    @Override
    public void run() {
        DaoManager.getInstance(activity).getOfflineDao().deleteAll();
        for (int i = 0; i < offlineItems.size();i++) {
            // Items must be DataHolder instances; the database rows are already gone by the time
            // files are removed.
            DataHolder item = (DataHolder) offlineItems.get(i);
            String filePath = item.data.getLocalPath();
            // A file is deleted only while the SD card is mounted and the file exists.
            if (AppUiUtils.isSdCardMounted()) {
                File offlineWebFile = new File(filePath);
                if (offlineWebFile.exists()) {
                    try {
                        offlineWebFile.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
