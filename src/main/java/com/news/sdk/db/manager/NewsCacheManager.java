/*
 * Keeps cached news items in the news list table through one lazily created instance wrapping
 * NewsCacheListRepository. Reads for a channel are ordered newest first by ctime, which
 * deleteBeyondNewsItem relies on to trim a channel down to its newest rows.
 */
package com.news.sdk.db.manager;

import android.content.Context;

import com.news.sdk.BaseApplication;
import com.hp.news.sdk.bean.NewsItem;
import com.news.sdk.db.repository.NewsCacheListRepository;

import java.util.Iterator;
import java.util.List;

public class NewsCacheManager implements IDBManager<NewsItem>{
	private NewsCacheListRepository mNewscachelistrepository = null;
	private static NewsCacheManager mChannleManager = null;

	private NewsCacheManager(Context context) {
		mNewscachelistrepository = new NewsCacheListRepository(context);
	}
	public static NewsCacheManager getInstance() {
		if (mChannleManager == null) {
			mChannleManager = new NewsCacheManager(BaseApplication.getInstance());
		}
		return mChannleManager;
	}

	@Override
	public void clean() {
		mNewscachelistrepository.deleteAllItem();
	}

	/**
	 * Only the first item's channel is trimmed. Example: 42 stored rows in that channel, newest
	 * first, gives subList(30, 42), so the 12 oldest are deleted one by one by nid.
	 */
	public void deleteBeyondNewsItem(List<NewsItem> items) {
		if (items == null || items.size() <= 0) {
			return;
		}
		NewsItem newsItem = items.get(0);
		List<NewsItem> oldNewsItems = selectByFilter(newsItem.getChannel());
		int count = oldNewsItems.size();
		// keep only the 30 newest cached items of the channel
		if (count > 30) {
			List<NewsItem> deleteItems = oldNewsItems.subList(30, count);
			for (NewsItem item : deleteItems) {
				delete(item);
			}
		}
	}
	public void deleteByChannelId(int channelId) {
		mNewscachelistrepository.deleteByChannelId(channelId);
	}
	public String getNewsChannelFilter(int channelId) {
		String filter = null;
		// Example: channelId 7 gives cid='7'; zero or a negative id gives null, which applies no
		// where clause and so selects rows of every channel.
		if (channelId > 0) {
			filter = "cid='" + channelId + "'";
		}
		return filter;
	}
	public void insertList(List<NewsItem> items) {
		if (items == null){
			return ;
		}
		Iterator <NewsItem> iterator = items.iterator();
		while (iterator.hasNext()){
			NewsItem channelItem = iterator.next();
			insert(channelItem);
		}
	}
	
	public List<NewsItem> selectAll(){
		return mNewscachelistrepository.selectAllItem();
	}
	
	public List<NewsItem> selectByFilter(int channelId){
		String filter = getNewsChannelFilter(channelId);
		// Newest first by ctime; the trimming in deleteBeyondNewsItem depends on this order.
		List<NewsItem> channelItems = mNewscachelistrepository.query("tb_news_list", null , filter, null, null, null, "ctime DESC", null);
        return channelItems;
	}
	
	@Override
	public int delete(NewsItem item) {
		return mNewscachelistrepository.deleteItem(item);
	}

	@Override
	public long insert(NewsItem item) {
		return mNewscachelistrepository.insertItem(item);
	}

	@Override
	public int update(NewsItem item) {
		return mNewscachelistrepository.updateItem(item);
	}

}
