/*
 * Copies a checkbox's state into the dialog's checked field, which CheckboxDialogClickListener
 * passes to the button callbacks.
 */
package com.xp.browser.dialog;

import android.widget.CompoundButton;

class CheckboxCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckBoxDialog dialog;
    
    CheckboxCheckedListener(CheckBoxDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        dialog.checked = isChecked;
    }

}
