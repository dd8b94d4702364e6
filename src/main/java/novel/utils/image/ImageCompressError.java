package novel.utils.image;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Prints the failure and hands the source file, as it is, to ImageCompressSuccess, which posts
 * the next queued task or reports completion once every source has a result.
 */
class ImageCompressError implements Consumer<Throwable> {
    final CompressTask owner;

    ImageCompressError(CompressTask ref) {
        owner = ref;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        new ImageCompressSuccess(owner).accept(new File(owner.path));
    }
}
