/*
 * Shows an exit confirmation alert as soon as it is constructed, with a message built from the app
 * name, and forwards the two button presses to a listener. Because the constructor calls
 * showDialog immediately, setListener can only run after the alert is visible. The button handlers
 * read the listener field at click time, so it must be set before the first click.
 */
package novel.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.x.mvp.R;

public class ExitDialog {
    public ExitDialog(Context mContext) {
        showDialog(mContext);
    }


    public void showDialog(Context mContext) {
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .create();
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_layout, null);
        dialog.show();
        // The custom layout replaces the alert's content after show(), on a transparent window
        // background.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);
        // Touching outside does not close the alert; only the two buttons do.
        dialog.setCanceledOnTouchOutside(false);
        Button ok = view.findViewById(R.id.button1);
        Button cancel = view.findViewById(R.id.button2);
        TextView msg = view.findViewById(R.id.message);
        msg.setText("确认退出" + mContext.getString(R.string.app_name) + "吗?");
        ok.setOnClickListener(new ExitDialogOkClickListener(this, dialog));
        cancel.setOnClickListener(new ExitDialogCancelClickListener(this, dialog));
    }

    public void setListener(ExitDialogListener listener) {
        // A null argument is ignored, so any previously set listener is kept.
        if (listener != null)
            this.listener = listener;
    }

    public ExitDialogListener listener;

    public interface ExitDialogListener {
        void onConfirm();

        void onCancel();
    }
}
