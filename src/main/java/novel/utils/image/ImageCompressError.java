package novel.utils.image;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Prints the failure and takes the source file as it is, then posts the next queued task, or
 * reports completion once every source has a result, as ImageCompressSuccess does.
 */
class ImageCompressError implements Consumer<Throwable> {
    final CompressTask owner;

    ImageCompressError(CompressTask ref) {
        owner = ref;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        owner.compressor.compressedFiles.add(new File(owner.path));

        if (!owner.queue.isEmpty()) {
            Runnable task = (Runnable) owner.queue.pop();
            owner.handler.post(task);
        } else {
            if (owner.compressor.listener != null && owner.sources.size() == owner.compressor.compressedFiles.size()) {
                owner.compressor.listener.onComplete(owner.index);
            }
        }
    }
}
