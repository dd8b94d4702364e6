/*
 * Builds and shows the location permission dialog for a web origin, and keeps the most recent
 * dialog so dismiss can close it. show2 formats the message from the origin, adds the checkbox and
 * the share and don't-share buttons, attaches the shared DismissListener, shows the dialog and
 * registers it with DialogManager. The listener unregisters the dialog when it closes. Only one
 * dialog is tracked, so a second show2 call replaces the reference.
 */
package com.xp.browser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.GeolocationPermissions;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.utils.DialogManager;

/**
 * 系统地理位置提示框。
 */
public class GeolocationPrompt {

    private static GeolocationDialog currentDialog;
    private static final String SCHEME_SEPARATOR = ":";
    private static final String SCHEME_HTTP = "http";
    private static DialogInterface.OnDismissListener dismissListener;

    static {
        // One listener instance is shared by every dialog this class shows.
        dismissListener =  new DismissListener();
    }

    /**
     * Show dialog.
     *
     * @param context context
     * @param origin origin
     * @param callback callback
     */
    public static void show2(
            Context context,
            String origin,
            GeolocationPermissions.Callback callback) {
        currentDialog = new GeolocationDialog(context, origin, callback);

        String message = buildMessage(origin);
        currentDialog.setMessageText(message);
        currentDialog.showCheckBox(R.string.geolocation_permissions_prompt_remember);
        currentDialog.setNegativeAction(
                R.string.geolocation_permissions_prompt_dont_share,null);
        currentDialog.setPositiveAction(
                R.string.geolocation_permissions_prompt_share,null);
        currentDialog.setOnDismissListener(dismissListener);
        currentDialog.build().show();
        DialogManager.getInstance().addDialog(currentDialog);
    }


    private static void clearCurrent() {
        if (currentDialog != null) {
            currentDialog = null;
        }
        
    }

    /**
     * Dismiss dialog.
     */
    public static void dismiss() {
        Dialog dialog = currentDialog;
        // Dialogs that are not currently showing are left alone.
        if (dialog != null && dialog.isShowing()) {
            currentDialog.dismiss();
        }
        
    }

    private static String buildMessage(String origin) {
        // Any parse failure, such as a null scheme, is caught and leaves the origin unchanged.
        try {
            Uri uri = Uri.parse(origin);
            if (uri.getScheme().startsWith(SCHEME_HTTP)) {
                origin = origin.split(SCHEME_SEPARATOR, 2)[1].substring(2);
            }
        } catch (Exception e) {
        }

        final String message = String.format(
                BrowserApplication.getInstance().getResources()
                        .getString(R.string.geolocation_permissions_prompt_message),
                origin);

        return message;
    }
}
