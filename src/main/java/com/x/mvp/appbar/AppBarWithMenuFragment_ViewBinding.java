/*
 * Binds and clears the four view fields of AppBarWithMenuFragment. The constructor finds each one
 * by id under the source view and casts it, and unbind sets them back to null.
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

public class AppBarWithMenuFragment_ViewBinding implements Unbinder {
    private AppBarWithMenuFragment target;

    @UiThread
    public AppBarWithMenuFragment_ViewBinding(AppBarWithMenuFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has another type, so the layout must
        // contain all four.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'toolbar'", Toolbar.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'titleView'", TextView.class);
        target.titleMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'titleMenu'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppBarWithMenuFragment target = this.target;
        // Calling unbind twice throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields null again, the fragment's setters go back to storing values instead
        // of updating views.
        target.toolbar = null;
        target.titleView = null;
        target.titleMenu = null;
        target.ivBack = null;
    }
}
