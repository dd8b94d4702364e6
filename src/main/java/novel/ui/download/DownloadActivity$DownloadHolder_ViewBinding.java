/*
 * Binds one download row's progress bar, title, status text and container to a DownloadHolder's
 * fields and clears them again. The constructor looks up each id in the row view and throws if a
 * view is missing or has the wrong type. unbind sets the four fields to null and drops the target,
 * so a second unbind throws IllegalStateException.
 */
package novel.ui.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

import novel.widget.PrecentTextView;

public class DownloadActivity$DownloadHolder_ViewBinding implements Unbinder {
  private DownloadActivity.DownloadHolder target;

  @UiThread
  public DownloadActivity$DownloadHolder_ViewBinding(DownloadActivity.DownloadHolder target, View source) {
    this.target = target;

    target.precentage = Utils.findRequiredViewAsType(source, R.id.precentage, "field 'precentage'", PrecentTextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.propress = Utils.findRequiredViewAsType(source, R.id.propress, "field 'propress'", TextView.class);
    target.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity.DownloadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.precentage = null;
    target.title = null;
    target.propress = null;
    target.ll_download = null;
  }
}
