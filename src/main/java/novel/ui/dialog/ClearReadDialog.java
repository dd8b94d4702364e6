/*
 * Shows a centred confirmation dialog from clear_read_dialog with an optional title. Its cannel
 * button always dismisses, and its ok button's dismissal can be vetoed by a ConfirmListener. init
 * builds the views and the Dialog once, then configWindow sizes the window to 80% of the display
 * width.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

public class ClearReadDialog extends BaseDialog {

  private View contentView;
  private ConfirmListener listener;

  public ClearReadDialog(Context context) {
    this.context = context;
    init(null);
  }

  public ClearReadDialog(Context context, String title) {
    this.context = context;
    init(title);
  }

  private void init(String title) {
    if (dialog != null) {
      return;
    }
    contentView = LayoutInflater.from(context).inflate(R.layout.clear_read_dialog, null);
    TextView titleView = contentView.findViewById(R.id.title);
    // A null title leaves whatever text the layout defines.
    if (title != null) {
      titleView.setText(title);
    }
    TextView cannelView = contentView.findViewById(R.id.cannel);
    cannelView.setOnClickListener(view -> dialog.dismiss());
    TextView okView = contentView.findViewById(R.id.ok);
    okView.setOnClickListener(view -> {
      if (listener != null) {
        // When onIntercept returns true, the dialog stays open and the listener decides what
        // happens next. When it returns false, or when no listener is set, the dialog closes.
        if (!listener.onIntercept()) {
          dialog.dismiss();
        }
      } else {
        dialog.dismiss();
      }
    });
    dialog = new Dialog(context, R.style.quick_dialog);
    // Must follow the Dialog creation, because the overridden configWindow reads
    // dialog.getWindow().
    configWindow();
    dialog.setContentView(contentView);
  }

  public void setListener(ConfirmListener listener) {
    this.listener = listener;
  }

  @Override public void configWindow() {
    Window window = dialog.getWindow();
    window.setGravity(Gravity.CENTER);
    window.getDecorView().offsetLeftAndRight(0);
    window.getDecorView().offsetTopAndBottom(0);
    window.getDecorView().setPadding(0,0,0,0);

    Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    WindowManager.LayoutParams params = window.getAttributes();
    // On a 1080 px wide display this gives (int)(1080 * 0.8) = 864 px; the cast drops any
    // fraction.
    params.width = (int) (d.getWidth() * 0.8);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);
  }

  @Override public void show() {
    if (dialog != null && !dialog.isShowing()) {
      dialog.show();
    }
  }

  public interface ConfirmListener {
    boolean onIntercept();
  }
}
