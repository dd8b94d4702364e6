/*
 * Handles the goods dialog's cancel button. With no listener the dialog is dismissed; otherwise
 * onCancel decides, and a true result keeps the dialog open.
 */
package novel.ui.dialog;

import android.view.View;

class GoodsCancelClickListener implements View.OnClickListener {
    final GoodsDialog goodsDialog;

    GoodsCancelClickListener(GoodsDialog goodsDialog) {
        this.goodsDialog = goodsDialog;
    }

    @Override
    public void onClick(View view) {
        if (goodsDialog.listener != null) {
            if (!goodsDialog.listener.onCancel()) {
                goodsDialog.dialog.dismiss();
            }
        } else {
            goodsDialog.dialog.dismiss();
        }
    }
}
