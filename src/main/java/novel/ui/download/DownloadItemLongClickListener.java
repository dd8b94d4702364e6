package novel.ui.download;

import android.view.View;

import novel.entity.DownloadQueue;
import novel.ui.dialog.ClearCacheDialog;

/**
 * On a long press of a download row, shows a clear-cache dialog for that row's book. The holder's
 * activity is both the dialog's context and its listener.
 */
class DownloadItemLongClickListener implements View.OnLongClickListener {
    final DownloadActivity.DownloadHolder holder;
    final DownloadQueue queue;

    DownloadItemLongClickListener(DownloadActivity.DownloadHolder holder, DownloadQueue queue) {
        this.holder = holder;
        this.queue = queue;
    }

    @Override
    public boolean onLongClick(View v) {
        ClearCacheDialog dialog = new ClearCacheDialog(holder.activity, queue.bookId);
        dialog.setListener(holder.activity);
        dialog.show();
        // Returning false leaves the long press unconsumed, so the release may also be delivered
        // as a normal click.
        return false;
    }
}
