/*
 * Links the download activity to DownloadBookService. On connect it marks the activity as bound,
 * takes the service from the binder and indexes the current download queues by book id in the
 * activity's queues map. It then hands the full list to loadDownloadQueues. On disconnect it only
 * clears the bound flag.
 */
package novel.ui.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.List;

import novel.entity.DownloadQueue;
import novel.service.DownloadBookService;

class DownloadServiceConnection implements ServiceConnection {
    final DownloadActivity activity;

    DownloadServiceConnection(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        activity.serviceBound = true;
        DownloadBookService.DownloadBinder downloadBinder = (DownloadBookService.DownloadBinder) iBinder;
        activity.downloadService = downloadBinder.getService();

        List<DownloadQueue> list = DownloadBookService.getDownloadQueues();
        for (DownloadQueue queue : list) {
            // Queues that share a book id overwrite each other here, so the map keeps the last
            // one, while the list passed below still holds all of them.
            activity.queues.put(queue.bookId, queue);
        }

        activity.loadDownloadQueues(list);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        activity.serviceBound = false;
    }
}
