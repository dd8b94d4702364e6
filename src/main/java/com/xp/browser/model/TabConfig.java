/*
 * Describes one tab: a title, an ETabType and a list of ETabCellType values. The list is stored
 * and returned by reference and is null until set.
 */
package com.xp.browser.model;

import java.util.List;

public class TabConfig {
	private String title;
	private ETabType tabType;
	private List<ETabCellType> cellTypes;
	
	public void setTitle(String title) {
		this.title = title;
	}
	public ETabType getTabType() {
		return tabType;
	}
	public String getTitle() {
		return title;
	}
	public void setTabType(ETabType tabType) {
		this.tabType = tabType;
	}
	public List<ETabCellType> getCellTypes() {
		return cellTypes;
	}
	public void setCellTypes(List<ETabCellType> cellTypes) {
		this.cellTypes = cellTypes;
	}
}
