package novel.utils.image;

import io.reactivex.functions.Consumer;

/**
 * Only prints the failure. No file is recorded and no next task is posted.
 */
class ImageCompressError implements Consumer<Throwable> {
    final CompressTask owner;

    ImageCompressError(CompressTask ref) {
        owner = ref;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
