/*
 * Stores search history entries in the search history table through one lazily created instance
 * wrapping NewsSearchHistoryRepository, and looks them up by a substring of their title, newest
 * insert time first.
 */
package com.news.sdk.db.manager;

import android.content.Context;
import android.text.TextUtils;

import com.news.sdk.BaseApplication;
import com.news.sdk.db.repository.NewsSearchHistoryRepository;
import com.news.sdk.net.bean.SearchHistoryBean;

import java.util.List;

public class NewsSearchHistoryManager implements IDBManager<SearchHistoryBean>{
	private NewsSearchHistoryRepository mNewssearchhistoryrepository = null;
	private static NewsSearchHistoryManager mChannleManager = null;

	private NewsSearchHistoryManager(Context context) {
		mNewssearchhistoryrepository = new NewsSearchHistoryRepository(context);
	}

	public static NewsSearchHistoryManager getInstance() {
		if (mChannleManager == null) {
			mChannleManager = new NewsSearchHistoryManager(BaseApplication.getInstance());
		}
		return mChannleManager;
	}
	
	@Override
	public void clean() {
		mNewssearchhistoryrepository.deleteAllItem();
	}
	
	/**
	 * A null or empty title gives a null filter, which matches every row. Example: it's becomes
	 * title LIKE '%it''s%', matching any title containing that text.
	 */
	public String getTitleFilter(String title) {
		String filter = null;
		if (!TextUtils.isEmpty(title)) {
			// quotes are doubled so the text stays inside the SQL string literal
			filter = "title LIKE '%" + title.replace("'", "''") + "%'";
		}
		return filter;
	}
	
	public List<SearchHistoryBean> selectAll(){
		// Passing null reaches the no-filter case of getTitleFilter, so every entry is returned.
		return selectByFilter(null);
	}
	
	public List<SearchHistoryBean> selectByFilter(String title){
		String filter = getTitleFilter(title);
		// The built clause is passed as the raw selection with no bound arguments, newest entries
		// first.
		List<SearchHistoryBean> channelItems = mNewssearchhistoryrepository.query("tb_search_history", null , filter, null, null, null, "insert_time DESC", null);
        return channelItems;
	}
	
	@Override
	public int delete(SearchHistoryBean item) {
		return mNewssearchhistoryrepository.deleteItem(item);
	}

	@Override
	public long insert(SearchHistoryBean item) {
		return mNewssearchhistoryrepository.insertItem(item);
	}

	@Override
	public int update(SearchHistoryBean item) {
		return mNewssearchhistoryrepository.updateItem(item);
	}

}
