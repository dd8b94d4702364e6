/*
 * Edits the profile through the API and mirrors accepted changes into the held user object.
 * uploadAvatar starts ImageCompressor with a UserInfoCallback listener. uploadCompressedFiles
 * posts the files as multipart parts and gives the first returned url to the view's loadAvatar.
 */
package novel.ui.user.data;

import com.x.mvp.base.presenter.BasePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import novel.ExtraKeys;
import novel.utils.image.ImageCompressor;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.user.UserInfo;

/**
 * The profile: changes sex, nickname and avatar (compressed, uploaded, then saved as the avatar
 * url) and keeps the stored user in step.
 */
public class UserInfoPresenter extends BasePresenter<PersonDataActivity> {
    /** The store of the logged-in user. */
    final BookObservableApi userStore;

    @Inject
    UserInfoPresenter(BookObservableApi api) {
        this.userStore = api;
    }

    /** Empty values are left as they are on the server. */
    public void updateUserInfo(String sex, String userName, String avatar) {
        addSubscription(userStore.updateUserInfoAsync(sex, userName, avatar)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A null code counts as success. Any other non-zero code shows the server's
                    // message and leaves the held user unchanged.
                    if (result.code != null && result.code != 0) {
                        view.showMessage(result.msg);
                        return;
                    }
                    UserInfo.User user = userStore.getUser();
                    if (user != null) {
                        // Each field is patched only when its argument is non-empty, matching what
                        // was sent. Sex must parse as an integer; for example, "2" becomes 2.
                        if (!sex.isEmpty()) user.sex = Integer.parseInt(sex);
                        if (!userName.isEmpty()) user.userName = userName;
                        if (!avatar.isEmpty()) user.avatar = avatar;
                    }
                    view.showMessage("修改成功");
                }, e -> view.showMessage(e.getMessage())));
    }

    public void uploadAvatar(List<String> paths) {
        // A null or empty selection starts no compression.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The listener is set on the shared compressor before compress runs, so the result comes
        // back to this presenter. ExtraKeys.COMPRESS_DONE goes along with the request.
        ImageCompressor.getInstance().setListener(new UserInfoCallback(this));
        ImageCompressor.getInstance().compress(view, paths, ExtraKeys.COMPRESS_DONE);
    }

    void uploadCompressedFiles(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // Each file becomes a part named file with type image/jpeg, whatever its actual
            // format.
            parts.add(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file)));
        }
        addSubscription(userStore.uploadFilesAsync(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Object urls = result.data;
                    // data is untyped, so only a non-empty list counts. Its first element, turned
                    // into text, is used as the avatar url; for example, two urls load the first.
                    // Anything else shows an upload-failed message.
                    if (urls instanceof List && !((List<?>) urls).isEmpty()) {
                        view.loadAvatar(String.valueOf(((List<?>) urls).get(0)));
                    } else {
                        view.showMessage("上传失败");
                    }
                }, e -> view.showMessage(e.getMessage())));
    }
}
