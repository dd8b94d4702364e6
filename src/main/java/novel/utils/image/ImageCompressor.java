/*
 * Process-wide holder for one image-compression batch. compress clears the earlier results, queues
 * one CompressTask per source path and starts the first one on a Handler. Each task then starts
 * the next, and the listener gets the batch index when all results are in. Results stay in
 * compressedFiles until the next compress call.
 */
package novel.utils.image;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ImageCompressor {
    public static ImageCompressor instance = new ImageCompressor();

    List<File> compressedFiles = new ArrayList<>();
    public CompressListener listener;

    public static ImageCompressor getInstance() {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    public int getCount(){
        return compressedFiles.size();
    }

    public void compress(Context context, List<String> sources, final int index) {
        // Clearing first discards the previous batch's results. An empty source list returns after
        // the clear, so the listener is not called for it.
        compressedFiles.clear();

        if (sources.size() == 0) {
            return;
        }

        LinkedList queue = new LinkedList();
        // new Handler() binds to the calling thread's Looper, so compress must run on a thread
        // that has one; every task is posted there.
        Handler handler = new Handler();

        for (String path : sources) {
            Log.i("http","http++++++原始图片大小:"+new File(path).length()/1024+"kb");
            queue.add(new CompressTask(this, path, queue, handler, sources, index, context));
        }

        // Only the first task is posted here; the rest are popped one at a time by the callbacks.
        handler.post((Runnable) queue.pop());
    }

    public List<File> getCompressedFiles() {
        return compressedFiles;
    }

    public void setListener(CompressListener listener) {
        this.listener = listener;
    }

    public interface CompressListener {
        void onComplete(int index);
    }
}
