/*
 * Stores and pages read news items in the history table through one lazily created instance
 * wrapping NewsReadHistoryRepository.
 */
package com.news.sdk.db.manager;

import android.content.Context;

import com.news.sdk.BaseApplication;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.db.repository.NewsReadHistoryRepository;

import java.util.List;

public class NewsReadHistoryManager implements IDBManager<NewsItem>{
	private NewsReadHistoryRepository mNewsReadHistoryRepository = null;
	private static NewsReadHistoryManager mChannleManager = null;
	
	private NewsReadHistoryManager(Context context){
		mNewsReadHistoryRepository = new NewsReadHistoryRepository(context);
	}
	
	/**
	 * Creates the instance on first call, using the application object as context.
	 */
	public static NewsReadHistoryManager getInstance(){
		if (mChannleManager == null){
			mChannleManager = new NewsReadHistoryManager(BaseApplication.getInstance());
		}
		
		return mChannleManager;
	}

	@Override
	public void clean() {
		mNewsReadHistoryRepository.deleteAllItem();
	}

	public List<NewsItem> selectByFilter(int currentPage){
		// The order clause also carries the paging: five rows, newest first, after skipping
		// currentPage rows. Example: currentPage 10 returns rows 11 to 15, so the value counts
		// rows, not pages.
		List<NewsItem> channelItems = mNewsReadHistoryRepository.query("tb_news_history", null , null, null, null, null, "ctime DESC limit 5 offset " + currentPage, null);
        
		return channelItems;
	}
	
	@Override
	public int delete(NewsItem item) {
		return mNewsReadHistoryRepository.deleteItem(item);
	}

	@Override
	public long insert(NewsItem item) {
		return mNewsReadHistoryRepository.insertItem(item);
	}

	@Override
	public int update(NewsItem item) {
		return mNewsReadHistoryRepository.updateItem(item);
	}

}
