package com.xp.browser.model;

/**
 * (资源实体类)
 */
public class ResourceInfo
{

	/**
	 * No constant is defined for 2, so callers should not assume the state codes are consecutive.
	 */
	public static final int STATE_OK = 1;

	public static final int STATE_ERROR = 3;

	/** (资源名称) */
	private String name;

	/** (名称标签) */
	private String label;

	/** 资源加载时间戳 */
	private long timestamp;

	/** 加载的资源类型 */
	private String type;

	/** 资源层级 */
	private int level;  

	/** 资源的完整路径 */
	private String path;

	/** (资源数据对象) */
	private Object payload;

	/**
	 * (方法做用和目的:返回资源类型) <br/>
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * (方法做用和目的:返回资源的完整路径) <br/>
	 */
	public String getPath()
	{
		return path;
	}

	/**
	 * (方法做用和目的:设置资源的完整路径) <br/>
	 */
	public void setPath(String path)
	{
		this.path = path;
	}

	/**
	 * (方法做用和目的:返回资源的名称) <br/>
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * (方法做用和目的:返回名称的标签) <br/>
	 */
	public String getLabel()
	{
		return label;
	}

	/**
	 * (方法做用和目的:返回层级) <br/>
	 */
	public int getLevel()
	{
		return level;
	}

	/**
	 * (方法做用和目的:返回加载资源时间戳) <br/>
	 */
	public long getTimestamp()
	{
		return timestamp;
	}

	/**
	 * (方法做用和目的:设置一个层级) <br/>
	 */
	public void setLevel(int level)
	{
		this.level = level;
	}

	/**
	 * (方法做用和目的:判断标签是否为一个选项,即以"-"开头) <br/>
	 */
	public static boolean isOption(String aName)
	{
		// Null gives false instead of throwing. For example, "-v" is an option, while "v-" and ""
		// are not.
		return aName != null && aName.startsWith("-");
	}

	/**
	 * (方法做用和目的:设置资源类型) <br/>
	 */
	public void setType(String aType)
	{
		this.type = aType;
	}

	/**
	 * (方法做用和目的:返回资源对象) <br/>
	 */
	public Object getPayload()
	{
		return payload;
	}

	/**
	 * (方法做用和目的:设置资源名称) <br/>
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * (方法做用和目的:设置名称的标签) <br/>
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * (方法做用和目的:设置加载资源时间戳) <br/>
	 */
	public void setTimestamp(long aTimestamp)
	{
		this.timestamp = aTimestamp;
	}

	/**
	 * (方法做用和目的:设置资源对象) <br/>
	 */
	public void setPayload(Object payload)
	{
		this.payload = payload;
	}
}
