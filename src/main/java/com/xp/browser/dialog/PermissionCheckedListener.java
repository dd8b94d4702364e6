/*
 * Copies every change of the geolocation dialog's checkbox into its checked flag, so the flag
 * always follows the checkbox state.
 */
package com.xp.browser.dialog;

import android.widget.CompoundButton;

class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener{
	
	final GeolocationDialog dialog;

	PermissionCheckedListener(GeolocationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		dialog.checked = isChecked;
	}
	
}
