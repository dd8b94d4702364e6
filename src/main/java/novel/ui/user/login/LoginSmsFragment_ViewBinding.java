/*
 * Binds LoginSmsFragment to its layout. Phone and sms are looked up and typed, while phoneEdit and
 * commit also get click listeners whose views are kept for unbind. unbind clears all four fragment
 * fields and detaches both listeners. It throws IllegalStateException if the bindings were already
 * cleared.
 */
package novel.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class LoginSmsFragment_ViewBinding implements Unbinder {
  private LoginSmsFragment target;

  private View phoneEditView;

  private View commitView;

  @UiThread
  public LoginSmsFragment_ViewBinding(final LoginSmsFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phoneEdit, "field 'phoneEdit' and method 'onClick'");
    // castView fails with this description if the view found under the id is not an ImageView.
    target.phoneEdit = Utils.castView(view, R.id.phoneEdit, "field 'phoneEdit'", ImageView.class);
    phoneEditView = view;
    view.setOnClickListener(new LoginSmsClickListener(this, target));
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new LoginSmsCommitClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSmsFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind hit the check above.
    this.target = null;

    target.phone = null;
    target.phoneEdit = null;
    target.sms = null;
    target.commit = null;

    phoneEditView.setOnClickListener(null);
    phoneEditView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
