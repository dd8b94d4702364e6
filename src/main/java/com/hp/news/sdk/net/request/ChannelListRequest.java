/*
 * Fetches the channel list, parses it into ChannelItem objects and merges it into the local
 * channel table before the listener sees it. LYBaseRequest drives the flow: after parse it calls
 * updateDB, then updateCache, then saveTimeStamp, and only then is the list delivered. The first
 * successful fetch replaces the stored channels outright. Later fetches keep the local channels
 * that are still online, with their local order values, and append new ones numbered after the
 * highest stored order. UpdataCallback is told once updateDB has handled a non-empty list.
 */
package com.hp.news.sdk.net.request;

import com.android.volley.Response;
import com.hp.news.sdk.db.manager.ChannleManager;
import com.hp.news.sdk.net.bean.ChannelItem;
import com.hp.news.sdk.net.parser.ChannelJsonParserUtils;
import com.hp.news.sdk.utils.PreferanceUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class ChannelListRequest extends LYBaseRequest<List<ChannelItem>>{
    private Response.Listener<List<ChannelItem>> mListener;
    private UpdataCallback mUpdataCallback;

    public ChannelListRequest(RequestParams params, Response.Listener<List<ChannelItem>> listener, UpdataCallback callback) {
        // Errors go only to the shared default listener, which logs them, so the caller's listener
        // hears only of successes.
        super(Method.GET, params.getUrl(), mDefaultErrorListener);
        mListener = listener;
        mUpdataCallback = callback;
    }

    /**
     * Keeps the local items whose id also appears in the online list, in local order and with
     * their stored order values. For example, local [A, B] and online [B, C] give [B].
     */
    private ArrayList<ChannelItem> deleteOffLineChannel(List<ChannelItem> localList, List<ChannelItem> onLineList) {
        ArrayList<ChannelItem> tempList = new ArrayList<ChannelItem>();
        Iterator<ChannelItem> localListIterator = localList.iterator();

        while (localListIterator.hasNext()){
            ChannelItem channelItem = localListIterator.next();
            Iterator<ChannelItem> onlineIterator = onLineList.iterator();
            while (onlineIterator.hasNext()){
                ChannelItem onlineItem = onlineIterator.next();
                // one entry per matching online channel
                if (channelItem.getId() == onlineItem.getId()) {
                    tempList.add(channelItem);
                }
            }

        }
        return tempList;
    }

    /**
     * Starts at 1, so an empty list, or orders that are all at most 1, yield 1. For example,
     * orders 3, 7 and 2 give 7.
     */
    private int getMaxOrderId(List<ChannelItem> list) {
        int max = 1;
        Iterator<ChannelItem> localListItercator = list.iterator();

        while (localListItercator.hasNext()){
            ChannelItem item = localListItercator.next();
            if (item.getOrder() > max) {
                max = item.getOrder();
            }

        }
        return max;
    }

    @Override
    protected Response.Listener<List<ChannelItem>> getListener() {
        return mListener;
    }

    @Override
    public Priority getPriority() {
        return Priority.HIGH;
    }

    @Override
    protected void saveTimeStamp() {
        ChannelJsonParserUtils.getInstance().saveVersion();
    }

    @Override
    protected List<ChannelItem> parse(String response) {
        List<ChannelItem> list;
        try {
            // A JSONException leaves null, which LYBaseRequest turns into a ParseError instead of
            // a delivery.
            list = ChannelJsonParserUtils.getInstance().parseJson(response);
        } catch (JSONException e) {
            e.printStackTrace();
            list = null;
        }
        return list;
    }

    @Override
    protected void updateCache(List<ChannelItem> data) {
        super.updateCache(data);
    }

    @Override
    protected void updateDB(List<ChannelItem> data) {
        // Null or empty data leaves the table untouched and skips the callback.
        if (data == null || data.size() == 0){
            return;
        }
        // Read before any clean so the merge can use the existing rows and their order values.
        List<ChannelItem> localChannelList = ChannleManager.getInstance().selectAll();
        List<ChannelItem> resultList;
        // The flag defaults to true while it has never been stored, so the first run replaces the
        // table with the server list as sent, server order values included. It is then set to
        // false for good.
        if (PreferanceUtil.getBoolean("first_request_channellist",true)) {
            ChannleManager.getInstance().clean();
            ChannleManager.getInstance().insertList(data);
            PreferanceUtil.setBoolean("first_request_channellist", false);
        } else {
            resultList = deleteOffLineChannel(localChannelList, data);
            // New channels are numbered from the highest order in the whole local table, not only
            // in the kept rows. For example, local orders 1 to 5 with channel 5 dropped still
            // number new channels from 6.
            resultList = updateOnLineChannel(resultList,data, getMaxOrderId(localChannelList));
            if (resultList != null && resultList.size() > 0){
                ChannleManager.getInstance().clean();
                ChannleManager.getInstance().insertList(resultList);
            }

        }

        if (mUpdataCallback != null) {
            mUpdataCallback.updata();
        }
    }

    /**
     * If nothing local survived, the online list is appended as is, keeping the server's orders.
     * Otherwise each online id missing locally gets the order max+1, max+2 and so on in server
     * order and is appended. Example: kept [A], online [A, B, C], max 4 gives B=5, C=6 and result
     * [A, B, C]. The passed list and the new online items are modified in place.
     */
    private List<ChannelItem> updateOnLineChannel(List<ChannelItem> localOnLineList, List<ChannelItem> onLineList,
                                                  int maxOrderId) {
        ArrayList<ChannelItem> diffList = new ArrayList<ChannelItem>();
        if (localOnLineList.size() == 0) {
            localOnLineList.addAll(onLineList);
            return localOnLineList;
        }
        Iterator<ChannelItem> onLineListIterator = onLineList.iterator();
        while (onLineListIterator.hasNext()){
            ChannelItem onLineItem = onLineListIterator.next();
            boolean isHave = false;
            Iterator<ChannelItem> localItercator = localOnLineList.iterator();
            while (localItercator.hasNext()){
                ChannelItem localItem = localItercator.next();
                if (onLineItem.getId() == localItem.getId()) {
                    isHave = true;
                    break;
                }

            }

            if (!isHave) {
               onLineItem.setOrder(++maxOrderId);
               diffList.add(onLineItem);
            }
        }
        localOnLineList.addAll(diffList);
        return localOnLineList;
    }

    /**
     * Implemented by the caller to learn that updateDB has finished. It runs on the thread that
     * parses the response, not on the delivery thread.
     */
    public interface UpdataCallback {
        void updata();

    }
}
