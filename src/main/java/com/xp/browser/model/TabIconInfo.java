package com.xp.browser.model;

import android.graphics.drawable.Drawable;

/**
 * 标签页图标信息
 * 
 */
public class TabIconInfo
{
	/**
	 * -1 marks a size that was never given.
	 */
	private int width = -1;

	/**
	 * The label constructor leaves this at -1.
	 */
	private int height = -1;

	private Drawable icon;

	private String label;

	/** 是否选中*/
	private boolean selected;

	/**
	 * Tab图标
	 * 
	 * @param aWidth 宽度
	 * @param aHeight 高度
	 */
	public TabIconInfo(int aWidth, int aHeight)
	{
		super();
		this.width = aWidth;
		this.height = aHeight;
	}

	/**
	 * Tab图标
	 * 
	 * @param aWidth 宽度
	 * @param aLabel 标签
	 */
	public TabIconInfo(int aWidth, String aLabel)
	{
		super();
		this.width = aWidth;
		this.label = aLabel;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}

	/**
	 * (方法做用和目的:设置高度) <br/>
	 */
	public void setHeight(int height)
	{
		this.height = height;
	}

	/**
	 * (方法做用和目的:获取宽度) <br/>
	 */
	public int getWidth()
	{
		return width;
	}

	/**
	 * (方法做用和目的:获取高度) <br/>
	 */
	public int getHeight()
	{
		return height;
	}

	/**
	 * (方法做用和目的:获取标签) <br/>
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * (方法做用和目的:设置标签) <br/>
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * (方法做用和目的:获取icon) <br/>
	 */
	public Drawable getIcon()
	{
		return icon;
	}

	/**
	 * (方法做用和目的:设置icon) <br/>
	 */
	public void setIcon(Drawable icon)
	{
		this.icon = icon;
	}

	/**
	 * @param selected the selected to set
	 */
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected()
	{
		return selected;
	}
}
