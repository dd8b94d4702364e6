/*
 * Forwards a click on the all-category checkbox to CatActivity.onClick, after the debouncing base
 * class has filtered rapid repeat clicks.
 */
package novel.ui.book;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AllCatClickListener
		extends DebouncingOnClickListener
{
	final CatActivity_ViewBinding binding;
	final CatActivity activity;

	AllCatClickListener(CatActivity_ViewBinding binding, CatActivity activity)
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
