/*
 * Reads fields of an ad item from the first creative of its ad space, after null and size checks
 * that fall back to an empty string, -1 or null. These fields are the native title, image and
 * description, the first event, and the impression, click and download tracking URLs. It also
 * sends tracking requests through NetInterfaceManager and records matching Statistics events. The
 * shared instance keeps a list of click tracking URLs already sent, so each click URL is requested
 * at most once per process. Show reports are deduplicated only through a list the caller passes
 * in.
 */
package com.news.sdk.utils;

import android.os.Handler;

import com.news.sdk.net.NetInterfaceManager;
import com.news.sdk.net.bean.adbean.AdItem;
import com.news.sdk.net.bean.adbean.Ad_native;
import com.news.sdk.net.bean.adbean.Adspace;
import com.news.sdk.net.bean.adbean.Creative;
import com.news.sdk.net.bean.adbean.Tracking;

import java.util.ArrayList;
import java.util.List;

public class AdUtil {

    /**
     * Created lazily on the first getInstance call and then reused, which also keeps mClickList
     * across calls.
     */
    private static AdUtil mInstance;
    public static final String SPLIT_STRING = "&";
    public static final String String_NULL = "";
    public static final String ACTTYPE_OLD = "acttype=";
    public static final String ACTTYPE_NEW = "acttype=1";
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    public static final String DESCRIPTION = "description";
    private Handler mHanlder = new Handler();
    /**
     * Click tracking URLs already requested; adClickTrackingRequest checks and grows it, and
     * nothing here clears it.
     */
    private List<String> mClickList = new ArrayList<>();

    private AdUtil() {}

    public static AdUtil getInstance() {
        if (mInstance == null) {
            mInstance = new AdUtil();
        }
        return mInstance;
    }

    private int getAdType(AdItem item) {
        if (item != null) {
            Adspace adspace = item.mAdspace;
            if (adspace != null) {
                return adspace.adformat;
            }
        }
        return -1;
    }

    /**
     * ntype 30 and 31 pick the news-list label in the statistics methods; -1 for a null item
     * matches neither.
     */
    private int getNewsListAdType(AdItem item) {
        if (item != null) {
            return item.getNtype();
        }
        return -1;
    }


    /**
     * The getters read only creative index 0; these checks guard each step of that path so they
     * can index without null or bounds errors.
     */
    private boolean isValidAdNative(AdItem item) {
        if (item != null && item.mAdspace != null) {
            ArrayList<Creative> creatives = item.mAdspace.mCreative;
            if (creatives != null && creatives.size() >= 1 && item.mAdspace.mCreative.get(0).mAd_native != null) {
                return true;
            }
        }
        return false;
    }

    private boolean isValidEvent(AdItem item) {
        if (item != null && item.mAdspace != null && item.mAdspace.mCreative != null &&
                item.mAdspace.mCreative.size() >= 1 && item.mAdspace.mCreative.get(0).mEvent != null &&
                        item.mAdspace.mCreative.get(0).mEvent.size() >= 1) {
            return true;
        }
        return false;
    }

