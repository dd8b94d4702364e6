/*
 * Fills LAppBarFragment's toolbar and title fields from the inflated root and nulls them again on
 * unbind. The fragment's setters check these fields for null to tell whether the views exist.
 */
package com.x.mvp.appbar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class LAppBarFragment_ViewBinding implements Unbinder {
  private LAppBarFragment fragment;

  @UiThread public LAppBarFragment_ViewBinding(LAppBarFragment fragment, View root) {
    this.fragment = fragment;
    // findRequiredViewAsType throws when an id is missing or has another view type, so the layout
    // must contain both views.
    fragment.toolbar = Utils.findRequiredViewAsType(root, R.id.toolbar_actionbar,
        "field 'toolbar'", Toolbar.class);
    fragment.titleView = Utils.findRequiredViewAsType(root, R.id.toolbar_title,
        "field 'titleView'", TextView.class);
  }

  @CallSuper @Override
  public void unbind() {
    LAppBarFragment fragment = this.fragment;
    // A second unbind throws, because the first one clears the fragment reference.
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.toolbar = null;
    fragment.titleView = null;
  }
}
