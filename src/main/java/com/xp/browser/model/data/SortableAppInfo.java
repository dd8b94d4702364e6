/*
 * App entry with a package name, label, icon, summary, score, URL and id, ordered by its rank
 * field when sorted.
 */
package com.xp.browser.model.data;

import android.graphics.Bitmap;

import com.xp.browser.utils.AppUiUtils;

public class SortableAppInfo implements Comparable<SortableAppInfo>{

	private String packageName;
	private String label;
	private int rank;
	private int id;
	private Bitmap icon;
	private String summary;
	private int score;
	private String url;
	private int parsedIndex;

	public SortableAppInfo() {
		// A value of -1 marks that setIndexFromString has not been called yet; the other ints
		// start at 0.
		parsedIndex = -1;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public String getUrl() {
		return url;
	}

	public void setSummary(String evaluate) {
		this.summary = evaluate;
	}
	
	public int getScore() {
		return score;
	}

	public int getRank() {
		return rank;
	}

	public int getId() {
		return id;
	}

	public String getSummary() {
		return summary;
	}

	public void setPackageName(String packagename) {
		this.packageName = packagename;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getLabel() {
		return label;
	}

	public void setIndexFromString(String index) {
		// Replaces the -1 default with whatever AppUiUtils.parseColor returns for the given
		// string.
		parsedIndex = AppUiUtils.parseColor(index);
	}

	public int getParsedIndex(){
		return parsedIndex;
	}

	public Bitmap getIcon() {
		return icon;
	}

	public void setScore(int index) {
		this.score = index;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
	
	/**
	 * Sorts ascending by rank: rank 2 against rank 5 gives -1, so rank 2 sorts first. Equal ranks
	 * give 0, so a TreeSet keeps only one of them. Explicit comparisons avoid the overflow that
	 * subtracting ranks could cause.
	 */
	@Override
	public int compareTo(SortableAppInfo another) {

		int anotherRank = another.getRank();
		
		if(this.rank > anotherRank) {
			return 1;
		} else if(this.rank < anotherRank) {
			return -1;
		} else {
			return 0;
		}
		
	}

}
