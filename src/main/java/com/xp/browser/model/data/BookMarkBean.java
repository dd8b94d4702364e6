/*
 * Bookmark record that can be shown as a WebItem and passed between Android components as a
 * Parcelable. Only id, title, url and parentId are written to a parcel, in that order, and
 * BookMarkBeanCreator reads them back in the same order into a fresh bean. A bean rebuilt from a
 * parcel therefore has every other field at its default: null strings and icon, and zero counts,
 * times and flags.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.xp.browser.activity.WebItem;

public class BookMarkBean implements Parcelable, WebItem {

	private int id;                 // 书签id
	private int parentId;           // 父文件夹id
	private String title;           // 网址标题
	private String url;             // 网址链接
	private Bitmap icon;                  // 网址图标
	private long lastVisited;       // 最后访问时间
	private int order;              // 排序序号
	private int type;               // 类型
	private int sortIndex;          // 排序
	private int visits;
	private int flags;              // 标记位
	private String summary;         // 摘要字段
	private String tags;            // 标签字段
	private String description;		// 描述
	private String path;			// Path
	/**
	 * Android finds a Parcelable's creator through a public static field with exactly this name,
	 * so renaming it breaks unparceling.
	 */
	public static final Parcelable.Creator<BookMarkBean> CREATOR = new BookMarkBeanCreator();
	
	public long getLastVisited() {
		return lastVisited;
	}

	@Override
	public Bitmap getIcon() {
		return icon;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getParent() {
		return parentId;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public int getVisits() {
		return visits;
	}

	/**
	 * Zero means no file descriptors are written into the parcel.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Write order must match the read order in BookMarkBeanCreator.createFromParcel. Adding a
	 * field means adding it at the same position in both.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(url);
		dest.writeInt(parentId);
	}
	
	public String getSummary(){
		return summary;
	}

	public String getTags(){
		return tags;
	}

	public String getPath(){
		return path;
	}


	/**
	 * The WebItem kind is the type field, so getKind and getType always return the same value.
	 */
	@Override
	public int getKind() {
		return type;
	}

	public int getType() {
		return type;
	}

	public String getDescription() {
		return description;
	}

	public void setLastVisited(long lastVisited) {
		this.lastVisited = lastVisited;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public void setUrl(String url) {
		this.url = url;
	}

	public void setVisits(int visits) {
		this.visits = visits;
	}

	public void setTags(String tags){
		this.tags = tags;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOrder() {
		return order;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public int getSortIndex(){
		return sortIndex;
	}

	public static Parcelable.Creator<BookMarkBean> getCreator(){

		return CREATOR;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public int getFlags(){
		return flags;
	}

	public void setSortIndex(int sort_index){
		sortIndex = sort_index;
	}

	public void setPath(String path){
		this.path = path;
	}

	public void setDescription(String value){
		this.description = value;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

}
