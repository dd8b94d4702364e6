/*
 * Binds LoginFragment to its layout. Phone, clear, next and wxLogin are stored in the fragment,
 * while qqLogin and the terms link get only listeners because the fragment has no fields for them.
 * Every clickable view is kept in a field so unbind can detach its listener, and unbind throws if
 * called twice.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  private View clearView;

  private View nextView;

  private View wxLoginView;

  private View qqLoginView;

  private View agreeView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'onClick'");
    // No cast is needed because the fragment's clear field is a plain View.
    target.clear = view;
    clearView = view;
    // The clear, next, wxLogin and qqLogin listeners all call the same onClick, which switches on
    // the view id; the agree listener calls gotoAgree.
    view.setOnClickListener(new ClearClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new NextClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.wxLogin, "field 'wxLogin' and method 'onClick'");
    target.wxLogin = Utils.castView(view, R.id.wxLogin, "field 'wxLogin'", TextView.class);
    wxLoginView = view;
    view.setOnClickListener(new WxLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.qqLogin, "method 'onClick'");
    qqLoginView = view;
    view.setOnClickListener(new QqLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gotoAgree, "method 'gotoAgree'");
    agreeView = view;
    view.setOnClickListener(new AgreeClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.phone = null;
    target.clear = null;
    target.next = null;
    target.wxLogin = null;

    // Each listener is removed so the views no longer call into the fragment after unbind.
    clearView.setOnClickListener(null);
    clearView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    qqLoginView.setOnClickListener(null);
    qqLoginView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
