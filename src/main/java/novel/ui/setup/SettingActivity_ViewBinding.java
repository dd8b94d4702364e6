/*
 * ButterKnife binding for SettingActivity. The constructor finds each required view in source and
 * stores it in the matching activity field. Every clickable view is also kept here and gets a
 * debounced listener that ends in SettingActivity.checkVersion. unbind reverses both steps. A
 * missing id, or a view of the wrong type, makes findRequiredView or castView throw, so the layout
 * must hold every id listed here.
 */
package novel.ui.setup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;
import com.x.mvp.widget.switchbutton.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the activity
   * fields are cleared.
   */
  private View checkVersionView;

  private View clearCacheView;

  private View logoutView;

  private View mianzeshenmingView;

  private View yonghuxieyiView;

  /**
   * Only reference to the llPrivacy view, because the activity has no field for it.
   */
  private View privacyView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing id reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.checkVersion, "field 'checkVersion' and method 'checkVersion'");
    target.checkVersion = Utils.castView(view, R.id.checkVersion, "field 'checkVersion'", LinearLayout.class);
    checkVersionView = view;
    view.setOnClickListener(new CheckVersionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.clearCache, "field 'clearCache' and method 'checkVersion'");
    target.clearCache = Utils.castView(view, R.id.clearCache, "field 'clearCache'", LinearLayout.class);
    clearCacheView = view;
    view.setOnClickListener(new ClearCacheClickListener(this, target));
    // night, versionHint, cacheHint and ad get fields only; no click listener is attached to them
    // here.
    target.night = Utils.findRequiredViewAsType(source, R.id.night, "field 'night'", SwitchButton.class);
    target.versionHint = Utils.findRequiredViewAsType(source, R.id.versionHint, "field 'versionHint'", TextView.class);
    target.cacheHint = Utils.findRequiredViewAsType(source, R.id.cacheHint, "field 'cacheHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.logout, "field 'logout' and method 'checkVersion'");
    target.logout = Utils.castView(view, R.id.logout, "field 'logout'", TextView.class);
    logoutView = view;
    view.setOnClickListener(new LogoutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.mianzeshenming, "field 'mianzeshenming' and method 'checkVersion'");
    target.mianzeshenming = Utils.castView(view, R.id.mianzeshenming, "field 'mianzeshenming'", LinearLayout.class);
    mianzeshenmingView = view;
    view.setOnClickListener(new DisclaimerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'checkVersion'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", LinearLayout.class);
    yonghuxieyiView = view;
    view.setOnClickListener(new UserAgreementClickListener(this, target));
    target.ad = Utils.findRequiredViewAsType(source, R.id.ad, "field 'ad'", LinearLayout.class);
    // llPrivacy gets a click listener but no field, so only the method is named in its error text.
    view = Utils.findRequiredView(source, R.id.llPrivacy, "method 'checkVersion'");
    privacyView = view;
    view.setOnClickListener(new PrivacyClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so any later unbind throws
    // IllegalStateException instead of clearing twice.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkVersion = null;
    target.clearCache = null;
    target.night = null;
    target.versionHint = null;
    target.cacheHint = null;
    target.logout = null;
    target.mianzeshenming = null;
    target.yonghuxieyi = null;
    target.ad = null;

    // Removing each listener drops the view's references to this binding and to the activity.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;

    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    mianzeshenmingView.setOnClickListener(null);
    mianzeshenmingView = null;
    yonghuxieyiView.setOnClickListener(null);
    yonghuxieyiView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
