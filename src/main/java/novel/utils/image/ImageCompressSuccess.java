/*
 * Success callback for a CompressTask. It records the compressed file on the shared
 * ImageCompressor, then either posts the next queued task or reports the task's index.
 */
package novel.utils.image;

import io.reactivex.functions.Consumer;

import java.io.File;

class ImageCompressSuccess implements Consumer<File> {
    final CompressTask owner;

    ImageCompressSuccess(CompressTask ref) {
        owner = ref;
    }

    @Override
    public void accept(File file) {
        owner.compressor.compressedFiles.add(file);

        if (!owner.queue.isEmpty()) {
            Runnable task = (Runnable) owner.queue.pop();
            owner.handler.post(task);
        } else {
            // Completion requires an empty queue and one result per source; for example, 3 sources
            // need 3 entries.
            if (owner.compressor.listener != null && owner.sources.size() == owner.compressor.compressedFiles.size()) {
                owner.compressor.listener.onComplete(owner.index);
            }
        }

    }
}
