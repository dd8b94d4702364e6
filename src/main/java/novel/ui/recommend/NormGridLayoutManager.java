/*
 * Grid layout manager with a fixed column count that never scrolls in either direction, and that
 * keeps a reference to the NormHolder that creates it.
 */
package novel.ui.recommend;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

class NormGridLayoutManager extends GridLayoutManager {

  final NormHolder holder;

  NormGridLayoutManager(NormHolder holder, Context context, int spanCount) {
    super(context, spanCount);
    this.holder = holder;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }

  @Override
  public boolean canScrollHorizontally() {
    return false;
  }
}
