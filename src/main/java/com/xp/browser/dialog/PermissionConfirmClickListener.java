/*
 * Turns the geolocation prompt's button presses into an allow or deny answer for the requesting
 * origin, optionally remembered, and then closes the dialog.
 */
package com.xp.browser.dialog;

import android.view.View;
import android.widget.Toast;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.utils.SettingsStore;

/**
 * Buttons of the geolocation prompt. Both report the choice through the dialog's own callback.
 */
class PermissionConfirmClickListener implements View.OnClickListener{
	
	
	final GeolocationDialog dialog;

	PermissionConfirmClickListener(GeolocationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.negative:
        	confirmPermission(false);
            break;
        case R.id.positive:
      
        	// The positive button also records that the user agreed to location access before the
        	// answer is reported.
        	SettingsStore.markAgreeLocation();
        	confirmPermission(true);
            break;
        default:
            break;
        }
		dialog.dialog.dismiss();
		
	}
	
	private void confirmPermission(boolean allow) {
        // The checkbox decides whether the choice is remembered; only remembered choices get a
        // toast.
        boolean remember = dialog.checkBox.isChecked();
        if (remember) {
            showResultToast(allow);
        }
        // Passes the origin, the allow flag and the remember flag; the dialog is then dismissed
        // here, and again in onClick.
        dialog.callback.invoke(dialog.origin,allow,remember);
        dialog.dismiss();
    }

    private void showResultToast(boolean allow){
        int resId = allow ? R.string.geolocation_permissions_prompt_toast_allowed
                : R.string.geolocation_permissions_prompt_toast_disallowed;
        Toast.makeText(BrowserApplication.getInstance(),resId,Toast.LENGTH_LONG).show();
    }

}
