/*
 * ButterKnife binding for UserFragment. The constructor finds each required view in the inflated
 * layout, assigns it to the fragment's fields, and attaches a separate listener class to each of
 * the six clickable views. unbind undoes this once: it nulls the fields, removes the listeners and
 * drops the view references. A second unbind throws.
 */
package novel.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  /**
   * These references are kept so that unbind can remove the listeners.
   */
  private View gotoLoginView;

  private View signView;

  private View readView;

  private View editView;

  private View inviteView;

  private View settingView;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has the
    // wrong type, so a layout mismatch fails at binding time.
    target.avater = Utils.findRequiredViewAsType(source, R.id.avater, "field 'avater'", ImageView.class);

    View view;
    // For views with both a field and a click handler, the view is looked up once, cast for the
    // field, and that same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.gotoLogin, "field 'gotoLogin' and method 'onClick'");
    target.gotoLogin = Utils.castView(view, R.id.gotoLogin, "field 'gotoLogin'", TextView.class);
    gotoLoginView = view;
    view.setOnClickListener(new UserGotoLoginClickListener(this, target));

    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_btn_sign, "field 'tv_btn_sign' and method 'onClick'");
    target.tv_btn_sign = Utils.castView(view, R.id.tv_btn_sign, "field 'tv_btn_sign'", TextView.class);
    signView = view;
    view.setOnClickListener(new UserSignClickListener(this, target));

    target.tv_sign_state = Utils.findRequiredViewAsType(source, R.id.tv_sign_state, "field 'tv_sign_state'", TextView.class);

    target.ll_channel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'll_channel'", RelativeLayout.class);

    target.tvReadTime = Utils.findRequiredViewAsType(source, R.id.tvReadTime, "field 'tvReadTime'", TextView.class);

    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tvRead, "field 'tvRead'", TextView.class);

    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);

    view = Utils.findRequiredView(source, R.id.tv_btn_read, "field 'tv_btn_read' and method 'onClick'");
    target.tv_btn_read = Utils.castView(view, R.id.tv_btn_read, "field 'tv_btn_read'", TextView.class);
    readView = view;
    view.setOnClickListener(new UserReadClickListener(this, target));

    target.rlLogined = Utils.findRequiredViewAsType(source, R.id.rlLogined, "field 'rlLogined'", RelativeLayout.class);

    target.rlNotLogin = Utils.findRequiredViewAsType(source, R.id.rlNotLogin, "field 'rlNotLogin'", RelativeLayout.class);

    // tvEdit, invite and setting have no fields; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(source, R.id.tvEdit, "method 'onClick'");
    editView = view;
    view.setOnClickListener(new UserEditClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.invite, "method 'onClick'");
    inviteView = view;
    view.setOnClickListener(new UserInviteClickListener(this, target));

    view = Utils.findRequiredView(source, R.id.setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new UserSettingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    // Clearing target first makes any later unbind fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields means the fragment no longer holds the views of a destroyed layout.
    target.avater = null;
    target.gotoLogin = null;
    target.points = null;
    target.tv_btn_sign = null;
    target.tv_sign_state = null;
    target.ll_channel = null;
    target.tvReadTime = null;
    target.tvRead = null;
    target.tvNickName = null;
    target.tv_btn_read = null;
    target.rlLogined = null;
    target.rlNotLogin = null;

    // The listeners hold the binding and the fragment, so removing them breaks the link from the
    // views back to the fragment.
    gotoLoginView.setOnClickListener(null);
    gotoLoginView = null;

    signView.setOnClickListener(null);
    signView = null;

    readView.setOnClickListener(null);
    readView = null;

    editView.setOnClickListener(null);
    editView = null;

    inviteView.setOnClickListener(null);
    inviteView = null;

    settingView.setOnClickListener(null);
    settingView = null;
  }
}
