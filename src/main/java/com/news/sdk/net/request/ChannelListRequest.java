/*
 * Fetches the channel list with a high-priority GET, parses it with ChannelJsonParserUtils and
 * merges it into the channel table. The first time, the server list replaces the table as-is.
 * After that, channels still online keep their stored order, and new online channels are appended
 * after the largest stored order. updateDB runs inside LYBaseRequest.parseNetworkResponse, before
 * saveTimeStamp and before the listener gets the list; the callback fires after the table is
 * rewritten.
 */
package com.news.sdk.net.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.news.sdk.db.manager.ChannleManager;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.news.sdk.net.parser.ChannelJsonParserUtils;
import com.news.sdk.utils.PreferanceUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ChannelListRequest extends LYBaseRequest<List<ChannelItem>> {

    private Response.Listener<List<ChannelItem>> mListener;
    private UpdataCallback mUpdataCallback;

    public ChannelListRequest(RequestParams params, Response.Listener<List<ChannelItem>> listener, UpdataCallback callback) {
        // Uses the shared default error listener, so failures are only logged and the caller gets
        // no error callback.
        super(Request.Method.GET, params.getUrl(), LYBaseRequest.mDefaultErrorListener);
        this.mListener = listener;
        this.mUpdataCallback = callback;
    }


    @Override
    protected Response.Listener<List<ChannelItem>> getListener() {
        return mListener;
    }

    @Override
    public Request.Priority getPriority() {
        return Request.Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        ChannelJsonParserUtils.getInstance().saveVersion();
    }

    @Override
    protected List<ChannelItem> parse(String response) {
        List<ChannelItem> newsItems = null;
        try {
            newsItems = ChannelJsonParserUtils.getInstance().parseJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newsItems;
    }

    @Override
    protected void updateCache(List<ChannelItem> channelItems) {
        super.updateCache(channelItems);
    }

    @Override
    protected void updateDB(List<ChannelItem> channelItems) {
        // An empty or null list leaves the table untouched and also skips the callback.
        if (channelItems == null || channelItems.size() == 0) {
            return;
        }
        //查询数据库中已有的频道
        List<ChannelItem> dataBaseChannel = ChannleManager.getInstance().selectAll();
        // The flag defaults to true, so the first non-empty response replaces the table with the
        // server's own orders; then the flag is cleared.
        if (PreferanceUtil.getBoolean("first_request_channellist", true)) {
            //清空表
            ChannleManager.getInstance().clean();
            //插入数据库
            ChannleManager.getInstance().insertList(channelItems);
            PreferanceUtil.setBoolean("first_request_channellist", false);
        } else {    //缓存有数据
            // Example: stored ids 1,2,3 with orders 1,2,5 and online ids 2,3,4. Channels 2 and 3
            // are kept. The max order is 5, taken from all stored rows including the dropped
            // channel 1, so channel 4 gets order 6.
            List<ChannelItem> offOnLineChannels = deleteOffLineChannel(dataBaseChannel, channelItems);
            int maxOrderId = getMaxOrderId(dataBaseChannel);
            List<ChannelItem> updateOnLineChannel = updateOnLineChannel(offOnLineChannels, channelItems, maxOrderId);
            if (updateOnLineChannel != null && updateOnLineChannel.size() > 0) {
                //清空表
                ChannleManager.getInstance().clean();
                //插入数据库
                ChannleManager.getInstance().insertList(updateOnLineChannel);
            }
        }
        if (null != mUpdataCallback) {
            mUpdataCallback.updata();
        }
    }

    /**
     * 从数据库中删除下线频道
     *
     * @param dataBaseChannel
     * @param channelItems
     * @return
     */
    private ArrayList<ChannelItem> deleteOffLineChannel(List<ChannelItem> dataBaseChannel, List<ChannelItem> channelItems) {
        //只保留仍在线上列表中的数据库频道
        ArrayList<ChannelItem> itemArrayList = new ArrayList<>();
        // Ids are compared as primitives. The result follows the stored order, and a stored item
        // is added once for each online item with the same id.
        for (ChannelItem dataBaseItem : dataBaseChannel) {
            for (ChannelItem onLineItem : channelItems) {
                if (dataBaseItem.getId() == onLineItem.getId()) {
                    itemArrayList.add(dataBaseItem);
                }
            }
        }
        return itemArrayList;
    }

    /**
     * 追加数据库中不存在的频道，新频道的order依次排在当前最大值之后
     *
     * @param dataBaseChannel
     * @param channelItems
     * @return
     */
    private List<ChannelItem> updateOnLineChannel(List<ChannelItem> dataBaseChannel, List<ChannelItem> channelItems, int maxOrderId) {

        ArrayList<ChannelItem> mArrayList = new ArrayList<>();
        // When no stored channel is still online, the online items are added with their server
        // orders and are not renumbered after maxOrderId. The list passed in is modified and
        // returned.
        if (dataBaseChannel.size() == 0) {
            dataBaseChannel.addAll(channelItems);
            return dataBaseChannel;
        }
        for (ChannelItem onLineItem : channelItems) {
            boolean isIntval = false;
            for (ChannelItem dataBaseItem : dataBaseChannel) {
                if (onLineItem.getId() == dataBaseItem.getId()) {
                    isIntval = true;
                    break;
                }
            }
            if (!isIntval) {
                // Pre-increment: with maxOrderId 5, the first new channel gets 6 and the next 7.
                // The online item objects themselves are changed.
                onLineItem.setOrder(++maxOrderId);
                mArrayList.add(onLineItem);
            }
        }
        dataBaseChannel.addAll(mArrayList);
        return dataBaseChannel;
    }

    /**
     * 获取数据库中现有数据的最大order
     *
     * @return
     */
    private int getMaxOrderId(List<ChannelItem> dataBaseChannel) {

        // Starts at 1. If the stored orders are empty or all at most 1, the first new channel gets
        // order 2.
        int maxOrderId = 1;
        for (ChannelItem channelItem : dataBaseChannel) {
            int order = channelItem.getOrder();
            if (order > maxOrderId) maxOrderId = order;
        }
        return maxOrderId;
    }

    /**
     * Called on the thread running parseNetworkResponse, not on the thread where the listener gets
     * the response.
     */
    public interface UpdataCallback {
        void updata();
    }
}
