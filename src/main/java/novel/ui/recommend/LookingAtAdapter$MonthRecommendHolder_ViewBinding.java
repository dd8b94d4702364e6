/*
 * Attaches a LookingAtAdapter.MonthRecommendHolder to its book row. The title, author, intro, word
 * count, category, cover icon and status views are each found by id under source, cast to their
 * declared types and stored in the holder. unbind sets all seven fields and the target to null. It
 * throws IllegalStateException if it is called again after that.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class LookingAtAdapter$MonthRecommendHolder_ViewBinding implements Unbinder {
  private LookingAtAdapter.MonthRecommendHolder target;

  @UiThread
  public LookingAtAdapter$MonthRecommendHolder_ViewBinding(LookingAtAdapter.MonthRecommendHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming its field, when the id is missing from the row layout, so a
    // renamed id fails at binding rather than later in bind.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
    target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookingAtAdapter.MonthRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.author = null;
    target.intro = null;
    target.wordCount = null;
    target.major = null;
    target.icon = null;
    target.state = null;
  }
}
