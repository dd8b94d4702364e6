/*
 * Retry button of the permission dialog. It re-requests exactly the permissions it was given,
 * which is the re-askable list from handlePermissionResult. The request goes to the Activity
 * hosting the clicked view under NecessaryPermissionChecker.requestCode, the only code
 * handlePermissionResult accepts.
 */
package com.xp.browser;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.xp.browser.dialog.DialogCallback;

import java.util.ArrayList;

class PermissionRequestClickListener extends DialogCallback {
    PermissionRequestClickListener(NecessaryPermissionChecker permissionChecker, ArrayList permissions) {
        this.owner = permissionChecker;
        this.permissions = permissions;
    }

    final NecessaryPermissionChecker owner;
    final ArrayList permissions;

    @Override
    public void onButtonClick(View view) {
        Activity activity = (Activity) view.getContext();
        ArrayList arrayList = this.permissions;
        // The raw list must hold only Strings, or copying it into a String array throws
        // ArrayStoreException.
        ActivityCompat.requestPermissions(activity, (String[]) arrayList.toArray(new String[arrayList.size()]), NecessaryPermissionChecker.requestCode);
    }
}
