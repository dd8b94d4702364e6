/*
 * Binds the views of one chapter row to a ChapterHolder's fields and clears them again. The
 * constructor looks up each id in the row view, and ButterKnife's required lookups throw if a view
 * is missing or has the wrong type. unbind sets all four fields to null and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package novel.ui.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class ChapterDownloadActivity$ChapterHolder_ViewBinding implements Unbinder {
  private ChapterDownloadActivity.ChapterHolder target;

  @UiThread
  public ChapterDownloadActivity$ChapterHolder_ViewBinding(ChapterDownloadActivity.ChapterHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.chk = Utils.findRequiredViewAsType(source, R.id.chk, "field 'chk'", CheckBox.class);
    target.item = Utils.findRequiredView(source, R.id.item, "field 'item'");
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterDownloadActivity.ChapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.chk = null;
    target.item = null;
    target.status = null;
  }
}
