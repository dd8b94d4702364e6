/*
 * Passes the compressor's files to presenter.uploadCompressedFiles when compression reports
 * COMPRESS_DONE; any other completion type is ignored.
 */
package novel.ui.user.data;

import novel.ExtraKeys;
import novel.utils.image.ImageCompressor;

class UserInfoCallback implements ImageCompressor.CompressListener {
  final UserInfoPresenter presenter;

  UserInfoCallback(UserInfoPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onComplete(int type) {
    if (type == ExtraKeys.COMPRESS_DONE) {
      presenter.uploadCompressedFiles(ImageCompressor.getInstance().getCompressedFiles());
    }
  }
}
