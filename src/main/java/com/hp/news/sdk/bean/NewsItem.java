/*
 * Holds one news entry as a serializable bean: display-type code, image URLs and count, title,
 * URL, source, provider, publish time, comment count, channel and news ids, and a read flag. The
 * int constants give the type codes and the bit-built position values that callers compare against
 * ntype. The fields mirror the news table columns named in DBConstants.
 */
package com.hp.news.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsItem implements Serializable {

    /**
     * Type codes run from 0 through 6 with no gaps, one per layout variant.
     */
    public static final int NEWS_TYPE_NO_PIC = 0;  //无图片
    public static final int NEWS_TYPE_PIC_ONE_BIG = 1;  //一张大图
    public static final int NEWS_TYPE_PIC_ONE_SMALL = 2;  //一张小图
    public static final int NEWS_TYPE_PIC_TWO = 3;  //两张图片
    public static final int NEWS_TYPE_PIC_THREE = 4;  //三张图片
    public static final int NEWS_TYPE_AD_BIG_PIC = 5; // 广告大图
    public static final int NEWS_TYPE_AD_SMALL_PIC = 6; // 广告小图

    // 位置类型
    public static final int NEWS_TYPE_NO_PIC_POSITION = 0;
    /**
     * Built from bits: 1 << 2 is 4. Adding 1 gives 5 for one small image, adding 1 << 1 gives 6
     * for two images, and setting all three low bits gives 7 for three images.
     */
    public static final int NEWS_TYPE_PIC_ONE_BIG_POSITION = 1 << 2;   //一张大图
    public static final int NEWS_TYPE_PIC_ONE_SMALL_POSITION = 1 << 2 | 1; //一张小图
    public static final int NEWS_TYPE_PIC_TWO_POSITION = 1 << 2 | 1 << 1;   //两张图片
    public static final int NEWS_TYPE_PIC_THREE_POSITION = 1 << 2 | 1 << 1 | 1;   //三张图片
    public static final int NEWS_TYPE_AD_BIG_PIC_POSITION = 30;   //广告大图
    public static final int NEWS_TYPE_AD_SMALL_PIC_POSITION = 31;   //广告小图

    /**
     * Equals the count of NEWS_TYPE_ codes, 0 to 6.
     */
    public final static int TYPE_COUNT = 7;
    public final static int RECOMMEND_CHANNEL = 1;

    /**
     * The isRead value that marks the item as read; isRead stays 0 until setRead is called.
     */
    public final static int IS_READED = 1;

    public static final String PROVIDER_QIDIAN = "qidian";
    public static final String PROVIDER_CHAMU等 = "chamu";
    public static final String PROVIDER_KAIJIA = "kaijia";
    private int isRead;

    /**
     * Starts as an empty list, so getImgs returns null only after setImgs has been given null.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    private int imgcount;
    private String url;
    private String title;
    private String source;

    private long ctime;
    private int comment;

    private int cid; // channel id
    private long nid; // news id
    private int ntype;

    private String provider;

    public int isRead() {
        return isRead;
    }

    public void setRead(int isRead) {
        this.isRead = isRead;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    /**
     * Exposes the cid field under the name channel, both here and in setChannel.
     */
    public int getChannel() {
        return cid;
    }

    public void setChannel(int channel) {
        this.cid = channel;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    /**
     * Returns the internal list itself, so callers that add or remove entries change this item.
     */
    public ArrayList<String> getImgs() {
        return imgs;
    }

    /**
     * Stores the given reference without copying; passing null replaces the default empty list.
     */
    public void setImgs(ArrayList<String> imgList) {
        this.imgs = imgList;
    }

    public int getImgcount() {
        return imgcount;
    }

    public void setImgcount(int imgCount) {
        this.imgcount = imgCount;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public int getNtype() {
        return ntype;
    }

    public void setNtype(int ntype) {
        this.ntype = ntype;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("NewsFeed{");
        sb.append("pubtime='ctime='").append(ctime).append('\'');
        sb.append(", nid='").append(nid).append('\'');
        sb.append(", channel=").append(cid).append('\'');
        sb.append(", ntype=").append(ntype).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", comment=").append(comment).append('\'');
        sb.append(", imgs=").append(imgs).append('\'');
        sb.append(", imgcount=").append(imgcount).append('\'');
        sb.append(", isRead=").append(isRead);
        sb.append('}');
        return sb.toString();
    }
}
