/*
 * One step of a sequential image-compression chain, run on the Handler that ImageCompressor
 * created. Each task handles one source path, and its success or error callback posts the next
 * queued task, so one file is compressed at a time. Results collect in the owner's
 * compressedFiles, and the listener fires once the queue is empty and every source has a result.
 */
package novel.utils.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

class CompressTask implements Runnable {
    final ImageCompressor compressor;
    final LinkedList queue;
    final Handler handler;
    final List sources;
    final int index;
    final Context context;
    String path;

    CompressTask(ImageCompressor compressor, String path, LinkedList queue, Handler handler, List sources, final int index, Context context) {
        this.compressor = compressor;
        this.queue = queue;
        this.handler = handler;
        this.sources = sources;
        this.index = index;
        this.context = context;
        this.path = path;
    }

    @SuppressLint("CheckResult")
    @Override
    public void run() {
        // The extension is the last three characters, compared case-sensitively: "a.gif" gives
        // "gif", but "a.GIF" goes to compression. A path shorter than three characters throws
        // StringIndexOutOfBoundsException.
        String extPath = path.substring(path.length() - 3, path.length());
        if (extPath.equals("gif")) {
            // GIFs are taken as they are, without compression
            compressor.compressedFiles.add(new File(path));
            if (!queue.isEmpty()) {
                Runnable task = (Runnable) queue.pop();
                handler.post(task);
            } else {
                if (compressor.listener != null && sources.size() == compressor.compressedFiles.size()) {
                    compressor.listener.onComplete(index);
                }
            }
            return;
        }

        // Compression runs asynchronously at quality 80. The error consumer also records a file
        // and advances the queue, so one failure does not stall the batch.
        new Compressor(context)
                .setQuality(80)
                .compressToFileAsFlowable(new File(path))
                .subscribe(new ImageCompressSuccess(this), new ImageCompressError(this));
    }
}
