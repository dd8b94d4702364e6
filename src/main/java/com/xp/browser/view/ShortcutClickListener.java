/*
 * Click handler for the shortcut input row. The five text-fragment buttons pass the tapped view to
 * onItemClick, the paste button triggers pasteFromClipboard, and other ids are ignored.
 */
package com.xp.browser.view;

import android.view.View;

import com.xp.browser.R;

/**
	 * item的点击事件  复制和非复制按钮
	 *
	 */
class ShortcutClickListener implements View.OnClickListener{
	
	final ShortcutInputView view;
	
		ShortcutClickListener(ShortcutInputView view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shortcut_www:
			case R.id.shortcut_com:
			case R.id.shortcut_slash:
			case R.id.shortcut_point:
			case R.id.shortcut_cn:
				view.onItemClick(v);
				break;
			case R.id.shortcut_paste:
				view.pasteFromClipboard();
				break;
			}
		}
	}
