/*
 * Manages the user's news channel list on top of ChannleRepository, through a single lazily
 * created instance. Channels are stored with a selected flag (1 for those the user shows, 0 for
 * the rest) and an order index, and reads sort by that index. When no selected channels are found,
 * the table is cleared and reseeded from two built-in lists, and the built-in selected list is
 * returned.
 */
package com.hp.news.sdk.db.manager;

import com.hp.news.sdk.NewsApplication;
import com.hp.news.sdk.db.DBConstants;
import com.hp.news.sdk.db.repository.ChannleRepository;
import com.hp.news.sdk.net.bean.ChannelItem;

import java.util.ArrayList;
import java.util.List;

public class ChannleManager implements IDBManager<ChannelItem> {

    private static ChannleManager mChannleManager;
    private ChannleRepository mChannleRepository;


    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static ChannleManager getInstance() {
        if (mChannleManager == null) {
            mChannleManager = new ChannleManager();
        }
        return mChannleManager;
    }

    /**
     * Holds twelve built-in selected channels; the list below holds seven unselected ones. The
     * items themselves are reused, so saving them rewrites their order and selected fields in
     * place.
     */
    private static ArrayList defaultUserChannels = new ArrayList();
    private static ArrayList defaultOtherChannels;

    static {
        defaultUserChannels.add(new ChannelItem(100, "推荐", 1, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(169476544, "游戏", 2, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(26325229, "财经", 3, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(1105405272, "军事", 4, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(1525483516, "科技", 5, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(923258246, "体育", 6, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(323644874, "汽车", 7, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(179223212, "娱乐", 8, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(1001932710, "国际", 9, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(242677432, "互联网", 10, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(586710362, "房产", 11, 1, 0, 1)); /* 新闻 */

        defaultUserChannels.add(new ChannelItem(1964289243, "图片", 12, 1, 0, 1)); /* 新闻 */

/*****************************/
        defaultOtherChannels = new ArrayList();

        defaultOtherChannels.add(new ChannelItem(1972619079, "旅游", 1, 0, 0, 1)); /* 新闻 */

        defaultOtherChannels.add(new ChannelItem(1213442674, "时尚", 2, 0, 0, 1)); /* 新闻 */

        defaultOtherChannels.add(new ChannelItem(472933935, "健康", 3, 0, 0, 1)); /* 新闻 */

        defaultOtherChannels.add(new ChannelItem(10000, "美食", 4, 0, 0, 1)); /* 新闻 */

        defaultOtherChannels.add(new ChannelItem(835729, "数码", 5, 0, 0, 1)); /* 新闻 */

        defaultOtherChannels.add(new ChannelItem(10008, "星座", 6, 0, 0, 1)); /* 新闻 */

        defaultOtherChannels.add(new ChannelItem(90003, "家居", 7, 0, 0, 1)); /* 新闻 */

    }

    private ChannleManager() {
        mChannleRepository = new ChannleRepository(NewsApplication.getInstance());

    }

    /**
     * Clears the table first, then stores the selected defaults with orders 0 to 11 and the others
     * with orders 0 to 6.
     */
    private void initDefaultChannel() {
        clean();
        saveUserChannel(defaultUserChannels);
        saveOtherChannel(defaultOtherChannels);
    }

    @Override
    public void clean() {
        mChannleRepository.deleteAllItem();
    }

    public void insertList(List<ChannelItem> list) {
        if (list == null) {
            return;
        }

        for (ChannelItem item : list) {
            insert(item);
        }
    }

    /**
     * Overwrites each item's order with its list index and marks it unselected, then inserts them
     * all; the caller's objects are changed.
     */
    public void saveOtherChannel(List<ChannelItem> otherList){
        for (int i = 0; i < otherList.size(); i++) {
            ChannelItem temp = otherList.get(i);
            temp.setOrder(i);
            temp.setSelected(0);
        }
        insertList(otherList);
    }

    /**
     * Works like saveOtherChannel but marks items selected; for example, a three-item list is
     * stored with orders 0, 1, 2 and selected 1.
     */
    public void saveUserChannel(List<ChannelItem> userList){
        for (int i = 0; i < userList.size(); i++) {
            ChannelItem temp = userList.get(i);
            temp.setOrder(i);
            temp.setSelected(1);
        }
        insertList(userList);
    }

    public List<ChannelItem> selectAll() {
        return mChannleRepository.selectAllItem();
    }

    public List<ChannelItem> selectByFilter(String filter){
        // Sorts by the order column ascending, so channels come back in the order they were saved.
        return mChannleRepository.query(DBConstants.TABLE_CHANNEL_LIST, null, filter, null, null, null, DBConstants.COLUMN_ORDER + DBConstants.ASC, null);
    }

    public List<ChannelItem> selectSelectedChannels(){
        // The filter string comes out as selected='1'.
        List<ChannelItem> list = selectByFilter(DBConstants.COLUMN_SELECTED + "=" + '\'' + 1 + '\'');
        // An empty result triggers reseeding. The default list object itself is returned, already
        // renumbered by initDefaultChannel before the caller sees it.
        if (list.size() == 0){
            list = defaultUserChannels;
            initDefaultChannel();
        }
        return list;
    }

    public List<ChannelItem> selectUnSelectedChannels(){
        return selectByFilter(DBConstants.COLUMN_SELECTED + "=" + '\'' + 0 + '\'');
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
