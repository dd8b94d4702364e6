/*
 * Bitmap LruCache whose sizeOf counts each entry's bytes, so the max size ImageLoader passes is a
 * byte budget.
 */
package novel.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

class ImageLruCache extends LruCache<String, Bitmap> {

    final ImageLoader owner;

    ImageLruCache(ImageLoader owner, int maxSize) {
        super(maxSize);
        this.owner = owner;
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        return bitmap.getByteCount();
    }
}
