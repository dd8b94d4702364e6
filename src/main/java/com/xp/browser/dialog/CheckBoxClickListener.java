/*
 * Lets a tap on the checkbox label flip the dialog's checked flag and copy the new state onto the
 * checkbox itself.
 */
package com.xp.browser.dialog;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener{
	
	final CheckBoxDialog dialog;
	
	CheckBoxClickListener(CheckBoxDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
			dialog.checked = !dialog.checked;    		
			dialog.checkBox.setChecked(dialog.checked);
		
	}

}
