/*
 * Finds the mark image, title text and status text of a ChaptersActivity chapter row and stores
 * them in the holder, then releases them on unbind. Unlike the fragment's row, this row binds no
 * divider view. Every lookup is required, so a layout missing one of these ids fails during
 * binding. A second unbind throws.
 */
package novel.ui.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class ChaptersActivity$ChapterHolder_ViewBinding implements Unbinder {
    private ChaptersActivity.ChapterHolder holder;

    @UiThread
    public ChaptersActivity$ChapterHolder_ViewBinding(ChaptersActivity.ChapterHolder target, View source) {
        super();
        this.holder = target;
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChaptersActivity.ChapterHolder target = this.holder;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        target.mark = null;
        target.title = null;
        target.status = null;
    }
}
