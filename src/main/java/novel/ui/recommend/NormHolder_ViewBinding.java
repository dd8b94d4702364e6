/*
 * Connects a NormHolder's fields to views in its item layout. The constructor finds the book list,
 * the type name text and the more button by id, and fails if any is missing or has the wrong type.
 * unbind clears them so the holder no longer keeps those views.
 */
package novel.ui.recommend;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class NormHolder_ViewBinding implements Unbinder {
    private NormHolder target;

    @UiThread
    public NormHolder_ViewBinding(NormHolder target, View source) {
        this.target = target;
        target.booklst = Utils
                .findRequiredViewAsType(source, R.id.booklst, "field 'booklst'", RecyclerView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.book_recommend_typeName, "field 'name'", TextView.class);
        target.gotoMore = Utils.findRequiredView(source, R.id.goto_more, "field 'gotoMore'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NormHolder target = this.target;
        // A second unbind throws, because the first call already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.booklst = null;
            target.name = null;
            target.gotoMore = null;
        }
    }
}
