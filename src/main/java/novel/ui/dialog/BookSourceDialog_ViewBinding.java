/*
 * Binds BookSourceDialog's listView and sends clicks on the left_space view to closeDialog, then
 * undoes both on unbind. Clicks go through DebouncingOnClickListener, which drops repeated clicks
 * that arrive in quick succession. leftSpaceView is kept so unbind can detach the listener, and a
 * second unbind throws IllegalStateException.
 */
package novel.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookSourceDialog_ViewBinding implements Unbinder {
  private BookSourceDialog target;

  private View leftSpaceView;

  @UiThread
  public BookSourceDialog_ViewBinding(final BookSourceDialog target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.left_space, "method 'closeDialog'");
    leftSpaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookSourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Detaching the listener drops the path from the view back to the dialog through the anonymous
    // click handler.
    leftSpaceView.setOnClickListener(null);
    leftSpaceView = null;
  }
}
