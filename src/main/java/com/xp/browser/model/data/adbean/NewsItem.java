/*
 * Serializable news feed entry with times, images, provider, title, type, id, source, URL, comment
 * count, channel and read flag, plus int constants for its layout types. AdItem extends it to
 * attach an ad slot. Java serialization can write the whole object because every field is a
 * primitive, a String or an ArrayList of String.
 */
package com.xp.browser.model.data.adbean;

import java.io.Serializable;
import java.util.ArrayList;

public class NewsItem implements Serializable {

    /**
     * Read and written as getPtime and setPtime.
     */
    private long pubtime;

    private long ctime;

    /**
     * Starts as an empty list, but setImgs stores the given reference as is, so it can become
     * null; getImgs returns this same list, so edits through it change the item.
     */
    private ArrayList<String> imgs = new ArrayList<String>();

    private String provider;

    /**
     * Held separately from imgs; nothing here keeps it equal to imgs.size().
     */
    private int imgcount;

    private String title;
    private int ntype;
    private int nid;

    private String source;
    private String url;
    private int comment;
    /**
     * Read and written through getChannel and setChannel rather than a cid accessor.
     */
    private int cid;

    private boolean isRead;


    /**
     * Matches the seven type values 0 through 6 declared below.
     */
    public static final int TYPE_COUNT = 7;

    public static final int NEWS_TYPE_PIC_ONE_BIG = 1;
    public static final int NEWS_TYPE_PIC_ONE_SMALL = 2;
    public static final int NEWS_TYPE_PIC_TWO = 3;
    public static final int NEWS_TYPE_PIC_THREE = 4;
    public static final int NEWS_TYPE_NO_PIC = 0;
    public static final int NEWS_TYPE_AD_BIG_PIC = 5;
    public static final int NEWS_TYPE_AD_SMALL_PIC = 6;
    /**
     * Each position constant offsets its type: picture types add 3 (1 gives 4, 4 gives 7), no
     * picture stays 0, and ad types add 25 (5 gives 30, 6 gives 31), so the three ranges never
     * overlap.
     */
    public static final int NEWS_TYPE_PIC_ONE_BIG_POSITION = NEWS_TYPE_PIC_ONE_BIG + 3;
    public static final int NEWS_TYPE_PIC_ONE_SMALL_POSITION = NEWS_TYPE_PIC_ONE_SMALL + 3;
    public static final int NEWS_TYPE_PIC_TWO_POSITION = NEWS_TYPE_PIC_TWO + 3;
    public static final int NEWS_TYPE_PIC_THREE_POSITION = NEWS_TYPE_PIC_THREE + 3;
    public static final int NEWS_TYPE_NO_PIC_POSITION = NEWS_TYPE_NO_PIC;
    public static final int NEWS_TYPE_AD_BIG_PIC_POSITION = NEWS_TYPE_AD_BIG_PIC + 25;
    public static final int NEWS_TYPE_AD_SMALL_PIC_POSITION = NEWS_TYPE_AD_SMALL_PIC + 25;

    public static final String PROVIDER_KAIJIA = "kaijia";
    public static final String PROVIDER_QIDIAN = "qidian";
    public static final String PROVIDER_CHAMU等 = "chamu";

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getChannel() {
        return cid;
    }

    public int getComment() {
        return comment;
    }

    public void setChannel(int channel) {
        this.cid = channel;
    }

    public int getNid() {
        return nid;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public long getCtime() {
        return ctime;
    }

    public void setPtime(long ptime) {
        this.pubtime = ptime;
    }

    public long getPtime() {
        return pubtime;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setNtype(int type) {
        this.ntype = type;
    }

    public int getNtype() {
        return ntype;
    }

    public String getTitle() {
        return title;
    }

    public void setImgcount(int count) {
        this.imgcount = count;
    }

    public int getImgcount() {
        return imgcount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }


    @Override
    public String toString() {
        // Labels the text NewsFeed and leaves provider and source out.
        return "NewsFeed{" +
                "pubtime='" + pubtime + '\'' +
                "ctime='" + ctime + '\'' +
                ", nid='" + nid + '\'' +
                ", channel=" + cid + '\'' +
                ", ntype=" + ntype + '\'' +
                ", title='" + title + '\'' +
                ", url='" + url + '\'' +
                ", comment=" + comment + '\'' +
                ", imgs=" + imgs + '\'' +
                ", imgcount=" + imgcount + '\'' +
                ", isRead=" + isRead + '}';
    }

}
