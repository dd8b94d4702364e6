/*
 * Base for search-suggestion list items. It holds the context, root view and action listener, and
 * gives every hook a default that does nothing. Subclasses override the hooks they need.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.view.View;

import com.xp.browser.controller.ThemeAware;
import com.xp.browser.model.data.SuggestBean;

/**
 *　搜索提示列表项基础类
 */
public abstract class SuggestionItemBase implements ThemeAware {
	
	/**
	 * 上下文
	 */
	protected Context context;
	
	/**
	 * 视图
	 */
	protected View view;
	
	/**
	 * 搜索项动作监听器
	 */
	protected SuggestionAdapter.SuggestActionListener callback;

	/**
	 * 绑定简单的视图，用于一般的列表项
	 * @param context 上下文
	 * @param view 视图
	 */
	public SuggestionItemBase bindViews(Context context, View view) {
		// Returns null by default, so a subclass that does not override bindViews yields no holder
		// to use.
		return null;
	};
	
	public void applyBackground(View view) {
		
	};
	
	public void bind(SuggestBean bean) {
		
	};
	
	public void setActionListener(SuggestionAdapter.SuggestActionListener l) {
		
	};
	
	public void setCallback(DataChangeCallback callback) {
		
	};
	
	/**
	 * 设置显示类型
	 * 
	 * @param type
	 */
	public void setDisplayType(int type) {
		
	};
	
	public interface DataChangeCallback {

		void onAction();
	}
}
