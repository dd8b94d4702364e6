/*
 * Relays a click on the collect-sort checkbox to CatActivity.onClick; the debouncing base class
 * decides whether doClick runs, so rapid repeats are dropped.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CollectSortClickListener
		extends DebouncingOnClickListener
{
	final CatActivity_ViewBinding binding;
	final CatActivity activity;

	CollectSortClickListener(CatActivity_ViewBinding binding,
	                         CatActivity activity)
	{
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public void doClick(View v)
	{
		activity.onClick(v);
	}
}
