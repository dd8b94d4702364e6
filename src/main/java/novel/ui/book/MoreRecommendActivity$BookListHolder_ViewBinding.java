/*
 * Binds the title, author, intro, word count, tag, cover and state views of a
 * MoreRecommendActivity.BookListHolder row by resource id, and releases them on unbind. Each
 * lookup requires the view to exist in the source row and to match the declared type, otherwise it
 * fails at once. unbind nulls all seven fields so the holder stops referencing the row's views.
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

public class MoreRecommendActivity$BookListHolder_ViewBinding implements Unbinder {
    private MoreRecommendActivity.BookListHolder target;

    @UiThread
    public MoreRecommendActivity$BookListHolder_ViewBinding(MoreRecommendActivity.BookListHolder target, View source) {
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
        MoreRecommendActivity.BookListHolder target = this.target;
        // Calling unbind twice throws, because the first call already set target to null.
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
