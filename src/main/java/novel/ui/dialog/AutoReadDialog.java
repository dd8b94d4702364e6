/*
 * Builds an auto-read level dialog from dialog_auto_read: a level label and plus, minor and cannel
 * buttons that all share one click listener. The constructor inflates the views and creates the
 * Dialog once. setLevel and setOnClickListener update those views later, and show(int, int) opens
 * the Dialog only while it is hidden.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

public class AutoReadDialog extends BaseDialog {

  /**
   * Level shown in the label. It is 0 until setLevel is called, because the constructor renders
   * the label before any caller can set a value.
   */
  int level;
  private View contentView;
  private TextView levelView;
  private TextView plusView;
  private TextView minorView;
  private TextView cancelView;
  private View.OnClickListener clickListener;

  public AutoReadDialog(Context context) {
    this.context = context;
    init();
  }

  private void init() {
    if (dialog != null) {
      return;
    }
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_auto_read, null);

    levelView = contentView.findViewById(R.id.level);
    plusView = contentView.findViewById(R.id.plus);
    minorView = contentView.findViewById(R.id.minor);
    cancelView = contentView.findViewById(R.id.cannel);

    levelView.setText(level + "");
    // clickListener is still null when init runs from the constructor, so the buttons have no
    // handler until setOnClickListener is called.
    plusView.setOnClickListener(clickListener);
    cancelView.setOnClickListener(clickListener);
    minorView.setOnClickListener(clickListener);
    dialog = new Dialog(context, R.style.style_dialog);
    // Runs only after the Dialog exists and before its content is set.
    configWindow();
    dialog.setContentView(contentView);
  }

  public void setLevel(int level) {
    this.level = level;
    if (levelView != null) {
      levelView.setText(level + "");
    }
  }

  public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
    dialog.setOnCancelListener(listener);
  }

  public void setOnClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
    plusView.setOnClickListener(listener);
    cancelView.setOnClickListener(listener);
    minorView.setOnClickListener(listener);
  }

  public void show(int x, int y) {
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }
}
