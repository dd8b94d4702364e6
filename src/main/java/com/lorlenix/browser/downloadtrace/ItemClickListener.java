/*
 * Passes each list item click unchanged to the hub's onListItemClick, which decides what tapping
 * that row does.
 */
package com.lorlenix.browser.downloadtrace;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener
implements android.widget.AdapterView.OnItemClickListener {
	final FileViewInteractionHub interactionHub;
	ItemClickListener(FileViewInteractionHub hub)
	{
		interactionHub = hub;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		interactionHub.onListItemClick(parent, view, position, id);
	}
}
