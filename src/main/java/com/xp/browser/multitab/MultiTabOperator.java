package com.xp.browser.multitab;

/**
 * 回调逻辑
 */
public interface MultiTabOperator {
    /**
     *  关闭操作
     * @param position
     */
    void onTabClose(int position);

    void onVisibilityChanged(boolean showTabs);

    /** 新建tab
     *
     */
    void onNewTab();

    /** 选择Tab
     * @param position
     */
    void onTabClick(int position);

    /**如果当前列表处于显示状态则隐藏它
     * 返回隐藏结果
     */
    boolean dismissIfVisible();

    /**
     * MultiTabWindow acts on this only when the position holds a BlankTabEntry.
     */
    void onTabCapture(int position);
}
