/*
 * Drives the startup permission flow for BrowserActivity. requestPermissions calls initBrowser at
 * once on API levels up to Lollipop, or when storage is granted and phone state is not needed.
 * Otherwise it asks for storage alone when a deep link is set, or for storage plus phone state.
 * handlePermissionResult sorts the answers, shows one retry dialog or one go-to-settings dialog,
 * and calls initBrowser when nothing is left. recheckAfterSettings repeats the request once if
 * pendingSettingsCheck is set. The settings openers fall back to the standard app-details screen.
 */
package com.xp.browser;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hp.news.sdk.utils.support.PlatformUtils;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.Logger;

import java.util.ArrayList;

public class NecessaryPermissionChecker {

    private static final String TAG = "NecessaryPermissionChecker";
    /**
     * Requested when no deep link is set.
     */
    private static String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    /**
     * Requested instead when a deep link is set; phone state is then never needed, because
     * shouldRequestPhoneState returns false.
     */
    private static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * PermissionRequestClickListener uses the same code, so re-requests are also accepted by
     * handlePermissionResult.
     */
    static int requestCode = 1;
    /**
     * Dialog kinds; handlePermissionResult uses -1 when no dialog is needed.
     */
    private static int DIALOG_REQUEST = 0;
    private static int DIALOG_SETTINGS = 1;

    /**
     * Cleared before the request is repeated, so a later call does not ask again.
     */
    boolean pendingSettingsCheck;

