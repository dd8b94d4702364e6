/*
 * Static helpers that build, configure and show the app's dialogs. Each show method creates a
 * fresh dialog, stores it in a static field and shows it. The matching dismiss method closes
 * whatever that field last held, if it is still showing. Only showUpgradeDialog closes the
 * previous dialog of its kind first; the others just overwrite the reference.
 */
package com.news.sdk.dialog;

import android.content.Context;

import com.news.sdk.R;

public class DialogUtil {

    /**
     * The most recent dialog of each kind, kept so the dismiss methods can reach it from other
     * code.
     */
    private static TextViewDialog sUpgradeDialog;
    private static TextViewDialog sDownloadAdNativeDialog;
    private static AdapterDialog sFontSizeDialog;
    private static AdapterDialog sMobileImageDialog;
    private static TextViewDialog sCleanCacheDialog;

    public static void showCleanCachaDialog(Context context, LYDialogListener positiveListener){

        sCleanCacheDialog = new TextViewDialog(context);
        sCleanCacheDialog.setTitle(R.string.setting_clean_cache);
        sCleanCacheDialog.setMessage(R.string.setting_clean_cache_dialog_msg);

        sCleanCacheDialog.setNegativeButton(R.string.dialog_cancel,null);
        sCleanCacheDialog.setPositiveButton(R.string.dialog_confirm,
                                            positiveListener);
        sCleanCacheDialog.createDialog().show();

    }

    public static void showDownloadAdNativeDialog(Context context, LYDialogListener positiveListener){

        sDownloadAdNativeDialog = new TextViewDialog(context);
        sDownloadAdNativeDialog.setTitle(R.string.download_ad_native_title);
        sDownloadAdNativeDialog.setMessage(R.string.download_ad_native_dialog_msg);

        sDownloadAdNativeDialog.setNegativeButton(R.string.dialog_cancel,null);
        sDownloadAdNativeDialog.setPositiveButton(R.string.dialog_confirm,
                                                  positiveListener);

        sDownloadAdNativeDialog.createDialog().show();

    }


    public static void showSearchEngineDialog(Context context, LYDialogListener positiveListener){

        // The search-engine dialog is filled by MobileImageAdapter and kept in sMobileImageDialog,
        // which dismissSearchEngineDialog closes.
        sMobileImageDialog = new AdapterDialog(context);
        BaseDialogAdapter adapter = new MobileImageAdapter(context);
        // initListView has to run before show, because show calls changeTheme, which refreshes the
        // adapter.
        sMobileImageDialog.initListView(adapter);
        sMobileImageDialog.setTitle(R.string.setting_search_engine);
        sMobileImageDialog.setPositiveButton(R.string.dialog_confirm, positiveListener);
        sMobileImageDialog.initPosition(SettingUtil.getMobileImagePosition());
        sMobileImageDialog.createDialog().show();

    }

    public static void showFontSizeDialog(Context context, LYDialogListener positiveListener){

        sFontSizeDialog = new AdapterDialog(context);
        FontSizeAdapter adapter = new FontSizeAdapter(context);
        sFontSizeDialog.initListView(adapter);

        sFontSizeDialog.setTitle(R.string.setting_fontsize);
        sFontSizeDialog.setPositiveButton(R.string.dialog_confirm, positiveListener);
        // The adapter reads the checked row from SettingUtil.getFontSizePosition too, so confirm
        // reports the row shown as checked until the user taps another one.
        sFontSizeDialog.initPosition(SettingUtil.getFontSizePosition());
        sFontSizeDialog.createDialog().show();

    }

    public static void showUpgradeDialog(Context context, LYDialogListener listener, String updateTag) {
        // 如果已经有升级的时候，先关闭那个dialog
        dismissUpgradeDialog();
        // The previous upgrade dialog was closed just above, so at most one upgrade dialog from
        // here is showing at a time.
        sUpgradeDialog = new TextViewDialog(context);
        sUpgradeDialog.setTitle(R.string.upgrade_install_title);
        sUpgradeDialog.setMessageAlignLeft();
        sUpgradeDialog.setMessage(updateTag);

        sUpgradeDialog.setNegativeButton(R.string.dialog_cancel, null);
        sUpgradeDialog.setPositiveButton(R.string.upgrade_start_upgrade, listener);

        sUpgradeDialog.createDialog().show();
    }

    public static void dismissUpgradeDialog() {
        if (sUpgradeDialog != null && sUpgradeDialog.isShowing()) {
            sUpgradeDialog.dismiss();
        }
    }

    /**
     * Closes the ad download dialog held in sDownloadAdNativeDialog.
     */
    public static void dismissClearDataDialog() {
        if (sDownloadAdNativeDialog != null && sDownloadAdNativeDialog.isShowing()) {
            sDownloadAdNativeDialog.dismiss();
        }
    }

    public static void dismissFontSizeDialog() {
        if (sFontSizeDialog != null && sFontSizeDialog.isShowing()) {
            sFontSizeDialog.dismiss();
        }
    }

    public static void dismissSearchEngineDialog() {
        if (sMobileImageDialog != null && sMobileImageDialog.isShowing()) {
            sMobileImageDialog.dismiss();
        }
    }


}
