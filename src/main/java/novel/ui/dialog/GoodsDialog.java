/*
 * Presents one exchangeable goods item, showing its duration in days, its name and its price in
 * points, with cancel and exchange buttons. The view and window are built once in createDialog;
 * showGoods refreshes the three text views for a new item and shows the dialog. Both buttons
 * delegate to separate listener classes that consult GoodsDialogListener, whose boolean result
 * decides whether the dialog stays open. The exchange button passes along the item held in goods.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

import service.entity.user.GoodsList;

public class GoodsDialog extends BaseDialog {

    private View contentView;

    private TextView typeView;

    private TextView descView;

    private TextView priceView;

    public GoodsDialog(Context context) {
        this.context = context;
        createDialog();
    }

    /**
     * The item shown on screen and handed to confirm. The one-argument constructor leaves it null,
     * so the text views keep their layout defaults until showGoods.
     */
    GoodsList.Goods goods;

    public GoodsDialog(Context context, GoodsList.Goods goods) {
        this.goods = goods;
        this.context = context;
        createDialog();
    }

    private void createDialog() {
        if (dialog != null) {
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ex, null);
        typeView = contentView.findViewById(R.id.goodsType);
        descView = contentView.findViewById(R.id.dec);
        priceView = contentView.findViewById(R.id.price);
        if (goods != null) {
            // time is converted to whole days as seconds divided by 3600 then by 24, rounding
            // down, and anything under a day is shown as 1. For example, 100000 gives 1 day, and
            // 7200 gives 0, which becomes 1.
            int day = (int) (goods.time / 3600 / 24);
            if (day == 0) {
                day = 1;
            }
            typeView.setText(day + "");
            descView.setText(goods.goodsName);
            priceView.setText(goods.price + "积分");
        }
        contentView.findViewById(R.id.cannel).setOnClickListener(new GoodsCancelClickListener(this));
        TextView ok = contentView.findViewById(R.id.ex);
        ok.setOnClickListener(new GoodsExchangeClickListener(this));
        dialog = new Dialog(context, R.style.quick_dialog);
        setupWindow();
        dialog.setContentView(contentView);
    }

    /**
     * Ignored while the dialog is visible, so a different item cannot replace the one on screen.
     * goods must be non-null because goods.time is read directly.
     */
    public void showGoods(GoodsList.Goods goods) {
        if (dialog != null && !dialog.isShowing()) {
            this.goods = goods;
            if (typeView != null) {
                int day = (int) (goods.time / 3600 / 24);
                if (day == 0) {
                    day = 1;
                }
                typeView.setText(day + "");
                descView.setText(goods.goodsName);
                priceView.setText(goods.price + "积分");
            }
            dialog.show();
        }
    }

    public void setListener(GoodsDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so GoodsCancelClickListener and GoodsExchangeClickListener can call it.
     */
    GoodsDialogListener listener;

    public interface GoodsDialogListener {
        boolean confirm(GoodsList.Goods goods);

        boolean onCancel();
    }

    @Override
    public void setupWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
