/*
 * Download record holding a title, URL, local path, progress, save time, id, size string, optional
 * favicon and a JSON object of extra key-value data. The extra object is created lazily:
 * getExtraInfo and putExtra both make an empty JSONObject when none is set, so getExtraInfo never
 * returns null to callers.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadItem {

    private Bitmap favicon;

    private String title;
    private String url;
    private String fileSize;
    private JSONObject extraInfo;
    private int progress;
    private String localPath;
    private long saveTime;
    private int id;

    public void setFileSize(String aFileSize) {
		this.fileSize = aFileSize;
	}

	public String getFileSize() {
        return fileSize;
    }
	
    public void setTitle(String aTitle) {
		this.title = aTitle;
	}

	public int getId() {
    	return id;
    }

	public String getLocalPath(){
		return localPath;
	}

	public int getProgress(){
		return progress;
	}

	public long getSaveTime(){
		return saveTime;
	}

	public String getTitle(){
		return title;
	}

	public String getUrl(){
		return url;
	}
	
	/**
	 * Calls getExtraInfo, so printing an item that has no extras attaches an empty JSONObject to
	 * it as a side effect.
	 */
	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		sb.append("mId=").append(id);
		sb.append("=mTitle=").append(title);
    	sb.append("=mUrl=").append(url);
    	sb.append("mLocalPath=").append(localPath);
    	sb.append("=mSaveTime=").append(saveTime);
		sb.append("--mExtraInfo--").append(getExtraInfo().toString());
		sb.append("--filesize--").append(fileSize);

    	return sb.toString();
	}

	public void setId(int aId) {
		this.id = aId;
	}
	
	public void setProgress(int aProgress) {
		this.progress = aProgress;
	}

	public Bitmap getFavicon() {
		return favicon;
	}

	public void setUrl(String aUrl) {
		this.url = aUrl;
	}

	public void setSaveTime(long aSaveTime) {
		this.saveTime = aSaveTime;
	}

	public void setLocalPath(String aLocalPath) {
		this.localPath = aLocalPath;
	}

	public void setFavicon(Bitmap aBitmap) {
		this.favicon = aBitmap;
	}

    public JSONObject getExtraInfo() {

        // Once created, the object is kept, so later calls return the same instance.
        if (extraInfo == null) extraInfo = new JSONObject();

        return extraInfo;
    }

    /**
     * Accepts null. The next getExtraInfo or putExtra call then starts over with an empty object,
     * and earlier extras are dropped.
     */
    public void setExtraInfo(JSONObject eio) {
        extraInfo = eio;
    }

    public void putExtra(String k, String v) {
        if (extraInfo == null) extraInfo = new JSONObject();
        // A JSONException is printed and swallowed, so the caller gets no signal that the pair was
        // not stored.
        try {
            extraInfo.put(k, v);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
