/*
 * Fills TransAppBarFragment's toolbar and three slot layouts from the inflated root, and clears
 * them on unbind. initView relies on these fields when it hands them to AppBarConfig.apply, and
 * setNavigationIconRes checks the toolbar for null to tell whether the views are bound.
 */
package com.x.mvp.appbar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class TransAppBarFragment_ViewBinding implements Unbinder {
  private TransAppBarFragment fragment;

  /**
   * Each lookup throws when its id is missing or has another view type, so both the plain and the
   * centered layout must define all four ids.
   */
  @UiThread public TransAppBarFragment_ViewBinding(TransAppBarFragment fragment, View root) {
    this.fragment = fragment;
    fragment.toolbar = Utils.findRequiredViewAsType(root, R.id.toolbar_actionbar,
        "field 'toolbar'", Toolbar.class);
    fragment.centerSpace = Utils.findRequiredViewAsType(root, R.id.center_space,
        "field 'centerSpace'", LinearLayout.class);
    fragment.rightSpace = Utils.findRequiredViewAsType(root, R.id.right_space,
        "field 'rightSpace'", LinearLayout.class);
    fragment.leftSpace = Utils.findRequiredViewAsType(root, R.id.left_space,
        "field 'leftSpace'", LinearLayout.class);
  }

  @CallSuper @Override
  public void unbind() {
    TransAppBarFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // After this, getLeftSpace and getRightSpace return null until the views are bound again.
    fragment.toolbar = null;
    fragment.centerSpace = null;
    fragment.rightSpace = null;
    fragment.leftSpace = null;
  }
}
