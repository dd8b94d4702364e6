/*
 * Shows a download-choice dialog from dialog_download with all, fromNow and cannel buttons. All
 * three share one click listener, so the handler must tell them apart by view. The constructor
 * builds the views and the Dialog once, and show(int, int) opens it only while it is hidden.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

public class DownloadDialog extends BaseDialog {

  private View contentView;
  private TextView allView;
  private TextView fromNowView;
  private TextView cancelView;
  private View.OnClickListener clickListener;

  public DownloadDialog(Context context) {
    this.context = context;
    init();
  }

  private void init() {
    if (dialog != null) {
      return;
    }
    contentView = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
    allView = contentView.findViewById(R.id.all);
    fromNowView = contentView.findViewById(R.id.fromNow);
    cancelView = contentView.findViewById(R.id.cannel);

    // clickListener is still null during construction, so the buttons get a handler only when
    // setOnClickListener runs.
    allView.setOnClickListener(clickListener);
    cancelView.setOnClickListener(clickListener);
    fromNowView.setOnClickListener(clickListener);
    dialog = new Dialog(context, R.style.quick_dialog);
    configWindow();
    dialog.setContentView(contentView);
  }

  public void setOnClickListener(View.OnClickListener listener) {
    this.clickListener = listener;
    // allView is null only if init returned before inflating; even then the listener is still
    // stored.
    if (allView != null) {
      allView.setOnClickListener(listener);
      cancelView.setOnClickListener(listener);
      fromNowView.setOnClickListener(listener);
    }
  }

  public void show(int x, int y) {
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }
}
