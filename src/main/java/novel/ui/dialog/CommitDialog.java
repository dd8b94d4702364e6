/*
 * A reusable two-button dialog with a title and an optional message line, built once at
 * construction and re-shown with different messages. Default texts apply unless the four-argument
 * constructor or setTexts supplies others; createDialog writes only non-empty texts into the
 * inflated views. The Ok and Cancel buttons get click-listener objects that receive this dialog,
 * and the dialog exposes its listener to the package. showWithMessage updates the message and its
 * divider before showing.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

public class CommitDialog extends BaseDialog {

    private View contentView;

    private TextView messageView;

    TextView titleView;

    private String confirmText = "继续阅读";

    private String cancelText = "取消";

    private String titleText = "转码";

    private View lineView;

    public CommitDialog(Context context) {
        this.context = context;
        createDialog();
    }

    /**
     * Starts empty and no constructor sets it before createDialog, so the message view is hidden
     * at creation. Only showWithMessage changes it later.
     */
    String message = "";

    /**
     * Texts are stored before createDialog runs so the inflated title and buttons pick them up.
     * Empty or null arguments leave the layout's own text in place.
     */
    public CommitDialog(Context context, String cancel, String confirm, String title) {
        this.cancelText = cancel;
        this.confirmText = confirm;
        this.titleText = title;
        this.context = context;
        createDialog();
    }


    /**
     * Only the title is pushed to the live view. The stored confirm and cancel texts are read only
     * by createDialog, which has already run. The message view is hidden as well.
     */
    public void setTexts(String confirm, String cancel, String title) {
        this.confirmText = confirm;
        this.cancelText = cancel;
        this.titleText = title;
        if (titleView != null && !TextUtils.isEmpty(titleText))
            titleView.setText(titleText);
        if (messageView != null)
            messageView.setVisibility(View.GONE);
    }

    private void createDialog() {
        if (dialog != null) {
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.commit_dialog, null);
        messageView = contentView.findViewById(R.id.text);
        lineView = contentView.findViewById(R.id.line);
        // Message visibility follows whether message is empty. The divider line is not touched
        // here.
        if (!TextUtils.isEmpty(message)) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }
        TextView cannel = contentView.findViewById(R.id.cannel);
        cannel.setOnClickListener(new CancelClickListener(this));
        TextView ok = contentView.findViewById(R.id.ok);
        ok.setOnClickListener(new ConfirmClickListener(this));
        titleView = contentView.findViewById(R.id.title);
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            ok.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cannel.setText(cancelText);
        }
        dialog = new Dialog(context, R.style.quick_dialog);
        setupWindow();
        dialog.setContentView(contentView);
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does nothing while the dialog is already showing, so a new message never reaches a visible
     * dialog. An empty or null message hides both the message and its divider; anything else shows
     * both.
     */
    public void showWithMessage(String message) {
        if (dialog != null && !dialog.isShowing()) {
            if (messageView != null) {
                messageView.setText(message);
                if (TextUtils.isEmpty(message)) {
                    messageView.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                } else {
                    messageView.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                }
            }
            this.message = message;
            dialog.show();
        }
    }

    public void setListener(CommitDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so other classes in this package can reach it.
     */
    CommitDialogListener listener;

    public interface CommitDialogListener {
        boolean confirm();

        boolean onCancel();
    }

    @Override
    public void setupWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Centered and sized to its content in both directions.
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }
}
