/*
 * Makes a grid view measure itself with an unbounded height, so every row is laid out at full
 * height and the grid itself never needs to scroll.
 */
package com.hp.news.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class OtherGridView extends GridView {
  public OtherGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
 
  /**
   * 约定高度，使之不出现滚动条
   */
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
 
    // Integer.MAX_VALUE >> 2 is the largest size that fits in the size bits of a MeasureSpec,
    // whose top two bits hold the mode, so AT_MOST with it lets the grid report its full content
    // height.
    int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
        View.MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec/* 表示宽度的定义尺寸值 */, expandSpec/*
                                                                                                 * 表示高度的尺寸值的
                                                                                                 * 32位整形值
                                                                                                 */);
 
  }
}
