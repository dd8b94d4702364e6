/*
 * Butter Knife-style binding for the list row holder. The constructor looks up the required dec
 * TextView in the row view and assigns it to the holder, and unbind clears that field and the
 * target. unbind may run only once; a second call finds no target and throws
 * IllegalStateException.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class LstDialog$TagsHolder_ViewBinding implements Unbinder {
    private LstDialog.TagsHolder target;

    @UiThread
    public LstDialog$TagsHolder_ViewBinding(LstDialog.TagsHolder target, View source) {
        this.target = target;
        target.dec = Utils.findRequiredViewAsType(source, R.id.dec, "field 'dec'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        LstDialog.TagsHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.dec = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
