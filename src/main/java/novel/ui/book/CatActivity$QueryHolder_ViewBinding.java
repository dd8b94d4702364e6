/*
 * Attaches the single checkbox of a tag filter row to CatActivity.QueryHolder.item and detaches it
 * again. The lookup throws if the row has no checkbox with that id; unbind throws on a second call
 * because target is already null.
 */
package novel.ui.book;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.x.mvp.R;

public class CatActivity$QueryHolder_ViewBinding
	implements Unbinder
{

	private CatActivity.QueryHolder target;

	@UiThread
	public CatActivity$QueryHolder_ViewBinding(CatActivity.QueryHolder target,
	                                           View source)
	{
		this.target = target;

		target.item = Utils.findRequiredViewAsType(
				source,
				R.id.item,
				"field 'item'",
				CheckBox.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CatActivity.QueryHolder target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.item = null;
	}
}
