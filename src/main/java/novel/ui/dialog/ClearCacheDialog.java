/*
 * Builds a centered confirmation dialog that deletes one book's cache entry and then tells an
 * optional listener which book was cleared. The constructor stores the book name and builds the
 * view and window once; show() displays the dialog only when it is not already visible. Confirm
 * deletes the file at the cache path plus the book name, notifies the listener and dismisses.
 * Cancel only dismisses.
 */
package novel.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.x.mvp.R;
import com.x.mvp.widget.dateselectdialog.BaseDialog;

import java.io.File;
import java.io.IOException;

import novel.read.utils.BookCachePath;
import novel.utils.FileUtils;

public class ClearCacheDialog extends BaseDialog {

    private View contentView;

    public ClearCacheDialog(Context context, String bookName) {
        this.context = context;
        this.bookName = bookName;
        createDialog();
    }

    /**
     * Appended as-is to BookCachePath.BOOK_CACHE_PATH to form the path that Confirm deletes.
     */
    String bookName;

    private void createDialog() {
        // Keeps the view and Dialog from being built a second time once the dialog exists.
        if (dialog != null) {
            return;
        }
        contentView = LayoutInflater.from(context).inflate(R.layout.clear_read_dialog, null);
        TextView title = contentView.findViewById(R.id.title);
        title.setText("清除该书的缓存");
        TextView cannel = contentView.findViewById(R.id.cannel);
        cannel.setOnClickListener(listener -> dialog.dismiss());
        TextView ok = contentView.findViewById(R.id.ok);
        ok.setText("清除");

        ok.setOnClickListener(v -> {
            // A failed delete is only logged. The listener is still notified and the dialog still
            // dismissed, so callers cannot tell success from failure.
            try {
                FileUtils.deleteFile(new File(BookCachePath.BOOK_CACHE_PATH + bookName));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (listener != null) {
                // The boolean that onCacheCleared returns is not used here.
                listener.onCacheCleared(bookName);
            }
            dialog.dismiss();
        });
        dialog = new Dialog(context, R.style.quick_dialog);
        // setupWindow must run after the Dialog is created, because it reads dialog.getWindow().
        setupWindow();
        dialog.setContentView(contentView);
    }

    @Override
    public void setupWindow() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().offsetLeftAndRight(0);
        window.getDecorView().offsetTopAndBottom(0);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the default display width; for example, a 1080 px wide display gives an
        // 864 px dialog. Height follows the content.
        lp.width = (int) (d.getWidth() * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setListener(ClearCacheListener listener) {
        this.listener = listener;
    }

    private ClearCacheListener listener;

    public interface ClearCacheListener {
        boolean onCacheCleared(String bookName);
    }
}
