/*
 * Describes one entry of the share grid or list. Built-in entries carry an action type and, for
 * platform targets, an app name. Entries from the system query carry a package, activity name and
 * sort index.
 */
package com.xp.browser.extended.share;

import android.graphics.drawable.Drawable;

/**
 * 语义化的比系统的小图标对象更加完整
 */
public class ShareItem {
	// 显示的icon
	private Drawable icon;
	// 显示的名字
	private String label;
	// activity name 不是全部的data
	private String activityName;
	// 包名
	private String packageName;
    // app name
    private ShareManager.ShareAppName appName;
	// 三方排序权重
	private int sortIndex;
	// 分享时采用的行为
	private AcitonType actionType;

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getPackageName() {
		return packageName;
	}

    /**
     * Null for resolved entries and for the copy and more entries; ShareManager.shareToTarget then
     * finds no platform share to run.
     */
    public ShareManager.ShareAppName getAppName() {
        return appName;
    }

    public int getSortIndex() {
		return sortIndex;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public AcitonType getActionType() {
		return actionType;
	}

	public void setActionType(AcitonType actionType) {
		this.actionType = actionType;
	}

    public void setAppName(ShareManager.ShareAppName appName) {
        this.appName = appName;
    }
}
