/*
 * Long-press handler for one grid cell. It reads the channel at its bound position and passes that
 * channel's URL to the adapter's openUrl, which shows the hotsite menu. Returning true consumes
 * the event.
 */
package com.xp.browser.view.adapter;

import android.view.View;

import com.xp.browser.model.data.NewsChannel;

class HotsiteLongClickListener implements View.OnLongClickListener {
	final WebSiteAdapter adapter;
	final int position;
	
	HotsiteLongClickListener(WebSiteAdapter adapter, int position){
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public boolean onLongClick(View v) {
		NewsChannel NewsChannel = (NewsChannel) adapter.getItem(position);
        String url = NewsChannel.getUrl();
        adapter.openUrl(url);
        return true;
	}
}
