/*
 * Runs the settings screen. loadSettings shows logout only for a signed-in user, creates the
 * download updater and makes a silent version check; checkAppVersion repeats that check with
 * messages. Cache clearing runs on the io thread, logout on the subscribing thread, and each ends
 * in a result toast.
 */
package novel.ui.setup;

import android.os.Bundle;

import com.x.mvp.base.presenter.BasePresenter;
import com.x.mvp.utils.ChannelUtils;
import com.x.mvp.utils.DeviceUtils;
import com.x.mvp.widget.FindVersionDialogFragment;

import javax.inject.Inject;

import novel.utils.DownloadUpdater;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import service.api.BookObservableApi;
import service.entity.Version;

/**
 * Settings: the version check (and the update dialog), clearing the cache and logging out.
 */
public class SettingPresenter extends BasePresenter<SettingActivity> {
    final BookObservableApi api;
    /**
     * Created in loadSettings with the activity, and null before that.
     */
    DownloadUpdater downloadUpdater;

    @Inject
    SettingPresenter(BookObservableApi api) {
        this.api = api;
    }

    void loadSettings() {
        view.setLogoutVisible(api.getUser() != null);
        downloadUpdater = new DownloadUpdater(view);
        requestVersion(false);
    }

    void checkAppVersion() {
        requestVersion(true);
    }

    /** A newer version updates the hint and, when asked for, opens the update dialog. */
    void requestVersion(boolean prompt) {
        // The server receives the channel, package name, a fixed 1 and the installed version code
        // and name. A null data in the reply is read as already up to date.
        addSubscription(api.checkAppUpgradeAsync(ChannelUtils.getChannelCode(view), view.getPackageName(), 1,
                DeviceUtils.getVersionCode(view), DeviceUtils.getVersionName(view))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Version version = result.data;
                    // The hint is passed true when there is no newer version. A silent check
                    // (prompt false) changes only this hint, so loadSettings never opens the
                    // dialog.
                    view.updateVersionHint(version == null);
                    if (version == null) {
                        if (prompt) view.showMessage("已是最新版本");
                    } else if (prompt) {
                        showUpdateDialog(version);
                    }
                }, e -> {
                    // A failed silent check says nothing and leaves the hint as it was.
                    if (prompt) view.showMessage("检查更新失败");
                }));
    }

    /**
     * The dialog receives name, description, download url, force-update type and file size through
     * its arguments. Its clicks go to UpdateDialogClickListener, built with this presenter, the
     * version and the dialog.
     */
    void showUpdateDialog(Version version) {
        FindVersionDialogFragment dialog = new FindVersionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(FindVersionDialogFragment.versionNumKey, version.name);
        bundle.putString(FindVersionDialogFragment.versionContentKey, version.description);
        bundle.putString(FindVersionDialogFragment.downloadUrlKey, version.downloadUrl);
        bundle.putInt(FindVersionDialogFragment.forceUpdateTypeKey, version.forceUpdate);
        bundle.putLong(FindVersionDialogFragment.versionFileSizeKey, version.file_size);
        dialog.setArguments(bundle);
        dialog.setUpdateListener(new UpdateDialogClickListener(this, version, dialog));
        dialog.show(view.getFragmentManager(), FindVersionDialogFragment.class.getSimpleName());
    }

    void clearCache() {
        // ClearCacheSubscriber does the work on the io thread. On success, placeholderHook is
        // called before the toast.
        addSubscription(Observable.create(new ClearCacheSubscriber(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    view.placeholderHook();
                    view.showMessage("缓存已清除");
                }, e -> view.showMessage("清除缓存失败")));
    }

    void logout() {
        // Unlike clearCache, no scheduler is set, so LogoutSubscriber runs on the calling thread.
        // On success the logout entry is hidden.
        addSubscription(Observable.create(new LogoutSubscriber(this))
                .subscribe(s -> {
                    view.setLogoutVisible(false);
                    view.showMessage("已退出登录");
                }, e -> view.showMessage(e.getMessage())));
    }
}
