/*
 * Keeps the channel list in the channel table through one lazily created instance that owns a
 * ChannleRepository. Saving user channels first deletes every channel row and then writes the list
 * with selected set to 1. Saving other channels adds rows with selected set to 0 without clearing,
 * so user channels must be saved before other channels. Reads come back sorted by orderId, and
 * finding no selected rows causes the built-in defaults to be written.
 */
package com.news.sdk.db.manager;

import com.news.sdk.BaseApplication;
import com.news.sdk.db.repository.ChannleRepository;
import com.hp.news.sdk.net.bean.ChannelItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannleManager implements IDBManager<ChannelItem>{
	private ChannleRepository mChannleRepository = null;
	private static ChannleManager mChannleManager = null;
	
	/**
	 * Built-in selected channels written on first use; each item's order field is overwritten by
	 * its list index when saved.
	 */
	private static ArrayList defaultUserChannels = new ArrayList();
	static{
		defaultUserChannels.add(new ChannelItem( 0x62, "推荐", 1, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x72, "游戏", 2, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x6d, "科技", 3, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x80, "动漫", 4, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x6a, "体育", 5, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x6b, "娱乐", 6, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x69, "汽车", 7, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x4e28, "搞笑", 8, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x6f, "时尚", 9, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x68, "财经", 10, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x6c, "房产", 11, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x6e, "教育", 12, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x67, "军事", 13, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x88, "图片", 14, 1, 0, 1));
		defaultUserChannels.add(new ChannelItem( 0x8f, "生活", 15, 1, 0, 1));
	}
	private static ArrayList defaultOtherChannels = new ArrayList();
	static {
		defaultOtherChannels.add(new ChannelItem(0x64, "时事", 1, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x2711, "国际", 2, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e2b, "教育", 3, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e2d, "国内", 4, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e33, "电影", 5, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e37, "综艺", 6, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e39, "育儿", 7, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e3a, "舞蹈", 8, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e3c, "音乐", 9, 0, 0, 1));
		defaultOtherChannels.add(new ChannelItem(0x4e3d, "其他", 10, 0, 0, 1));
	}
	
	private ChannleManager(){
		mChannleRepository = new ChannleRepository(BaseApplication.getInstance());
	}
	
	/**
	 * Creates the shared instance on first call; its repository uses the application object as
	 * context.
	 */
	public static ChannleManager getInstance(){
		if (mChannleManager == null){
			mChannleManager = new ChannleManager();
		}
		
		return mChannleManager;
	}
	
	/**
	 * The order matters: saveUserChannel clears the whole table, so running it second would erase
	 * the other channels just written.
	 */
	private void initDefaultChannel(){
		saveUserChannel(defaultUserChannels);
		saveOtherChannel(defaultOtherChannels);
	}

	@Override
	public void clean() {
		mChannleRepository.deleteAllItem();
	}

	/**
	 * Null is ignored; each item goes through insert, which updates the row with the same id if
	 * one exists instead of adding another.
	 */
	public void insertList(List<ChannelItem> items) {
		if (items == null){
			return ;
		}
		Iterator <ChannelItem> iterator = items.iterator();
		
		while (iterator.hasNext()){
			ChannelItem channelItem = iterator.next();
			insert(channelItem);
		}
	}

	/**
	 * Rewrites each item in place, its order becoming its index (0, 1, 2 ...) and selected 0, then
	 * stores them without clearing the table; items must be non-null.
	 */
	public void saveOtherChannel(List<ChannelItem> items)
	{
		for (int i = 0; i < items.size(); i ++)
		{
			ChannelItem item = items.get(i);
			item.setOrder(i);
			item.setSelected(0);
		}
		insertList(items);
	}
	
	public void saveUserChannel(List<ChannelItem> items){
		synchronized (this){
			// Deletes every channel row, selected or not, so the other channels have to be saved
			// again after this call.
			ChannleManager.getInstance().clean();
			for (int index = 0; index < items.size(); index ++){
				ChannelItem channelItem =  items.get(index);
				channelItem.setOrder(index);
				channelItem.setSelected(1);
			}
			
			insertList(items);
		}
	}
	
	public List<ChannelItem> selectAll(){
		return mChannleRepository.selectAllItem();
	}
	
	public List<ChannelItem> selectByFilter(String filter){
		// The filter is used as the raw where clause with no bound arguments; rows come back
		// sorted by orderId ascending.
		List<ChannelItem> channelItems = mChannleRepository.query("tb_channel_list", null , filter, null, null, null, "orderId ASC", null);
        return channelItems;
	}
	
	public List<ChannelItem> selectSelectedChannels(){
		List<ChannelItem> userChannelItems = selectByFilter("selected='1'");
		// With no selected rows stored, the shared static default list itself is returned and both
		// default lists are written, so later calls read them from the table.
		if (userChannelItems.size() == 0){
			userChannelItems = defaultUserChannels;
			initDefaultChannel();
		}
		return userChannelItems;
	}
	
	public List<ChannelItem> selectUnSelectedChannels(){
		List<ChannelItem> otherChannelItems = selectByFilter("selected='0'");
		return otherChannelItems;
	}
	
	@Override
	public int delete(ChannelItem item) {
		return mChannleRepository.deleteItem(item);
	}

	@Override
	public long insert(ChannelItem item) {
		return mChannleRepository.insertItem(item);
	}

	@Override
	public int update(ChannelItem item) {
		return mChannleRepository.updateItem(item);
	}

}