    /**
     * Phone state counts as needed when it is ungranted or the IMEI reads back empty or null, but
     * never while a deep link is set. For example, a granted permission with getImei returning ""
     * still counts as needed.
     */
    private boolean shouldRequestPhoneState(BrowserActivity browserActivity) {
        return (ContextCompat.checkSelfPermission(browserActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || "".equals(PlatformUtils.getImei(browserActivity)) || PlatformUtils.getImei(browserActivity) == null) && !BrowserApplication.getInstance().hasDeepLinkUrl();
    }

    public void recheckAfterSettings(BrowserActivity browserActivity) {
        if (this.pendingSettingsCheck) {
            this.pendingSettingsCheck = false;
            requestPermissions(browserActivity);
        }
    }

    /**
     * deniedPermissions holds denials that may be asked again (rationale still allowed).
     * blockedPermissions holds those that need settings: "don't ask again" denials, or results not
     * PERMISSION_DENIED that are still ungranted.
     */
    public void handlePermissionResult(BrowserActivity browserActivity, int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for any other request code are ignored.
        if (code == requestCode) {
            ArrayList deniedPermissions = new ArrayList();
            ArrayList blockedPermissions = new ArrayList();
            int dialogType = -1;
            // Assumes grantResults is as long as permissions, one entry per index.
            for (int i = 0; i < permissions.length; i++) {
                Logger.warn(TAG, "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // 无权限
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(browserActivity, permissions[i])) {
                        // 被彻底拒绝权限
                        blockedPermissions.add(permissions[i]);
                    } else {
                        // 用户拒绝权限
                        deniedPermissions.add(permissions[i]);
                    }
                } else if (ContextCompat.checkSelfPermission(browserActivity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    blockedPermissions.add(permissions[i]);
                }
            }
            // Phone state is judged from the live state, not from this result. When still needed
            // it is forced into the blocked list, even if this request did not include it, as
            // after a storage-only re-request. When not needed it is removed from both lists.
            if (shouldRequestPhoneState(browserActivity)) {
                if (!blockedPermissions.contains("android.permission.READ_PHONE_STATE")) {
                    blockedPermissions.add("android.permission.READ_PHONE_STATE");
                }
            } else {
                blockedPermissions.remove("android.permission.READ_PHONE_STATE");
                deniedPermissions.remove("android.permission.READ_PHONE_STATE");
            }
            String message = AppUiUtils.getAppText(R.string.permission_content);
            // Storage outranks phone state, and re-askable outranks blocked, so at most one dialog
            // appears. Storage denied with rationale plus phone state blocked gives the storage
            // text with a request dialog.
            if (deniedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || deniedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                message = AppUiUtils.getAppText(R.string.permission_ext_storage_content);
                dialogType = DIALOG_REQUEST;
            } else if (blockedPermissions.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || blockedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                message = AppUiUtils.getAppText(R.string.permission_ext_storage_content);
                dialogType = DIALOG_SETTINGS;
            } else if (deniedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                message = AppUiUtils.getAppText(R.string.permission_content);
                dialogType = DIALOG_REQUEST;
            } else if (blockedPermissions.contains(Manifest.permission.READ_PHONE_STATE)) {
                message = AppUiUtils.getAppText(R.string.permission_content);
                dialogType = DIALOG_SETTINGS;
            }
            // With dialogType still -1, no dialog is shown.
            if (dialogType == DIALOG_SETTINGS) {
                // The confirm button goes to PermissionGuideClickListener; the cancel button
                // finishes the activity.
                DialogUtil.showDeepLinkPermissionDialog(browserActivity, message, new PermissionGuideClickListener(this, browserActivity), new PermissionFinishListener(this));
            } else if (dialogType == DIALOG_REQUEST) {
                // Retry re-requests only the re-askable list; blocked permissions are not asked
                // again from here.
                DialogUtil.showDeepLinkGotItDialog(browserActivity, message, new PermissionRequestClickListener(this, deniedPermissions), new PermissionExitListener(this));
            }
            // Both lists empty means nothing is missing, so no dialog was chosen and the browser
            // starts.
            if (blockedPermissions.size() == 0 && deniedPermissions.size() == 0) {
                browserActivity.initBrowser();
            }
        }

    }

    /**
     * Opens a vendor security screen for this package; if launching it throws, it opens the
     * standard app-details screen instead.
     */
    void openMeizuSettings(Context context) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("packageName", "com.xp.browser");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(buildAppDetailsIntent());
        }
    }

    /**
     * Tries two vendor permission-editor activities in turn, then the standard app-details screen.
     */
    void openMiuiSettings(Context context) {
        try {
            Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            intent.setClassName("com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity");
            intent.putExtra("extra_pkgname", context.getPackageName());
            context.startActivity(intent);
        } catch (Exception unused) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent);
            } catch (Exception unused2) {
                context.startActivity(buildAppDetailsIntent());
            }
        }
    }

    /**
     * Accepts permission results and does nothing with them.
     */
    public static class NoOpRequestResultListener implements ActivityCompat.OnRequestPermissionsResultCallback {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }
    }

    /**
     * Accepts permission results and does nothing with them.
     */
    public static class NoOpPermissionResultListener implements ActivityCompat.OnRequestPermissionsResultCallback {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }
    }

    /**
     * Opens a vendor permission manager; if launching it throws, it opens the standard app-details
     * screen instead.
     */
    void openHuaweiSettings(Context context) {
        try {
            Intent intent = new Intent();
            // NEW_TASK is needed when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(buildAppDetailsIntent());
        }
    }

    /**
     * On Gingerbread and later this is the system app-details settings for this package. On Froyo
     * and earlier it is the older InstalledAppDetails activity, with the package name as an extra.
     * NEW_TASK lets a non-Activity context start it.
     */
    final Intent buildAppDetailsIntent() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", PlatformHelper.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", PlatformHelper.getPackageName());
        }
        return intent;
    }

    public void requestPermissions(BrowserActivity browserActivity) {
        // API levels up to Lollipop go straight to initBrowser without any runtime request.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            browserActivity.initBrowser();
            return;
        }
        boolean shouldRequestPhoneState = shouldRequestPhoneState(browserActivity);
        if (ContextCompat.checkSelfPermission(browserActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(browserActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && !shouldRequestPhoneState) {
            browserActivity.initBrowser();
        } else if (BrowserApplication.getInstance().hasDeepLinkUrl()) {
            ActivityCompat.requestPermissions(browserActivity, storagePermissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(browserActivity, requiredPermissions, requestCode);
        }
    }

}
