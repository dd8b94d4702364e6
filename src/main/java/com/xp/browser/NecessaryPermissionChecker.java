package com.xp.browser;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hp.news.sdk.utils.support.PlatformUtils;
import com.xp.browser.config.PlatformUtils2;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.Logger;

import java.util.ArrayList;

/**
 * Requests storage and phone-state permissions at startup, and picks which dialog to show after a
 * denial.
 */
public class NecessaryPermissionChecker {

    private static final String TAG = "NecessaryPermissionChecker";
    /**
     * The full set is used when there is no deep link; with a pending deep link only
     * storagePermissions is requested.
     */
    private static String[] requiredPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private static String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Results with any other code are ignored by handlePermissionResult.
     */
    static int requestCode = 1;
    /**
     * DIALOG_REQUEST asks again in-app; DIALOG_SETTINGS sends the user to system settings.
     */
    private static int DIALOG_REQUEST = 0;
    private static int DIALOG_SETTINGS = 1;

    /**
     * recheckAfterSettings clears this flag and re-runs the request at most once per setting.
     */
    boolean pendingSettingsCheck;

    /**
     * Phone state is needed when the permission is missing or no IMEI can be read, but never while
     * a deep link is pending.
     */
    private boolean shouldRequestPhoneState(BrowserActivity browserActivity) {
        return (ContextCompat.checkSelfPermission(browserActivity, Manifest.permission.READ_PHONE_STATE) != 0
                || "".equals(PlatformUtils.getImei(browserActivity)) || PlatformUtils.getImei(browserActivity) == null) && !BrowserApplication.getInstance().hasDeepLinkUrl();
    }

    public void recheckAfterSettings(BrowserActivity browserActivity) {
        if (this.pendingSettingsCheck) {
            this.pendingSettingsCheck = false;
            requestPermissions(browserActivity);
        }
    }

    /**
     * arrayList holds denials that may be asked again (rationale still allowed). arrayList2 holds
     * those that need settings: "don't ask again" denials, or results not -1 that are still
     * ungranted.
     */
    public void handlePermissionResult(BrowserActivity browserActivity, int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        if (i == requestCode) {
            ArrayList arrayList = new ArrayList();
            ArrayList arrayList2 = new ArrayList();
            int i2 = -1;
            for (int i3 = 0; i3 < strArr.length; i3++) {
                Logger.warn(TAG, "申请的权限为：" + strArr[i3] + ",申请结果：" + iArr[i3]);
                // -1 is PERMISSION_DENIED.
                if (iArr[i3] == -1) {
                    // 无权限
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(browserActivity, strArr[i3])) {
                        // 被彻底拒绝权限
                        arrayList2.add(strArr[i3]);
                    } else {
                        // 用户拒绝权限
                        arrayList.add(strArr[i3]);
                    }
                } else if (ContextCompat.checkSelfPermission(browserActivity, strArr[i3]) != 0) {
                    arrayList2.add(strArr[i3]);
                }
            }
            // Phone state is forced into the settings list whenever it is still needed, even if
            // granted this round. Otherwise it is dropped from both lists.
            if (shouldRequestPhoneState(browserActivity)) {
                if (!arrayList2.contains("android.permission.READ_PHONE_STATE")) {
                    arrayList2.add("android.permission.READ_PHONE_STATE");
                }
            } else {
                arrayList2.remove("android.permission.READ_PHONE_STATE");
                arrayList.remove("android.permission.READ_PHONE_STATE");
            }
            String str = AppUiUtils.getAppText(R.string.permission_content);
            // Only one dialog is shown. Priority: storage re-ask, storage settings, phone re-ask,
            // phone settings.
            if (arrayList.contains(Manifest.permission.READ_EXTERNAL_STORAGE) || arrayList.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                str = AppUiUtils.getAppText(R.string.permission_ext_storage_content);
                i2 = DIALOG_REQUEST;
            } else if (arrayList2.contains(Manifest.permission.READ_EXTERNAL_STORAGE)
                    || arrayList2.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                str = AppUiUtils.getAppText(R.string.permission_ext_storage_content);
                i2 = DIALOG_SETTINGS;
            } else if (arrayList.contains(Manifest.permission.READ_PHONE_STATE)) {
                str = AppUiUtils.getAppText(R.string.permission_content);
                i2 = DIALOG_REQUEST;
            } else if (arrayList2.contains(Manifest.permission.READ_PHONE_STATE)) {
                str = AppUiUtils.getAppText(R.string.permission_content);
                i2 = DIALOG_SETTINGS;
            }
            if (i2 == DIALOG_SETTINGS) {
                DialogUtil.showDeepLinkPermissionDialog(browserActivity, str, new PermissionGuideClickListener(this, browserActivity), new PermissionFinishListener(this));
            } else if (i2 == DIALOG_REQUEST) {
                DialogUtil.showDeepLinkGotItDialog(browserActivity, str, new PermissionRequestClickListener(this, arrayList), new PermissionExitListener(this));
            }
            // Startup continues here only when nothing is denied; otherwise it waits on the
            // dialog.
            if (arrayList2.size() == 0 && arrayList.size() == 0) {
                browserActivity.initStatusBarHeight();
            }
        }

    }

    /**
     * Opens the vendor permission screen for the fixed package name "com.xp.browser". If that
     * intent fails, it opens the standard app details page.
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
     * Tries two editor activities in turn, then falls back to the app details page.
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
                Intent intent2 = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent2.setClassName("com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent2.putExtra("extra_pkgname", context.getPackageName());
                context.startActivity(intent2);
            } catch (Exception unused2) {
                context.startActivity(buildAppDetailsIntent());
            }
        }
    }

    /**
     * Callback that ignores permission results.
     */
    public static class NoOpRequestResultListener implements ActivityCompat.OnRequestPermissionsResultCallback {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }
    }

    public static class NoOpPermissionResultListener implements ActivityCompat.OnRequestPermissionsResultCallback {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        }
    }

    void openHuaweiSettings(Context context) {
        try {
            Intent intent = new Intent();
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when the context is not an
            // Activity.
            intent.setFlags(268435456);
            intent.setComponent(new ComponentName("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(buildAppDetailsIntent());
        }
    }

    final Intent buildAppDetailsIntent() {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        // Taken on every API level from 9 up, so the legacy branch applies only below 9.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", PlatformUtils2.getPackageName2(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", PlatformUtils2.getPackageName2());
        }
        return intent;
    }

    public void requestPermissions(BrowserActivity browserActivity) {
        // At API 21 and below no runtime request is made, and startup continues at once.
        if (Build.VERSION.SDK_INT <= 21) {
            browserActivity.initStatusBarHeight();
            return;
        }
        boolean shouldRequestPhoneState = shouldRequestPhoneState(browserActivity);
        if (ContextCompat.checkSelfPermission(browserActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0
                && ContextCompat.checkSelfPermission(browserActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == 0
                && !shouldRequestPhoneState) {
            browserActivity.initStatusBarHeight();
        } else if (BrowserApplication.getInstance().hasDeepLinkUrl()) {
            ActivityCompat.requestPermissions(browserActivity, storagePermissions, requestCode);
        } else {
            ActivityCompat.requestPermissions(browserActivity, requiredPermissions, requestCode);
        }
    }

}
