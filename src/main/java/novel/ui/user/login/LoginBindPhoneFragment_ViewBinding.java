/*
 * Wires the bind-phone layout to LoginBindPhoneFragment. The constructor looks up the four
 * required views, stores them in the fragment's fields and attaches click listeners to the
 * get-code and bind buttons; unbind reverses that. The two clickable views are kept here so unbind
 * can detach their listeners.
 */
package novel.ui.user.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class LoginBindPhoneFragment_ViewBinding implements Unbinder {
  private LoginBindPhoneFragment target;

  private View getSmsView;

  private View bindView;

  @UiThread
  public LoginBindPhoneFragment_ViewBinding(final LoginBindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the layout; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.getSms, "field 'getSms' and method 'onClick'");
    target.getSms = Utils.castView(view, R.id.getSms, "field 'getSms'", TextView.class);
    getSmsView = view;
    view.setOnClickListener(new BindPhoneClickListener(this, target));
    target.sms = Utils.findRequiredViewAsType(source, R.id.sms, "field 'sms'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'bind' and method 'onClick'");
    target.bind = Utils.castView(view, R.id.bind, "field 'bind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new BindPhoneBindClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginBindPhoneFragment target = this.target;
    // A second unbind throws, because target is cleared below on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.getSms = null;
    target.sms = null;
    target.phone = null;
    target.bind = null;

    getSmsView.setOnClickListener(null);
    getSmsView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
