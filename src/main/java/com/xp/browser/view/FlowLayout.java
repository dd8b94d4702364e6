/*
 * Wraps hot-word labels into rows like running text: setHotWords replaces all children with one
 * inflated item per ShareInfo, each with 12 px side and 6 px top and bottom margins. onMeasure and
 * onLayout apply the same wrapping rule, starting a new row when the next child's width plus
 * margins would pass the available width. Tapping a label opens its URL, or a search URL built
 * from its title when it has none, through BrowserController.
 */
package com.xp.browser.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.CacheHelper;
import com.xp.browser.model.data.ShareInfo;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 热词检索一格格的控件
 */
public class FlowLayout extends ViewGroup implements View.OnClickListener {

    /**
     * Children grouped by row, rebuilt from scratch on every onLayout pass.
     */
    private List<List<View>> rows = new ArrayList<List<View>>();

    /**
     * Height of each row in rows at the same index, margins included.
     */
    private List<Integer> rowHeights = new ArrayList<Integer>();

    @Override
    public void onClick(View v) {
        // The tag is the ShareInfo set in setHotWords, so only views wired there may use this
        // listener.
        ShareInfo sug = (ShareInfo) v.getTag();
        String title = sug.getTitle();
        String url = sug.getUrl();
        String imgUrl = sug.getIconUrl();
        if (TextUtils.isEmpty(url)) {
            url = normalizeWord(title, imgUrl);
        }
        submitHotWord(title, url);
        StatisticsUtils.trackEvent("search_hotwords");
    }

    public FlowLayout(Context context) {
        this(context, null);
    }

    public void clear() {

    }

    /**
     * 提交搜素事件
     *
     * @param title
     * @param item
     */
    private void submitHotWord(String title, String item) {
        // 切换地址栏
        BrowserController.getInstance().onUrlChanged(item);
        // Same navigation and cache notification as the drop-down's fast search.
        CacheHelper.getInstance().onSearchSubmitted();
    }

    /**
     * @param wordGridData
     */
    public void setHotWords(List<ShareInfo> wordGridData) {
        // 左右距离
        final int WIDTH_MARGIN = 12;
        // 上下距离
        final int HEIGHT_MARGIN = 6;

        // Raw pixel margins; this one params object is passed to every addView call in the loop.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = WIDTH_MARGIN;
        params.rightMargin = WIDTH_MARGIN;
        params.topMargin = HEIGHT_MARGIN;
        params.bottomMargin = HEIGHT_MARGIN;

        // Existing children are removed first, so each call replaces the words and a null list
        // leaves the flow empty.
        removeAllViews();
        if (wordGridData != null) {
            for (ShareInfo shareInfo : wordGridData) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                View child = inflater.inflate(R.layout.hot_words_gridview_item, null, false);
                // Tag and listener go on the inner TextView, not on the inflated item.
                TextView text = child.findViewById(R.id.text);
                text.setText(shareInfo.getTitle());
                // 每一格关联value对象
                text.setTag(shareInfo);
                // 点击监听
                text.setOnClickListener(this);
                // 添加到网格
                addView(child, params);
            }
        }

    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get MarginLayoutParams too, which the casts in onMeasure and
        // onLayout require.
        return new MarginLayoutParams(getContext(), attrs);
    }

    private String normalizeWord(String title, String iconUrl) {
        return UrlUtils.buildSearchUrl(title);
    }

    /**
     * 获取热词的数量
     *
     * @return
     */
    public int getDisplayHotDataCount() {
        // Counts current children, which matches the word count of the last setHotWords call.
        return getChildCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 宽度类型
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        //高度
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 高度类型
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //当前总宽
        int mWidth = 0;
        //当前总高
        int mHeight = 0;
        //当前行宽
        int width = 0;
        //当前行高
        int height = 0;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin;
            int childHeight = child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin;
            // Example with 300 px available and children of 120, 120 and 100 px including margins:
            // the first two fill 240, the third would reach 340, so the first row closes at width
            // 240 and a new row starts at 100.
            if (width + childWidth > sizeWidth) {
                mWidth = Math.max(mWidth, width);
                mHeight += height;

                width = childWidth;
                height = childHeight;
            } else {
                // 否则累加值width,height取最大高度
                width += childWidth;
                height = Math.max(height, childHeight);
            }
            // The last child closes its row, giving 240 px wide by the two row heights summed in
            // that example.
            if (i == childCount - 1) {
                mWidth = Math.max(width, mWidth);
                mHeight += height;
            }


        }
        // EXACTLY specs keep the parent's size; other modes use the wrapped size computed above.
        setMeasuredDimension(modeWidth == MeasureSpec.EXACTLY ? sizeWidth : mWidth,
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : mHeight);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are regrouped each pass against getWidth, the width already laid out, rather than
        // the measure spec.
        rows.clear();
        rowHeights.clear();
        //父控件的宽度
        int width = getWidth();

        // 当前每行宽度
        int lineWidth = 0;
        // 当前每行高度
        int lineHeight = 0;

        List<View> containedViews = new ArrayList<View>();

        int cCount = getChildCount();

        //根据子view宽度累加
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();
            // 超过行宽取下一行
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                rowHeights.add(lineHeight);
                rows.add(containedViews);
                lineWidth = 0;
                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                containedViews = new ArrayList<View>();

            }
            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            containedViews.add(child);

        }
        // The final row is always added, so a flow with no children still yields one empty row of
        // height 0.
        rowHeights.add(lineHeight);
        rows.add(containedViews);

        int left = 0;
        int top = 0;
        // 获取行数
        int rowCount = rows.size();
        //行
        for (int i = 0; i < rowCount; i++) {
            containedViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < containedViews.size(); j++) {
                View child = containedViews.get(j);
                // GONE children keep their slot in row grouping but are neither placed nor move
                // left forward.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            left = 0;
            // Each row starts at the left edge, one row height below the previous.
            top += lineHeight;

        }

    }
}
