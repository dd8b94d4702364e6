/*
 * Binds the seven views of a MoreClassifyActivity.BookListHolder row by resource id and clears
 * them again on unbind. The constructor finds each view inside the row's source view and casts it
 * to the declared type, failing at once if an id is absent or the type does not match. unbind sets
 * the same seven fields back to null, so the holder no longer references the row's views.
 */
package novel.ui.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class MoreClassifyActivity$BookListHolder_ViewBinding implements Unbinder {
    private MoreClassifyActivity.BookListHolder target;

    @UiThread
    public MoreClassifyActivity$BookListHolder_ViewBinding(MoreClassifyActivity.BookListHolder target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
        target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
        target.wordCount = Utils.findRequiredViewAsType(source, R.id.wordCount, "field 'wordCount'", TextView.class);
        target.major = Utils.findRequiredViewAsType(source, R.id.major, "field 'major'", TextView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreClassifyActivity.BookListHolder target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.author = null;
        target.intro = null;
        target.wordCount = null;
        target.major = null;
        target.icon = null;
        target.state = null;
    }
}
