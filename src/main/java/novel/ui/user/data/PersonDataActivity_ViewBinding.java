/*
 * Finds the profile screen's rows, avatar and text views in a root view, stores them in the
 * activity's fields, and attaches a debounced click listener to each of the three rows. The row
 * views are also kept here, so unbind can detach those listeners after it clears the activity's
 * fields. The one-argument constructor uses the window's decor view as the root.
 */
package novel.ui.user.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class PersonDataActivity_ViewBinding implements Unbinder {
  private PersonDataActivity target;

  private View rlChangeHeadView;

  private View rlNickNameView;

  private View rlSexView;

  @UiThread
  public PersonDataActivity_ViewBinding(PersonDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonDataActivity_ViewBinding(final PersonDataActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a missing id fails, and the given description names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.rlChangeHead, "field 'rlChangeHead' and method 'onClick'");
    target.rlChangeHead = Utils.castView(view, R.id.rlChangeHead, "field 'rlChangeHead'", RelativeLayout.class);
    // Kept only so that unbind can remove its listener.
    rlChangeHeadView = view;
    view.setOnClickListener(new ChangeHeadClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rlNickName, "field 'rlNickName' and method 'onClick'");
    target.rlNickName = Utils.castView(view, R.id.rlNickName, "field 'rlNickName'", RelativeLayout.class);
    rlNickNameView = view;
    view.setOnClickListener(new NickNameClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rlSex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rlSex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new SexClickListener(this, target));
    // Views without listeners are found and cast in one step.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHeadPerson, "field 'ivHead'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonDataActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rlChangeHead = null;
    target.rlNickName = null;
    target.rlSex = null;
    target.ivHead = null;
    target.tvNickName = null;
    target.tvPhoneNum = null;
    target.tvSex = null;

    // The listeners are detached so the row views stop referring to the activity through them.
    rlChangeHeadView.setOnClickListener(null);
    rlChangeHeadView = null;
    rlNickNameView.setOnClickListener(null);
    rlNickNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
  }
}
