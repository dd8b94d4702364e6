/*
 * Centered dialog where the user types an invite code and then submits or closes it. The commit
 * button passes the trimmed input to InviteCodeListener.onCommit, and the close icon calls
 * onClose. Neither handler dismisses the dialog, so the listener is responsible for that. The view
 * is inflated once at construction, and show() displays it only when it is not already visible.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

public class InviteCodeDialog extends BaseDialog {

    private View contentView;

    /**
     * The inherited context field is left unassigned here; inflation and Dialog creation both use
     * this field instead.
     */
    private Context dialogContext;

    public InviteCodeDialog(Context context) {
        this.dialogContext = context;
        createDialog();
    }

    private void createDialog() {
        if (dialog != null) {
            return;
        }
        contentView = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_invite_code, null);
        EditText edit = contentView.findViewById(R.id.edt_input_num);
        ImageView close = contentView.findViewById(R.id.iv_close);
        TextView commit = contentView.findViewById(R.id.btn_commit_invite);
        // The EditText itself is handed over so its text is read at click time, not at build time.
        commit.setOnClickListener(new InviteCommitClickListener(this, edit));
        close.setOnClickListener(new InviteCloseClickListener(this));
        dialog = new Dialog(dialogContext, R.style.quick_dialog);
        setupWindow();
        dialog.setContentView(contentView);
    }

    @Override
    public void setupWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Centered and sized to its content in both directions.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setListener(InviteCodeListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private so InviteCommitClickListener and InviteCloseClickListener can call it.
     */
    InviteCodeListener listener;

    public interface InviteCodeListener {
        void onCommit(String code);

        void onClose();
    }
}
