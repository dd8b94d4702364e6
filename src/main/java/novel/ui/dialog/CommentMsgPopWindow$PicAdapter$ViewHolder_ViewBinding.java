/*
 * Binds ivPic, ivDelete and ivGif of a CommentMsgPopWindow picture row from the item view, and
 * sets them back to null on unbind. A missing view or wrong type throws in findRequiredViewAsType.
 * Because target is cleared first, a second unbind call throws IllegalStateException instead of
 * running again.
 */
package novel.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class CommentMsgPopWindow$PicAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CommentMsgPopWindow.PicAdapter.ViewHolder target;

  @UiThread
  public CommentMsgPopWindow$PicAdapter$ViewHolder_ViewBinding(CommentMsgPopWindow.PicAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.ivGif, "field 'ivGif'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMsgPopWindow.PicAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.ivDelete = null;
    target.ivGif = null;
  }
}
