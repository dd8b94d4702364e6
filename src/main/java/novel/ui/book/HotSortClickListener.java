/*
 * Relays a click on the hot-sort checkbox to CatActivity.onClick, which checks it, unchecks
 * collect sort and sets sort type 1.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HotSortClickListener
		extends DebouncingOnClickListener
{
	final CatActivity_ViewBinding binding;
	final CatActivity activity;

	HotSortClickListener(CatActivity_ViewBinding binding, CatActivity activity)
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
