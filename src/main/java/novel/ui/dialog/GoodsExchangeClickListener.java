/*
 * Handles the exchange button. With no listener the dialog closes; otherwise confirm receives the
 * current goods, and only a false result closes the dialog.
 */
package novel.ui.dialog;

import android.view.View;

class GoodsExchangeClickListener implements View.OnClickListener {
    final GoodsDialog goodsDialog;

    GoodsExchangeClickListener(GoodsDialog goodsDialog) {
        this.goodsDialog = goodsDialog;
    }

    @Override
    public void onClick(View view) {
        if (goodsDialog.listener != null) {
            if (!goodsDialog.listener.confirm(goodsDialog.goods)) {
                goodsDialog.dialog.dismiss();
            }
        } else {
            goodsDialog.dialog.dismiss();
        }
    }
}
