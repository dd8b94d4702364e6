/*
 * Shows images fetched from URLs on ImageViews inside a host view, keyed by the URL string. load
 * tries a byte-budgeted memory LruCache first, then BitmapDiskCache, which hashes the URL into its
 * disk key and whose hits are copied into memory. On a miss, a ViewLoadTask downloads, downsamples
 * and stores the image on disk, then reads it back. It caches the result in memory and sets it on
 * the view in hostView that is tagged with that URL.
 */
package novel.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Memory cache & disk cache for {@link ImageView}
 */
public final class ViewImageLoader {

    private View hostView;
    private BitmapDiskCache bitmapDiskCache;

    /**
     * Holds started ViewLoadTasks until onPostExecute removes them or cancelPendingTasks cancels
     * and clears them.
     */
    private Set<ViewLoadTask> pendingTasks;

    private LruCache<String, Bitmap> memoryCache;
    private CacheStore diskLruCache;

    private int requestSize;

    public ViewImageLoader(Context context, View hostView) {
        this.hostView = hostView;
        pendingTasks = new HashSet<>();
        int memClass = (int) Runtime.getRuntime().maxMemory();
        // An eighth of the heap limit in bytes, the unit ViewLruCache.sizeOf counts in; a 512 MB
        // limit gives 64 MB.
        int memCacheSize = memClass / 8;
        memoryCache = new ViewLruCache(this, memCacheSize);

        bitmapDiskCache = new BitmapDiskCache(context);
        diskLruCache = bitmapDiskCache.openCache();
    }

    public void close() {
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void load(ImageView view, String url) {
        // The size must be set before a miss, since the background fetchAndCache downsamples to
        // whatever the disk cache holds when it runs.
        bitmapDiskCache.setRequestSize(requestSize);
        if (view == null || url == null) return;
        Bitmap memBitmap = memoryCache.get(url);
        if (memBitmap != null) {
            view.setImageBitmap(memBitmap);
            return;
        }
        Bitmap diskBitmap = bitmapDiskCache.getBitmap(url);
        if (diskBitmap != null) {
            view.setImageBitmap(diskBitmap);
            if (memoryCache.get(url) == null) {
                memoryCache.put(url, diskBitmap);
            }
            return;
        }
        loadInBackground(url);
    }

    private class ViewLoadTask extends AsyncTask<String, Void, Bitmap> {

        private String url;

        @Override
        protected Bitmap doInBackground(String... params) {
            // Stored so that onPostExecute, on the main thread, can find the view tagged with this
            // URL.
            url = params[0];
            // cache the image
            bitmapDiskCache.fetchAndCache(url);
            // Reading back from disk returns the downsampled JPEG just written, or null when
            // nothing is stored under the URL.
            Bitmap bmp = bitmapDiskCache.getBitmap(url);
            if (bmp != null) {
                if (memoryCache.get(url) == null) {
                    memoryCache.put(url, bmp);
                }
            }
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Matching by tag means the bitmap shows only on a view still tagged with this URL;
            // untagged views never receive it.
            ImageView taskV = (ImageView) hostView.findViewWithTag(url);
            if (taskV != null && bitmap != null) {
                taskV.setImageBitmap(bitmap);
            }
            pendingTasks.remove(this);
        }
    }

    public void deleteDiskCache() {
        if (diskLruCache != null) {
            try {
                diskLruCache.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void flushDiskCache() {
        if (diskLruCache != null) {
            try {
                diskLruCache.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public long getDiskCacheSize() {
        if (diskLruCache != null) {
            return diskLruCache.size();
        }
        return 0;
    }

    private void loadInBackground(String url) {
        ViewLoadTask task = new ViewLoadTask();
        this.pendingTasks.add(task);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    public void setRequestSize(int requestSize) {
        this.requestSize = requestSize;
    }

    public void cancelPendingTasks() {
        if (pendingTasks != null) {
            for (ViewLoadTask task : pendingTasks) {
                task.cancel(false);
            }
            pendingTasks.clear();
        }
    }
}
