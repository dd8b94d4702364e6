/*
 * Connects CatActivity's annotated fields to views in its window and routes the three sort and
 * category checkboxes to its onClick. The constructor looks up every view, failing fast when one
 * is missing, and installs a debouncing listener on each checkbox; unbind must be called once, and
 * reverses both steps.
 */
package novel.ui.book;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.x.mvp.R;

public class CatActivity_ViewBinding
	implements Unbinder
{

	private CatActivity target;

	/**
	 * The checkbox views are kept here, apart from the activity fields, so unbind can remove their
	 * listeners after the fields are nulled.
	 */
	private View hotSortView;

	private View allCatView;

	private View collectSortView;

	@UiThread
	public CatActivity_ViewBinding(CatActivity target)
	{
		// Without an explicit root, lookups search the whole window decor view, so they only work
		// once the activity's content view has been set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CatActivity_ViewBinding(final CatActivity target, View source)
	{
		this.target = target;

		View view;
		target.appbar = Utils.findRequiredViewAsType(
				source,
				R.id.appBar,
				"field 'appbar'",
				AppBarLayout.class);
		target.filterIcon
			= Utils.findRequiredView(source,
			                        R.id.filterIcon,
			                        "field 'filterIcon'");
		target.catLayout
			= Utils.findRequiredView(source,
			                        R.id.catLayout,
			                        "field 'catLayout'");
		target.catLst = Utils.findRequiredViewAsType(
				source,
				R.id.catLst,
				"field 'catLst'",
				RecyclerView.class);
		// Same view bound as a field and as a click source; the message names both so a missing id
		// reports both uses.
		view = Utils.findRequiredView(source,
		                              R.id.hotSort,
		                              "field 'hotSort' and method 'onClick'");
		target.hotSort = Utils.castView(view,
		                                R.id.hotSort,
		                                "field 'hotSort'",
		                                CheckBox.class
		);
		hotSortView = view;
		// Each listener holds both this binding and the activity; its doClick just calls
		// target.onClick.
		view.setOnClickListener(new HotSortClickListener(this, target));
		view = Utils.findRequiredView(source,
		                              R.id.allCat,
		                              "field 'allCat' and method 'onClick'");
		target.allCat = Utils.castView(view,
		                               R.id.allCat,
		                               "field 'allCat'",
		                               CheckBox.class
		);
		allCatView = view;
		view.setOnClickListener(new AllCatClickListener(this, target));
		view = Utils.findRequiredView(source,
		                              R.id.collectSort,
		                              "field 'collectSort' and method 'onClick'");
		target.collectSort = Utils.castView(view,
		                                    R.id.collectSort,
		                                    "field 'collectSort'",
		                                    CheckBox.class
		);
		collectSortView = view;
		view.setOnClickListener(new CollectSortClickListener(this, target));
		target.emptyView
			= Utils.findRequiredView(source,
			                         R.id.empty_view,
			                         "field 'emptyView'");
	}

	@Override
	@CallSuper
	public void unbind()
	{
		CatActivity target = this.target;
		if(target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Nulling target first makes any later unbind call throw instead of touching released
		// views.
		this.target = null;

		target.appbar = null;
		target.filterIcon = null;
		target.catLayout = null;
		target.catLst = null;
		target.hotSort = null;
		target.allCat = null;
		target.collectSort = null;
		target.emptyView = null;

		// Removing listeners drops the views' references to listeners that hold this binding and
		// the activity.
		hotSortView.setOnClickListener(null);
		hotSortView = null;
		allCatView.setOnClickListener(null);
		allCatView = null;
		collectSortView.setOnClickListener(null);
		collectSortView = null;
	}
}
