/*
 * Binds the four views of a ChapterFragment chapter row into its holder's fields and later
 * releases them. The constructor looks up mark, title and status as typed views and driveLine as a
 * plain View. Each lookup is required, so a row layout missing one of these ids fails at bind
 * time. unbind nulls the fields and throws if it is called a second time.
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

public class ChapterFragment$ChapterHolder_ViewBinding implements Unbinder {
    private ChapterFragment.ChapterHolder holder;

    @UiThread
    public ChapterFragment$ChapterHolder_ViewBinding(ChapterFragment.ChapterHolder target, View source) {
        super();
        this.holder = target;
        target.mark = Utils.findRequiredViewAsType(source, R.id.mark, "field 'mark'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
        target.driveLine = Utils.findRequiredView(source, R.id.driveLine, "field \'driveLine\'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterFragment.ChapterHolder target = this.holder;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing holder before the fields is what makes a repeated unbind hit the
        // IllegalStateException above.
        this.holder = null;
        target.mark = null;
        target.title = null;
        target.status = null;
        target.driveLine = null;
    }
}
