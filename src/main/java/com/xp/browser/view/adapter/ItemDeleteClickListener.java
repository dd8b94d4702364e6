/*
 * Delete-button listener that reads a NewsCard from the clicked view's tag and hands it to
 * ShortcutGridAdapter.deleteItem, which ignores null.
 */
package com.xp.browser.view.adapter;

import android.view.View;

import com.xp.browser.model.data.NewsCard;

//删除按钮监听
class ItemDeleteClickListener implements View.OnClickListener {
	final ShortcutGridAdapter adapter;

	ItemDeleteClickListener(ShortcutGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		NewsCard card = (NewsCard) v.getTag();
		adapter.deleteItem(card);
	}
}
