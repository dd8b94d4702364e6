/*
 * Handles taps in the "more" list, whose entries are activities found by the system query. It
 * dismisses that list and sends an explicit intent to the tapped activity.
 */
package com.xp.browser.extended.share;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.dialog.ListDialog;
import com.xp.browser.utils.DialogUtil;

class MoreSheetItemClickListener implements ListDialog.ListItemCallback {

    final ShareDialog dialog;

    MoreSheetItemClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes moreItems directly, since the list adapter shows that list in the same
        // order.
        ShareItem shareItem = dialog.moreItems.get(
                position);
        DialogUtil.dismissSafely(dialog.moreDialog);
        //系统分享
        ShareManager.getInstance(dialog.activity).startShareIntent(shareItem, dialog.shareContent);
    }
}
