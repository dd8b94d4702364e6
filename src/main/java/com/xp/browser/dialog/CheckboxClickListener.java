/*
 * Toggles a geolocation dialog's checked flag when the checkbox text is tapped, then copies the
 * new value onto the checkbox widget.
 */
package com.xp.browser.dialog;

import android.view.View;

class CheckboxClickListener
        implements View.OnClickListener {

    final GeolocationDialog owner;

    CheckboxClickListener(GeolocationDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        owner.checked = !owner.checked;
        owner.checkBox.setChecked(owner.checked);
    }
}
