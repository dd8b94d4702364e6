/*
 * Connects ChapterFragment's fast scroller, title tip, scroller container and root layout to views
 * found under a given root, and disconnects them again. Each lookup is required and typed where
 * the field needs a type, so a missing id fails at bind time. unbind nulls the fields, which the
 * fragment's hideFastScroll and showPageTip check for. unbind throws if the binding was already
 * cleared.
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

public class ChapterFragment_ViewBinding implements Unbinder {
    private ChapterFragment target;

    @UiThread
    public ChapterFragment_ViewBinding(ChapterFragment fragment, View source) {
        super();
        this.target = fragment;
        fragment.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScroller'", FastScroller.class);
        fragment.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        fragment.fastscrollView = Utils.findRequiredView(source, R.id.fastscrollView, "field 'fastscrollView'");
        fragment.mainLayout = Utils.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterFragment fragment = this.target;
        if(fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping target first makes any later unbind call fail fast.
        this.target = null;
        fragment.fastScroller = null;
        fragment.text = null;
        fragment.fastscrollView = null;
        fragment.mainLayout = null;
    }
}
