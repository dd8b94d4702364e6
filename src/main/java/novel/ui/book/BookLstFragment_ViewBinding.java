/*
 * Attaches the fragment's empty placeholder and its recommendation RecyclerView with ButterKnife,
 * and clears both references in unbind. unbind works once; a second call throws because target is
 * already null.
 */
package novel.ui.book;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class BookLstFragment_ViewBinding implements Unbinder {
  private BookLstFragment target;

  @UiThread
  public BookLstFragment_ViewBinding(BookLstFragment target, View source) {
    this.target = target;

    // Looked up without a type, so the field accepts the ViewStub found at empty_view, which the
    // fragment later swaps for the inflated view.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.rvRecommendBook = Utils.findRequiredViewAsType(source, R.id.rvRecommendBook, "field 'rvRecommendBook'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookLstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.rvRecommendBook = null;
  }
}