    private boolean isValidEventValue(AdItem item) {
        if (item != null && item.mAdspace != null && item.mAdspace.mCreative != null &&
                item.mAdspace.mCreative.size() >= 1 && item.mAdspace.mCreative.get(0).mEvent != null &&
                item.mAdspace.mCreative.get(0).mEvent.size() >= 1 &&
                item.mAdspace.mCreative.get(0).mEvent.get(0).event_value != null) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the click check, an empty impression list passes here; adShowTrackingRequest tests
     * the size itself.
     */
    private boolean isValidImpression(AdItem item) {
        if (item != null && item.mAdspace != null && item.mAdspace.mCreative != null &&
                item.mAdspace.mCreative.size() >= 1 && item.mAdspace.mCreative.get(0).mImpression != null) {
            return true;
        }
        return false;
    }

    private boolean isValidClickTrackingUrl(AdItem item) {
        if (item != null && item.mAdspace != null && item.mAdspace.mCreative != null &&
                item.mAdspace.mCreative.size() >= 1 && item.mAdspace.mCreative.get(0).mClick != null &&
                item.mAdspace.mCreative.get(0).mClick.size() >= 1) {
            return true;
        }
        return false;
    }

    private boolean isValidDownloadTracking(AdItem item) {
        if (item != null && item.mAdspace != null && item.mAdspace.mCreative != null &&
                item.mAdspace.mCreative.size() >= 1 && item.mAdspace.mCreative.get(0).mTracking != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the required_value of the first native entry whose index_value is "title", or ""
     * when none matches or the check fails.
     */
    public String getTitle(AdItem item) {
        if (isValidAdNative(item)) {
            List<Ad_native> nativeList = item.mAdspace.mCreative.get(0).mAd_native;
            for (Ad_native adNative : nativeList) {
                if (TITLE.equals(adNative.index_value)) {
                    return adNative.required_value;
                }
            }
        }
        return String_NULL;
    }

    /**
     * Same lookup as getTitle with the "description" key.
     */
    public String getDescription(AdItem item) {
        if (isValidAdNative(item)) {
            List<Ad_native> nativeList = item.mAdspace.mCreative.get(0).mAd_native;
            for (Ad_native adNative : nativeList) {
                if (DESCRIPTION.equals(adNative.index_value)) {
                    return adNative.required_value;
                }
            }
        }
        return String_NULL;
    }

    /**
     * Same lookup as getTitle with the "image" key.
     */
    public String getImage(AdItem item) {
        if (isValidAdNative(item)) {
            List<Ad_native> nativeList = item.mAdspace.mCreative.get(0).mAd_native;
            for (Ad_native adNative : nativeList) {
                if (IMAGE.equals(adNative.index_value)) {
                    return adNative.required_value;
                }
            }
        }
        return String_NULL;
    }

    public int getEventKey(AdItem item) {
        if (isValidEvent(item)) {
            return item.mAdspace.mCreative.get(0).mEvent.get(0).event_key;
        }
        return -1;
    }

    /**
     * Checks only that an event exists, so a null event_value is returned as is, and null also
     * stands for a missing event.
     */
    public String getEventValue(AdItem item) {
        if (isValidEvent(item)) {
            return item.mAdspace.mCreative.get(0).mEvent.get(0).event_value;
        }
        return null;
    }

    /**
     * Rebuilds the first event's URL piece by piece on '&', replacing each piece that contains
     * "acttype=" with its text before that marker plus "acttype=1". "a=1&acttype=2&b=3" becomes
     * "a=1&acttype=1&b=3", and a piece "xacttype=5z" becomes "xacttype=1", losing what followed.
     * Returns "" without an event value.
     */
    public String replaceActtypeUrl(AdItem item) {
        StringBuilder sb = new StringBuilder();
        if (isValidEventValue(item)) {
            String url = item.mAdspace.mCreative.get(0).mEvent.get(0).event_value;
            // split drops trailing empty pieces, so "a=1&" comes back as "a=1".
            String[] acttypes = url.split(SPLIT_STRING);
            for (int i = 0; i < acttypes.length; i++) {
                String acttyStr = acttypes[i];
                if (acttyStr.contains(ACTTYPE_OLD)) {
                    sb.append(acttyStr.substring(0, acttyStr.indexOf(ACTTYPE_OLD)));
                    sb.append(ACTTYPE_NEW);
                } else {
                    sb.append(acttyStr);
                }
                if (i < acttypes.length - 1) {
                    sb.append(SPLIT_STRING);
                }
            }
        }
        return sb.toString();
    }

    public List<String> getShowTracking(AdItem item) {
        if (isValidImpression(item)) {
            return item.mAdspace.mCreative.get(0).mImpression;
        }
        return null;
    }

    public List<String> getClickTracking(AdItem item) {
        if (isValidClickTrackingUrl(item)) {
            return item.mAdspace.mCreative.get(0).mClick;
        }
        return null;
    }

    public List<Tracking> getDownloadTrackings(AdItem item) {
        if (isValidDownloadTracking(item)) {
            return item.mAdspace.mCreative.get(0).mTracking;
        }
        return null;
    }

    /**
     * Takes the first Tracking with key 1 and the first URL of its value list, putting clickId in
     * place of each %%CLICKID%%; "" when there is no list or no key-1 entry.
     */
    public String getTackkingDownloadStart(AdItem item, String clickId) {
        List<Tracking> trackings = getDownloadTrackings(item);
        if (trackings != null) {
            for (Tracking tracking : trackings) {
                if (tracking.tracking_key == 1) {
                    String unReplaceStr = tracking.tracking_value.get(0);
                    String replaceStr = unReplaceStr.replace("%%CLICKID%%",clickId);
                    return replaceStr;
                }
            }
        }
        return String_NULL;
    }

    /**
     * Same lookup as the download start, for tracking_key 2.
     */
    public String getTackkingDownloadEnd(AdItem item, String clickId) {
        List<Tracking> trackings = getDownloadTrackings(item);
        if (trackings != null) {
            for (Tracking tracking : trackings) {
                if (tracking.tracking_key == 2) {
                    String unReplaceStr = tracking.tracking_value.get(0);
                    String replaceStr = unReplaceStr.replace("%%CLICKID%%",clickId);
                    return replaceStr;
                }
            }
        }
        return String_NULL;
    }

    /**
     * Same lookup as the download start, for tracking_key 3.
     */
    public String getTackkingInstallApp(AdItem item, String clickId) {
        List<Tracking> trackings = getDownloadTrackings(item);
        if (trackings != null) {
            for (Tracking tracking : trackings) {
                if (tracking.tracking_key == 3) {
                    String unReplaceStr = tracking.tracking_value.get(0);
                    String replaceStr = unReplaceStr.replace("%%CLICKID%%",clickId);
                    return replaceStr;
                }
            }
        }
        return String_NULL;
    }

    /**
     * 第一次点击各个环节需要上报的link
     * */
    public void adClickTrackingRequest(AdItem item, int postion) {
        List<String> clickTackingList = getClickTracking(item);
        if (clickTackingList != null && clickTackingList.size() != 0) {
            for (int i = 0; i < clickTackingList.size(); i++) {
                String clickTackingUrl = clickTackingList.get(i);
                // The first URL already sent ends the call, skipping later URLs and the click
                // statistics, so a repeated click on the same ad reports nothing.
                if (mClickList.contains(clickTackingUrl)) {
                    return;
                }
                // Null entries are skipped without being recorded.
                if (clickTackingUrl != null) {
                    mClickList.add(clickTackingUrl);
                    NetInterfaceManager.getInstance().adNativeTrackingRequest(clickTackingUrl);
                }
            }
            // Counted once per call that gets through the whole URL list.
            statisticsAdClick(item, postion);
        }
    }

    /**
     * 有效曝光上报的link
     * */
    public void adShowTrackingRequest(AdItem item, List<String> showList, int postion) {
        // showList is the caller's record of impression URLs already sent; when it is null nothing
        // is deduplicated and each call sends every URL.
        List<String> showTrackingList = getShowTracking(item);
        if (showTrackingList != null && showTrackingList.size() > 0) {
            for (int i = 0; i < showTrackingList.size(); i++) {
                String showTackingUrl = showTrackingList.get(i);
                // As with clicks, the first URL already in showList ends the call, skipping later
                // URLs and the show statistics.
                if (showList != null && showList.size() > 0 && showList.contains(showTackingUrl)) {
                    return;
                }
                if (showTackingUrl != null) {
                    if (showList != null && !showList.contains(showTackingUrl)) {
                        showList.add(showTackingUrl);
                    }
                     NetInterfaceManager.getInstance().adNativeTrackingRequest(showTackingUrl);
                }
            }
            statisticsAdShow(item, postion);
        }
    }

    /**
     * Position 0 counts as the splash ad whatever the ntype; otherwise ntype 30 or 31 records the
     * news-list event labelled "0" or "1", and any other ntype records nothing. Position 3 with
     * ntype 31 sends ad_newslist_show with "1".
     */
    private void statisticsAdShow(AdItem item, int postion) {
        int ntype = getNewsListAdType(item);
        if ( postion == 0) {
            Statistics.onEvent("ad_splash_show");
        } else if (30 == ntype) {
            Statistics.onEvent("ad_newslist_show", "0");
        } else if (31 == ntype) {
            Statistics.onEvent("ad_newslist_show", "1");
        }
    }

    /**
     * Same position and ntype rules as statisticsAdShow, for click events.
     */
    private void statisticsAdClick(AdItem item, int postion) {
        int ntype = getNewsListAdType(item);
        if (postion == 0) {
            Statistics.onEvent("ad_splash_click");
        } else if (30 == ntype) {
            Statistics.onEvent("ad_newslist_click", "0");
        } else if (31 == ntype) {
            Statistics.onEvent("ad_newslist_click", "1");
        }
    }

    /**
     * Same splash and news-list split, for a started download.
     */
    public void statisticsAdDownloadStart(AdItem item, int postion) {
        int ntype = getNewsListAdType(item);
        if (postion == 0) {
            Statistics.onEvent("ad_splash_download_start");
        } else if (30 == ntype) {
            Statistics.onEvent("ad_newslist_download_start", "0");
        } else if (31 == ntype) {
            Statistics.onEvent("ad_newslist_download_start", "1");
        }
    }

    /**
     * Same split, for a finished download.
     */
    public void statisticsAdDownloadSucceed(AdItem item, int postion) {
        int ntype = getNewsListAdType(item);
        if ( postion == 0) {
            Statistics.onEvent("ad_splash_download_succeed");
        } else if (30 == ntype) {
            Statistics.onEvent("ad_newslist_download_succeed", "0");
        } else if (31 == ntype) {
            Statistics.onEvent("ad_newslist_download_succeed", "1");
        }
    }

}
