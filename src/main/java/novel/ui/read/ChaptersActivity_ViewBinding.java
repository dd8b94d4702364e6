/*
 * Binds ChaptersActivity's fast scroller, title tip and scroller container to views under a root,
 * and releases them again. The one-argument constructor uses the window's decor view as that root,
 * so the content view must already be set. The two-argument constructor performs the required,
 * typed lookups and fails on a missing id. unbind nulls the three fields and throws if the binding
 * was already cleared.
 */
package novel.ui.read;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.futuremind.recyclerviewfastscroll.FastScroller;
import com.x.mvp.R;

public class ChaptersActivity_ViewBinding implements Unbinder {
    private ChaptersActivity target;

    @UiThread
    public ChaptersActivity_ViewBinding(ChaptersActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        ChaptersActivity activity = this.target;
        if(activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first turns any second unbind into the exception above.
        this.target = null;
        activity.fastScroller = null;
        activity.text = null;
        activity.fastscrollView = null;
    }


    @UiThread
    public ChaptersActivity_ViewBinding(ChaptersActivity activity, View source) {
        super();
        this.target = activity;
        activity.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScroller'", FastScroller.class);
        activity.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        activity.fastscrollView = Utils.findRequiredView(source, R.id.fastscrollView, "field 'fastscrollView'");
    }
}
