/*
 * Shows a centred, wrap-content sign-in success dialog with a point label and an ok button handled
 * by SignDialogOkListener. The constructor builds the views and the Dialog once. showWithPoint
 * writes the point and opens the dialog, and an optional CancelCallback can keep it open when ok
 * is pressed.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

public class SignSuccessDialog extends BaseDialog {
    /**
     * Points last shown. It is 0 at construction, so init leaves the label's layout text in place.
     */
    int point;
    private TextView pointView;
    private TextView countView;
    private View contentView;
    CancelCallback cancelCallback;

    public SignSuccessDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        if (dialog != null) {
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout
                .dialog_sign_success, null);
        pointView = (TextView) contentView.findViewById(R.id.point);
        if (point != 0) {
            pointView.setText(point + "");
        }
      contentView.findViewById(R.id.ok).setOnClickListener(new SignDialogOkListener(this));
        dialog = new Dialog(context, R.style.sign_dialog);
        // Must follow the Dialog creation, because this class's configWindow reads
        // dialog.getWindow().
        configWindow();
        dialog.setContentView(contentView);
    }

    @Override
    public void configWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

    }

    public void showWithPoint(int point) {
        // When the dialog is already showing, the whole call is ignored and point is not updated.
        if (dialog != null && !dialog.isShowing()) {
            this.point = point;
            if (pointView != null) {
                pointView.setText(point + "");
            }
            dialog.show();
        }
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public interface CancelCallback {
        boolean onIntercept();

        /**
         * Return true to keep the dialog open after ok is pressed; this value is read by
         * SignDialogOkListener.
         */
        boolean onCancel();
    }

}
