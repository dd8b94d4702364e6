/*
 * Shows a bitmap on an ImageView by looking it up under the view's hash code, first in a
 * byte-budgeted memory LruCache and then in BitmapDiskCache. BitmapDiskCache hashes that same
 * string, so it finds entries that cacheViewSnapshot wrote for the view. Disk hits are copied into
 * memory, and misses start a ViewPreloadTask that is tracked in pendingTasks. The disk store is
 * opened in the constructor and may be null, which the delete, flush, size and close wrappers
 * check for.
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
 * Memory cache & disk cache for {@link ImageView}, keyed by the view's hash code.
 */
public class ImageLoader {

    /**
     * A task for preloading the image of a view.
     * It currently loads nothing and always yields null.
     */
    private class ViewPreloadTask extends AsyncTask<View, Void, Bitmap> {

        private View v;

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            pendingTasks.remove(this);
        }

        @Override
        protected Bitmap doInBackground(View... params) {
            return null;
        }
    }

    private Set<ViewPreloadTask> pendingTasks = new HashSet<>();
    private BitmapDiskCache bitmapDiskCache;
    private CacheStore diskLruCache;
    private LruCache<String, Bitmap> memoryCache;

    private int requestSize;

    public ImageLoader(Context context) {
        // init memory cache
        int memClass = (int) Runtime.getRuntime().maxMemory();
        // The budget is an eighth of the heap limit in bytes, the unit ImageLruCache.sizeOf counts
        // in; for a 256 MB limit, 268435456 / 8 gives 33554432 bytes (32 MB).
        int memCacheSize = memClass / 8;
        memoryCache = new ImageLruCache(this, memCacheSize);

        bitmapDiskCache = new BitmapDiskCache(context);
        // openCache returns null when opening the store throws, so this field can be null from
        // here on.
        diskLruCache = bitmapDiskCache.openCache();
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

    public void close() {
        if (diskLruCache != null) {
            try {
                diskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Set the cached bitmap on the view, or queue a preload task if no bitmap is cached.
     * @param view the {@link ImageView}
     */
    public void load(ImageView view) {
        // This is copied on every call, even when the view is null, so a later setRequestSize only
        // takes effect at the next load.
        bitmapDiskCache.setRequestSize(requestSize);
        if (view == null) return;
        Bitmap memBitmap = memoryCache.get("" + view.hashCode());
        if (memBitmap != null) {
            view.setImageBitmap(memBitmap);
            return;
        }
        Bitmap diskBitmap = bitmapDiskCache.getBitmap("" + view.hashCode());
        if (diskBitmap != null) {
            view.setImageBitmap(diskBitmap);
            // Checked again so that a bitmap put under this key since the first lookup is not
            // replaced.
            if (memoryCache.get("" + view.hashCode()) == null) {
                memoryCache.put("" + view.hashCode(), diskBitmap);
            }
            return;
        }
        startLoadTask(view);
    }

    private void startLoadTask(View v) {
        ViewPreloadTask task = new ViewPreloadTask();
        this.pendingTasks.add(task);
        // Uses the shared thread pool so preloads run in parallel rather than one at a time.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, v);
    }

    public void setRequestSize(int requestSize) {
        this.requestSize = requestSize;
    }

    public void cancelPendingTasks() {
        if (pendingTasks != null) {
            for (ViewPreloadTask task : pendingTasks) {
                task.cancel(false);
            }
            // Cancelled tasks get onCancelled rather than onPostExecute, so they never remove
            // themselves; clearing the set drops them here.
            pendingTasks.clear();
        }
    }
}
