/*
 * Asks whether a site may use location, and holds the requesting origin and the WebView permission
 * callback for that prompt. The prompt has a checkbox that starts ticked. initListeners creates
 * the permission confirm, checkbox-change and checkbox-text handlers, and each holds this dialog
 * so it can read and write the dialog's state.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.webkit.GeolocationPermissions;

/**
 * 地理位置弹出窗口 带请选择 ,并保留选中状态。
 */
public class GeolocationDialog extends CheckBoxDialog {

    /**
     * These belong to each dialog, so every prompt keeps its own origin and callback.
     */
    GeolocationPermissions.Callback callback;
    String origin;

    // 构造函数
    public GeolocationDialog(Context context,
                             String origin,
                             GeolocationPermissions.Callback callback) {
        super(context);
        this.origin = origin;
        this.callback = callback;
        this.checkBox.setChecked(true);
    }

    @Override
    public void initListeners() {
        buttonClickListener = new PermissionConfirmClickListener(this);
        checkChangeListener = new PermissionCheckedListener(this);
        checkBoxTextClickListener = new CheckboxClickListener(this);
    }

    @Override
    public void setMessageText(String message) {
        this.messageView.setText(message);
    }


}
