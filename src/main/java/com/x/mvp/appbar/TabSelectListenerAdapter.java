/*
 * Forwards both tab callbacks to the owner's tabSelectListener, looked up on every event, and
 * drops them while that listener is null.
 */
package com.x.mvp.appbar;

import com.flyco.tablayout.listener.OnTabSelectListener;

class TabSelectListenerAdapter implements OnTabSelectListener {
  final TabAppBarConfig owner;

  TabSelectListenerAdapter(TabAppBarConfig owner) {
    this.owner = owner;
  }

  @Override
  public void onTabReselect(int position) {
    if (owner.tabSelectListener != null) {
      owner.tabSelectListener.onTabReselect(position);
    }
  }

  @Override
  public void onTabSelect(int position) {
    if (owner.tabSelectListener != null) {
      owner.tabSelectListener.onTabSelect(position);
    }
  }
}
