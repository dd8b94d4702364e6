/*
 * Dispatches clicks from the favorites screen's tabs, toolbar and bottom bars for both the
 * bookmark and history pages. It reads the current page's items first. The edit, move and
 * open-in-background actions act on the first item and, for move, on the whole list. Every other
 * button maps to one method on the current page or on the activity.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

import java.util.List;

class FavoritesClickListener implements View.OnClickListener {
  final FavoritesActivity activity;

  FavoritesClickListener(FavoritesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    List<WebItem> items = activity.currentPage.getItems();
    WebItem item = null;
    // With no items, item is null, and the single-item actions below receive null.
    if (items != null && items.size() > 0) {
      item = items.get(0);
    }
    switch (v.getId()) {
      // 我的书签 普通状态 批量操作
      case R.id.bookmark_bottombar_nomal_batch:
        // On both pages, the batch button calls the current page's onDestroy. The history batch
        // case below does the same.
        activity.currentPage.onDestroy();
        break;
      // 我的书签 普通状态 新建文件夹
      case R.id.bookmark_bottombar_nomal_create_folder:
        activity.bookmarkManager.showNewFileDialog();
        break;
      // 我的书签 编辑状态 删除
      case R.id.bookmark_bottombar_delete:
        // Both delete buttons, for bookmarks and for history, call setEditing(true) on the current
        // page.
        activity.currentPage.setEditing(true);
        break;
      // 我的书签 编辑状态 编辑
      case R.id.bookmark_bottombar_edit:

        activity.currentPage.onItemSelected(item);

        activity.handleBack();
        break;
      // 我的书签 编辑状态 移动
      case R.id.bookmark_bottombar_move:
        // The whole item list and the first item are handed to moveBookmarks before handleBack
        // leaves the current mode.
        activity.moveBookmarks(items,
          item);
        activity.handleBack();
        break;
      // 我的书签 编辑状态 后台打开
      case R.id.bookmark_bottombar_open_background:

        // Opening in the background is followed by message 300. FavoritesHandler handles that code
        // by leaving multi-select and reloading the active tab's data.
        activity.openItem(item);

        activity.handler.sendEmptyMessage(300);
        break;
      // 我的书签 编辑状态 全选/取消全选。
      case R.id.select_all:
        // This toggles select-all by asking for the opposite of the activity's allChecked flag.
        activity.currentPage.setSelectAll(!activity.allChecked);
        break;
      // 浏览历史 普通状态 批量操作
      case R.id.history_bottombar_nomal_batch:
        activity.currentPage.onDestroy();
        break;
      // 浏览历史 普通状态 清空历史
      case R.id.history_bottombar_nomal_delete:
        // The clear-history button is routed to the current page's onResume.
        activity.currentPage.onResume();
        break;
      // 浏览历史 编辑状态 后台打开
      case R.id.history_bottombar_edit_open_background:
        activity.openItem(item);
        activity.handler.sendEmptyMessage(300);
        break;
      // 浏览历史 编辑状态 删除
      case R.id.history_bottombar_edit_delete:
        activity.currentPage.setEditing(true);
        break;
      // Toolbar 左上角回退按钮
      case R.id.appbar_edit_back_layout:
        activity.handleBack();
        break;
      case R.id.favorites_appbar_nomal_layout:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
