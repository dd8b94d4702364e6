/*
 * Handles a tap on a download row's toggle. A finished queue is ignored. Otherwise either the
 * queue's local flags change or DownloadBookService.updateQueue is called with the inverse of
 * isCancel.
 */
package novel.ui.download;

import android.view.View;

import novel.entity.DownloadQueue;

class DownloadItemToggleClickListener implements View.OnClickListener {
    final DownloadActivity.DownloadHolder holder;
    final DownloadQueue queue;

    DownloadItemToggleClickListener(DownloadActivity.DownloadHolder holder, DownloadQueue queue) {
        this.holder = holder;
        this.queue = queue;
    }

    @Override
    public void onClick(View view) {
        if (!queue.isFinish) {
            // While stoping is -1, only local fields change and the service is not called. For
            // example, isCancel false becomes true and stoping becomes 2, while isCancel true
            // becomes false and stoping stays -1.
            if (queue.stoping == -1) {
                queue.isCancel = !queue.isCancel;

                if (queue.isCancel) {
                    queue.stoping = 2;
                } else {
                    queue.stoping = -1;
                }
            } else {
                // When stoping is not -1, a cancelled queue reaches the service only if stoping is
                // exactly 2; a queue that is not cancelled always reaches it.
                if (queue.isCancel) {
                    if (queue.stoping == 2) {
                        holder.activity.downloadService.updateQueue(queue, !queue.isCancel);
                    }
                } else {
                    holder.activity.downloadService.updateQueue(queue, !queue.isCancel);
                }
            }
        }
    }
}
