/*
 * Finds the input field and the confirm view in a root view, stores them in the editor's fields,
 * and attaches a debounced click listener to the confirm view. unbind clears those fields and
 * removes that listener.
 */
package novel.ui.user.data;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class UpdateInfoActivity_ViewBinding implements Unbinder {
  private UpdateInfoActivity target;

  private View confirmView;

  @UiThread
  public UpdateInfoActivity_ViewBinding(UpdateInfoActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateInfoActivity_ViewBinding(final UpdateInfoActivity target, View source) {
    this.target = target;

    View view;
    target.etInputText = Utils.findRequiredViewAsType(source, R.id.etInputText, "field 'etInputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_update_user_nickname, "field 'tv_update_user_nickname' and method 'onClick'");
    target.tv_update_user_nickname = Utils.castView(view, R.id.tv_update_user_nickname, "field 'tv_update_user_nickname'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateInfoActivity target = this.target;
    // A repeat unbind throws, because the first call cleared target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etInputText = null;
    target.tv_update_user_nickname = null;

    // Removes the listener so the view no longer refers to the activity through it.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
