/*
 * Item click handler for the suggestion list. It takes the SuggestBean at the clicked position
 * from the list's adapter and hands it to the list's selection callback.
 */
package com.xp.browser.view;

import android.view.View;
import android.widget.AdapterView;

import com.xp.browser.widget.PromptView;

import com.xp.browser.model.data.SuggestBean;

/**建议词item的点击事件
 *
 */
class SuggestItemClickListener implements AdapterView.OnItemClickListener {
		
	/**
	 * 外部类的实例
	 */
	final SuggestListView listView;
	
		SuggestItemClickListener(SuggestListView listView) {
			this.listView = listView;
		}
	
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			SuggestBean bean = (SuggestBean)listView.adapter.getItem(position);
			
			PromptView.PromptViewInterface.SuggestionSelectCallback callback = listView.callback;
			// When no callback is set, the click is dropped.
			if (callback != null) {
				callback.onSuggestionSelected(bean);
			}
		}
	}
