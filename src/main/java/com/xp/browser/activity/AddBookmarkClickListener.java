/*
 * Routes taps in the add-bookmark screen to AddBookmarkActivity by view id; unknown ids return
 * without effect.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

class AddBookmarkClickListener implements View.OnClickListener {
    final AddBookmarkActivity activity;

    AddBookmarkClickListener(AddBookmarkActivity addBookmarkActivity) {
        this.activity = addBookmarkActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bookmark:
                // Folder visibility is set from the selection state read before the toggle, so
                // tapping an unselected bookmark option shows the folder chooser as that option
                // becomes selected.
                activity.setFolderVisible(!view.isSelected());
                activity.toggleSelected(view);
                return;
            case R.id.add_desktop:
                activity.toggleSelected(view);
                return;
            case R.id.add_online_app:
                activity.toggleSelected(view);
                return;
            case R.id.drop:
                activity.cancel();
                return;
            case R.id.layout_chose_folder:
                activity.openFolderPicker();
                return;
            case R.id.save:
                activity.onSaveClicked();
                return;
            default:
                return;
        }
    }
}
