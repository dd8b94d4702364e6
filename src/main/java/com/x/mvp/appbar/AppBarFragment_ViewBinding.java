/*
 * Binds and clears the three view fields of AppBarFragment. The constructor looks each one up by
 * id under the given root view and casts it, and unbind sets them back to null once.
 */
package com.x.mvp.appbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class AppBarFragment_ViewBinding implements Unbinder {
    private AppBarFragment target;

    @UiThread
    public AppBarFragment_ViewBinding(AppBarFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has another type, so the layout must
        // contain all three.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppBarFragment target = this.target;
        // A second unbind call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleView = null;
        target.ivBack = null;
    }
}
