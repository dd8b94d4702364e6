/*
 * Draws a centred horizontal row of dots, one per tab, with one dot shown in the selected
 * drawable. setDots rebuilds the whole row for a given count and highlighted index. setSelectedDot
 * only swaps backgrounds on existing dots, so setDots must have run first to create the list.
 */
package com.xp.browser.multitab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.xp.browser.R;
import com.xp.browser.utils.AppUiUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiTabIndicator extends LinearLayout {

    /**
     * Width and height of each dot in pixels, read from dimension resources at construction.
     */
    private int dotSize;
    private int dotMargin;
    /**
     * Null until the first setDots call.
     */
    private List<View> dotViews;

    private Context context;

    public MultiTabIndicator(Context context) {
        super(context);
        initView(context);
    }


    private void initView(Context context){
        this.context = context;
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.HORIZONTAL);
        dotSize=AppUiUtils.getDimensionPixels(R.dimen.multi_tab_indicator_dot_size);
        dotMargin=AppUiUtils.getDimensionPixels(R.dimen.multi_tab_indicator_dot_margin);
    }

    public void setSelectedDot(int position){
        // An index outside 0..size-1 leaves every dot in the normal drawable; for example,
        // position 5 with three dots highlights none.
        for (int i=0;i<dotViews.size();i++){
            if (i==position){
                dotViews.get(i).setBackgroundResource(getDotViewSelectDrawable());
            }else {
                dotViews.get(i).setBackgroundResource(getDotViewNormalDrawable());
            }
        }
    }

    public MultiTabIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultiTabIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setDots(int tabSize,int position){
        // The first call creates the list. Later calls drop both the old references and the child
        // views, so dots never pile up.
        if (dotViews==null){
            dotViews=new ArrayList<View>();
        }else{
            dotViews.clear();
            removeAllViews();
        }

        // One LayoutParams object is shared by every dot, giving each equal horizontal margins and
        // no vertical margin.
        LinearLayout.LayoutParams params=new LayoutParams(dotSize,dotSize);
        params.setMargins(dotMargin,0,dotMargin,0);

        // A tabSize of zero leaves the row empty.
        for (int i=0;i<tabSize;i++){
            View dotView=new View(context);
            if (i==position){
                dotView.setBackgroundResource(getDotViewSelectDrawable());
            }else{
                dotView.setBackgroundResource(getDotViewNormalDrawable());
            }
            addView(dotView,params);
            dotViews.add(dotView);
        }

    }

    private boolean isCompact(){
        return false;
    }

    private int getDotViewNormalDrawable(){
        return R.drawable.multi_tab_indicator_normal;
    }

    private int getDotViewSelectDrawable(){
        return R.drawable.multi_tab_indicator_select;
    }
}
