/*
 * Process-wide hub that passes item events on to every registered OnlineAppTabCell. A selection
 * becomes notifyInsert on each cell, and an item action becomes notifyDelete with its delete type.
 * A reset reloads the hot sites once and gives the same list to every cell. Insert and reset also
 * ask the current FavoritesActivity, if one is set, to refresh its history. Cells add themselves
 * when they are built and remove themselves in onDestroy.
 */
package com.xp.browser.view;

import com.xp.browser.BrowserApplication;
import com.xp.browser.activity.FavoritesActivity;
import com.xp.browser.model.data.NewsCard;

import java.util.ArrayList;
import java.util.List;

public class OnlineAppManager implements ItemActionListener {
	private static OnlineAppManager instance;
	private List<OnlineAppTabCell> listeners = new ArrayList<OnlineAppTabCell>();
	private FavoritesActivity favoritesActivity;

	/**
	 * Created lazily on the first call. Later calls return the same instance.
	 */
	public static OnlineAppManager getInstance() {
		if (instance == null) {
			instance = new OnlineAppManager();
		}
		return instance;
	}

	public List<NewsCard> loadItems() {
		return HotSiteCache.getInstance().reloadHotSites(
				BrowserApplication.getInstance());
	}

	/**
	 * Backed by a plain list, so a cell added twice is also notified twice for each event.
	 */
	public void addListener(OnlineAppTabCell listener) {
		listeners.add(listener);
	}

	public void removeListener(OnlineAppTabCell listener) {
		listeners.remove(listener);
	}
	
	public void clearActivity() {
		this.favoritesActivity = null;
	}
	
	public void setActivity(FavoritesActivity favoritesActivity) {
		this.favoritesActivity = favoritesActivity;
	}
	
	/**
	 * Does nothing when no activity has been set or clearActivity has run.
	 */
	private void notifyFavoritesActivity(){
	    if(favoritesActivity==null){
        	return;
        }
	    favoritesActivity.sendRefreshHistory();

	}

	@Override
	public void onItemSelected(final NewsCard item) {
		for (OnlineAppTabCell listener : listeners) {
			listener.notifyInsert(item);
		}
		notifyFavoritesActivity(); 
	}

	@Override
	public void onItemAction(final NewsCard item, final int deleteType) {
		for (OnlineAppTabCell listener : listeners) {
			listener.notifyDelete(item, deleteType);
		}
	}

	@Override
	public void onReset() {
		List<NewsCard> list = loadItems();
		for (OnlineAppTabCell listener : listeners) {
			listener.notifyUpdate(list);
		}
		notifyFavoritesActivity();
	}
}
