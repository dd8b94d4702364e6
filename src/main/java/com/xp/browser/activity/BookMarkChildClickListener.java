/*
 * Routes clicks from a bookmark-folder screen's toolbar and bottom bar to its pager and activity.
 * Before switching on the view id, it reads the pager's items once and takes the first one as the
 * target for the single-item actions.
 */
package com.xp.browser.activity;

import android.view.View;

import com.xp.browser.R;

import java.util.List;

class BookMarkChildClickListener implements View.OnClickListener {
  final BookMarkChildActivity activity;

  BookMarkChildClickListener(BookMarkChildActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    List<WebItem> items = activity.pager.getItems();
    WebItem item = null;
    // With no items, item stays null and movedCount keeps its earlier value. With three items,
    // movedCount becomes 3 and item is the first of them.
    if (items != null && items.size() > 0) {
      item = items.get(0);
      activity.movedCount = items.size();
    }
    switch (v.getId()) {
      case R.id.bookmark_child_bottombar_nomal_layout:
        activity.pager.onDestroy();
        break;
      // 我的书签 编辑状态 删除
      case R.id.bookmark_bottombar_delete:
        // The pager's editing flag is set from the toolbar's checkable field instead of a fixed
        // value.
        activity.pager.setEditing(activity.toolbar.checkable);
        break;
      // 我的书签 编辑状态 编辑
      case R.id.bookmark_bottombar_edit:

        // This acts on the first item only and then leaves the current mode through handleBack.
        // The move case below uses the same two-step order.
        activity.pager.onItemSelected(item);

        activity.handleBack();
        break;
      // 我的书签 编辑状态 移动
      case R.id.bookmark_bottombar_move:
        activity.openMoveFolder(items,
          item);
        activity.handleBack();
        break;
      // 我的书签 编辑状态 后台打开
      case R.id.bookmark_bottombar_open_background:

        // After opening the first item, message 300 is posted to the activity's handler.
        activity.onBookmarkClicked(item);

        activity.handler.sendEmptyMessage(300);
        break;
      // 我的书签 编辑状态 全选/取消全选。
      case R.id.select_all:
        // This toggles selection: if everything is currently checked, it asks for none, and
        // otherwise for all.
        activity.pager.setSelectAll(!activity.allChecked);
        break;
      // Toolbar 左上角回退按钮
      case R.id.appbar_edit_back_layout:
        activity.handleBack();
        break;
      case R.id.app_bar_title_parent:
        activity.finish();
        break;
      default:
        break;
    }
  }
}
