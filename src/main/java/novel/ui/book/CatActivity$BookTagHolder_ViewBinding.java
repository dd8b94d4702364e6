/*
 * Fills the seven view fields of a CatActivity.BookTagHolder from one book row and later clears
 * them. The constructor looks each id up under the given row view and casts it, throwing if a view
 * is missing or of the wrong type; unbind releases the holder's references and may run only once.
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

public class CatActivity$BookTagHolder_ViewBinding
	implements Unbinder
{

	/**
	 * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
	 */
	private CatActivity.BookTagHolder target;

	@UiThread
	public CatActivity$BookTagHolder_ViewBinding(CatActivity.BookTagHolder target,
	                                             View source)
	{
		this.target = target;

		target.title = Utils.findRequiredViewAsType(
				source,
				R.id.title,
				"field 'title'",
				TextView.class);
		target.author = Utils.findRequiredViewAsType(
				source,
				R.id.author,
				"field 'author'",
				TextView.class);
		target.intro = Utils.findRequiredViewAsType(
				source,
				R.id.intro,
				"field 'intro'",
				TextView.class);
		target.wordCount = Utils.findRequiredViewAsType(
				source,
				R.id.wordCount,
				"field 'wordCount'",
				TextView.class);
		target.major = Utils.findRequiredViewAsType(
				source,
				R.id.major,
				"field 'major'",
				TextView.class);
		target.icon = Utils.findRequiredViewAsType(
				source,
				R.id.icon,
				"field 'icon'",
				ImageView.class);
		target.state = Utils.findRequiredViewAsType(
				source,
				R.id.state,
				"field 'state'",
				TextView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CatActivity.BookTagHolder target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the fields so the binding counts as released even though the local copy
		// is still used below.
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
