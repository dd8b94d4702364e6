/*
 * Mutable holder for layout settings: page index, enabled and visible flags, text, hint, and
 * width, padding, gravity, offset and spacing values. Each setter stores its argument as given.
 * Until set, ints read 0, flags read false and strings read null.
 */
package com.xp.browser.model;

public class LayoutConfig {
	private int pageIndex;
	private boolean enabled;
	private boolean visible;
	private String text;
	private String hint;
	/**
	 * Set independently of maxWidth; no step in this class orders the two.
	 */
	private int minWidth;
	private int maxWidth;
	private int padding;
	/**
	 * Kept as a raw int code; this class does not interpret it.
	 */
	private int gravity;
	private int offset;
	private int spacing;
	
	public void setHint(String hint) {
		this.hint = hint;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public int getPageIndex() {
		return pageIndex;
	}
	public int getMaxWidth() {
		return maxWidth;
	}
	public void setPadding(int padding) {
		this.padding = padding;
	}
	public String getText() {
		return text;
	}
	public int getPadding() {
		return padding;
	}
	public int getSpacing() {
		return spacing;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public boolean isVisible() {
		return visible;
	}
	public int getMinWidth() {
		return minWidth;
	}
	public int getGravity() {
		return gravity;
	}
	public String getHint() {
		return hint;
	}
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}
	public void setOffset(int offset) {
		this.offset = offset;
	}
	public int getOffset() {
		return offset;
	}
	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}
	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}
	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
