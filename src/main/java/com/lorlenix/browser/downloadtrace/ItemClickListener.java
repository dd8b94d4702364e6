package com.lorlenix.browser.downloadtrace;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards every list click unchanged to the hub, which decides what the click does.
 */
class ItemClickListener
implements android.widget.AdapterView.OnItemClickListener {
	final FileViewInteractionHub interactionHub;
	ItemClickListener(FileViewInteractionHub fileviewinteractionhub)
	{
		interactionHub = fileviewinteractionhub;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		interactionHub.onListItemClick(adapterview, view, i, l);
	}
}
