/*
 * Renders one search-suggestion row. bindViews must run first to look up the child views in the
 * inflated layout. bind then stores the SuggestBean, attaches the fill-icon click listener and
 * sets which of the icon, type label, two-line block, history line and search line are shown for
 * the suggestion type. notifyCallback passes the bound bean and the display type to the listener
 * set through setActionListener. The color and alpha helpers read night mode from ThemeManager.
 */
package com.xp.browser.view.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.data.SuggestBean;

/**
 * 搜索提示列表项视图
 */
public class SuggestionItemView extends SuggestionItemBase {

    /**
     * 填充图标
     */
    private ImageView fillIcon;

    /**
     * 双行列表项布局
     */
    private RelativeLayout twoLineLayout;

    /**
     * 类型文本
     */
    private TextView typeText;

    /**
     * 标题文本
     */
    private TextView titleText;

    /**
     * URL文本
     */
    private TextView urlText;

    /**
     * 历史记录文本
     */
    private TextView historyText;

    /**
     * 搜索文本
     */
    private TextView searchText;

    /**
     * 当前绑定的搜索建议
     */
    private SuggestBean suggestBean;

    /**
     * 显示类型
     */
    private int displayType = 4;

    public SuggestionItemView() {
    }

    /**
     * A null type returns without changes, so a recycled view keeps the previous row's layout. The
     * URL-set and recommended-URL types both use the two-line layout and differ only in whether
     * the type label shows.
     */
    private void updateTypeView() {
        SuggestBean.SuggestType type = this.suggestBean.getType();
        if (type == null) {
            return;
        }
        switch (type) {
            case TYPE_URL_SET:
                showSuggestTypeText(View.VISIBLE);
                break;
            case TYPE_RECOMMEND_URL:
                showSuggestTypeText(View.GONE);
                break;
            case TYPE_SEARCH_HISTORY:
                showHistoryText();
                break;
            case TYPE_SEARCH:
                showSearchLayout();
                break;
            case TYPE_KEY_WORD:
                showKeywordLayout();
                break;

        }
    }

    /**
     * The title, history and search lines share one color list, which is swapped for the dark list
     * in night mode.
     */
    private void applyTextColors() {
        ColorStateList defaultColor = this.getColorState(R.color.discribe_textcolor);
        if (this.isNightMode()) {
            defaultColor = this.getColorState(R.color.primary_text_color_dark);
        }
        this.titleText.setTextColor(defaultColor);
        this.historyText.setTextColor(defaultColor);
        this.searchText.setTextColor(defaultColor);
    }

    private void applyUrlColor() {
        ColorStateList defaultColor = this.getColorState(R.color.suggest_text_url_color);
        if (this.isNightMode()) {
            defaultColor = this.getColorState(R.color.secondry_text_color_dark);
        }
        this.urlText.setTextColor(defaultColor);
    }

    private void applyIconAlpha() {
        float alpha = this.isNightMode() ? 0.5F : 1.0F;
        this.typeText.setAlpha(alpha);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    /**
     * Does nothing when no listener is set.
     */
    final void notifyCallback() {
        if (this.callback != null) {
            this.callback.onSuggestAction(this.suggestBean, this.displayType);
        }
    }

    private void showIconOnly() {
        this.fillIcon.setVisibility(View.VISIBLE);
        this.typeText.setVisibility(View.GONE);
    }

    private void showHistoryLayout() {
        this.historyText.setVisibility(View.VISIBLE);
        this.twoLineLayout.setVisibility(View.GONE);
        this.searchText.setVisibility(View.GONE);
        this.historyText.setText(this.suggestBean.getSubtitle());
    }

    /**
     * Keyword rows keep the fill icon while plain search rows in showSearchLayout hide it; both
     * show the bean's tag as the search text.
     */
    private void showKeywordLayout() {
        this.fillIcon.setVisibility(View.VISIBLE);
        this.typeText.setVisibility(View.GONE);
        this.showSearchText();
    }

    private void bindClickListener() {
        // A new listener wrapping this object is attached on every bind.
        this.fillIcon.setOnClickListener(new SuggestionFillClickListener(this));
    }

    private void hideIcon() {
        this.fillIcon.setVisibility(View.GONE);
    }

    private ColorStateList getColorState(int resId) {
        return this.context.getResources().getColorStateList(resId);
    }

    /**
     * The title view shows getSubtitle and the URL view shows getTitle.
     */
    private void showTwoLineLayout() {
        this.historyText.setVisibility(View.GONE);
        this.twoLineLayout.setVisibility(View.VISIBLE);
        this.searchText.setVisibility(View.GONE);
        this.titleText.setText(this.suggestBean.getSubtitle());
        this.urlText.setText(this.suggestBean.getTitle());
    }

    /**
     * The argument is the visibility constant for the type label; the icon is hidden and the
     * two-line block is shown in both cases.
     */
    private void showSuggestTypeText(int visible) {
        this.hideIcon();
        this.showTwoLineLayout();
        this.typeText.setVisibility(visible);
    }

    private void showSearchLayout() {
        this.fillIcon.setVisibility(View.GONE);
        this.typeText.setVisibility(View.GONE);
        this.showSearchText();
    }

    private void showSearchText() {
        this.historyText.setVisibility(View.GONE);
        this.twoLineLayout.setVisibility(View.GONE);
        this.searchText.setVisibility(View.VISIBLE);
        this.searchText.setText(this.suggestBean.getTag());
    }

    /**
     * History rows show the fill icon and put the subtitle into the single history line.
     */
    private void showHistoryText() {
        this.showIconOnly();
        this.showHistoryLayout();
    }

    @Override
    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public SuggestionItemBase bindViews(Context context, View view) {
        this.context = context;
        this.view = view;
        this.fillIcon = this.view.findViewById(R.id.suggestion_fill);
        this.twoLineLayout = this.view.findViewById(R.id.two_line_layout);
        this.typeText = this.view.findViewById(R.id.sug_type);
        this.titleText = this.view.findViewById(R.id.title_text);
        this.urlText = this.view.findViewById(R.id.url_text);
        this.historyText = this.view.findViewById(R.id.history);
        this.searchText = this.view.findViewById(R.id.widget_search);
        return this;
    }

    /**
     * Depends on bindViews having set the child views; the layout helpers dereference them
     * directly.
     */
    @Override
    public void bind(SuggestBean suggestBean) {
        this.suggestBean = suggestBean;
        // 绑定列表项中图标的点击事件
        this.bindClickListener();
        /**
         * 更新列表项显示样式
         */
        this.updateTypeView();
        // changeTheme is empty here, so bind does not reapply any theme colors.
        this.changeTheme();
    }

    @Override
    public void setActionListener(SuggestionAdapter.SuggestActionListener listener) {
        this.callback = listener;
    }

    @Override
    public void applyBackground(View view) {
        // Finds the fill view through the passed view rather than the stored field, so it styles
        // whichever view it is given.
        int drawable = this.isNightMode() ? R.drawable.app_bar_selector_dark : R.drawable.app_bar_selector;
        view.findViewById(R.id.suggestion_fill).setBackgroundResource(drawable);
    }

    @Override
    public void changeTheme() {
    }
}
