/*
 * Handles taps on the built-in grid and dismisses it first. Copy copies the link, more opens the
 * resolved-activity list, and share hands the item to its platform share through the Activity's
 * ShareManager.
 */
package com.xp.browser.extended.share;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.dialog.GridDialog;
import com.xp.browser.utils.DialogUtil;

class SheetItemClickListener implements GridDialog.OnItemSelectListener {

    final ShareDialog dialog;

    SheetItemClickListener(ShareDialog shareDialog) {
        this.dialog = shareDialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes shareItems in the order addBuiltinItems added them.
        ShareItem shareItem = dialog.shareItems.get(
                position);
        DialogUtil.dismissSafely(dialog.sheetDialog);
        if (shareItem.getActionType() == AcitonType.COPY) {
            dialog.copyCurrentLink();
        } else if (shareItem.getActionType() == AcitonType.MORE) {
            dialog.showMoreSheet();
        } else if (shareItem.getActionType() == AcitonType.SHARE) {
            //三方分享
            ShareManager.getInstance(dialog.activity).shareToTarget(shareItem, dialog.shareContent);
        }
    }
}
