/*
 * Binds the chapter download activity's views to its fields and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it works only after the layout has
 * been set. Each required lookup throws if the id is missing or the view has the wrong type.
 * unbind sets all five fields to null, and a second call throws IllegalStateException.
 */
package novel.ui.download;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.x.mvp.R;

public class ChapterDownloadActivity_ViewBinding implements Unbinder {
  private ChapterDownloadActivity target;

  @UiThread
  public ChapterDownloadActivity_ViewBinding(ChapterDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChapterDownloadActivity_ViewBinding(ChapterDownloadActivity target, View source) {
    this.target = target;

    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScroller'", FastScroller.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.fastscrollView = Utils.findRequiredView(source, R.id.fastscrollView, "field 'fastscrollView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fastScroller = null;
    target.text = null;
    target.info = null;
    target.download = null;
    target.fastscrollView = null;
  }
}
