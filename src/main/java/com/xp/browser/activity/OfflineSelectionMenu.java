/*
 * Action-mode menu for offline pages that enables items according to menuMode and sets their
 * titles from string resources.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import com.xp.browser.R;

public class OfflineSelectionMenu extends ActionModeCallback {

	public OfflineSelectionMenu(Activity activity) {

		super(activity);
	}

	@Override
	public void prepareMenu(Menu menu) {

		MenuItem deleteMenuItem = menu.findItem(R.id.offline_delete_offline);
		MenuItem editMenuItem = menu.findItem(R.id.offline_edit_offline);
		MenuItem openBackgroundMenuItem = menu.findItem(R.id.offline_open_url_background);
		// menuMode 0 disables all three items and 1 enables all. Any value above 1, such as 3,
		// leaves only delete enabled, and negative values change nothing.
		if (menuMode == 0) {

			deleteMenuItem.setEnabled(false);
			editMenuItem.setEnabled(false);
			openBackgroundMenuItem.setEnabled(false);
		} else if (menuMode == 1) {

			deleteMenuItem.setEnabled(true);
			editMenuItem.setEnabled(true);
			openBackgroundMenuItem.setEnabled(true);
		} else if (menuMode > 1) {
			deleteMenuItem.setEnabled(true);
			editMenuItem.setEnabled(false);
			openBackgroundMenuItem.setEnabled(false);
		}
	}

	@Override
	public void updateActions() {

		// With no menu yet there is nothing to retitle.
		if (menu == null) {

			return;
		}

		menu.findItem(R.id.offline_delete_offline).setTitle(R.string.popoup_menu_delete_offline);
		menu.findItem(R.id.offline_edit_offline).setTitle(R.string.popoup_menu_edit_offline);
		menu.findItem(R.id.offline_open_url_background).setTitle(R.string.menu_open_background_url);
	}

	@Override
	public int getMenuResource() {

		// prepareMenu expects this resource to contain the three item ids it looks up.
		return R.menu.offline_multi_sel;
	}
}
