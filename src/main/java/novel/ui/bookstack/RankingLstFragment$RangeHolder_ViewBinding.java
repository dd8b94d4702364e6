/*
 * Binds the views of one RangeHolder row: the constructor looks up the name CheckBox and the
 * viewRed ImageView in the row view, and unbind clears both fields again.
 */
package novel.ui.bookstack;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class RankingLstFragment$RangeHolder_ViewBinding implements Unbinder {
  private RankingLstFragment.RangeHolder target;

  @UiThread
  public RankingLstFragment$RangeHolder_ViewBinding(
      RankingLstFragment.RangeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so a row
    // layout without both ids fails when it is bound.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", CheckBox.class);
    target.viewRed = Utils.findRequiredViewAsType(source, R.id.viewRed, "field 'viewRed'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingLstFragment.RangeHolder target = this.target;
    // Once the first unbind has set target to null, a second call throws here, so each binding can
    // be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.viewRed = null;
  }
}
