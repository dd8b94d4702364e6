/*
 * Collects the analytics event id strings and label strings, grouped into settings, bottom tabs,
 * channel management, news reading, login prompts and ads, plus two int ad types. Callers pass
 * these values, not the constant names, so a name can change freely but changing a value produces
 * a different event id.
 */
package com.news.sdk.utils;

/**
 * 统计常量
 */
public class StatisticsConstant {

    public static final String FONT_SIZE = "font_size";//字体大小
    /**
     * Its value reads channal_show, so events arrive under that string whatever the constant is
     * called.
     */
    public static final String CHANNAL_CLICK = "channal_show";//打开任何一个频道
    public static final String CHANNEL_MANAGER = "channel_edit_click";//频道编辑点击
    public static final String PUSH_SWITCH = "push_switch";
    public static final String CHECK_UPDATE = "check_update_click";
    public static final String CLEAR_CACHE = "clear_cache";
    /**
     * Every bottom tab id shares the menu_ prefix, which groups them by value.
     */
    public static final String BOTTON_TAB_READ = "menu_read";// 主页阅读按钮点击
    public static final String BOTTOM_TAB_NEWS = "menu_news";// 点击资讯按钮
    public static final String BOTTOM_TAB_VIDEO = "menu_video";// 点击视频按钮
    public static final String BOTTON_TAB_ZHIBO = "menu_live";// 点击直播按钮
    public static final String BOTTOM_TAB_SETTING = "menu_more";// 点击应用按钮

    /**
     * 打开频道管理的标签
     */
    public static final String LABEL_ZERO = "0";// icon
    /**
     * Labels are digit strings from 0 to 4, each naming how channel management was opened or used;
     * they go in the label argument, not the event id.
     */
    public static final String LABEL_ONE = "1";// 频道管理选项的加号
    public static final String LABEL_TWO = "2";// 换一批
    public static final String LABEL_THREE = "3";// 上下拖动频道
    public static final String LABEL_FOUR = "4";// 左右拖动频道
    /**
     * Channel add and delete are event ids of their own, separate from the labels above.
     */
    public static final String CHANNEL_ADD = "channel_add";// 频道增加
    public static final String CHANNEL_DELETE = "channel_delete";// 频道删除

    /**
     * 新闻相关统计常量
     */
    public static final String NEWS_CLICK = "readnews_tab";// 打开任何一条新闻
    public static final String NEWS_NEXT_CLICK = "news_next_click";// 下一篇
    public static final String NEWS_START_SEARCH = "search_click";// 开始搜索
    public static final String NEWS_IN_SEARCH = "newspage_search_click";// 点击新闻列表页面资讯搜索
    public static final String NEWS_RECOMMEND_CLICK = "news_recommend_click";// 点击新闻推荐内容
    public static final String NEWS_RECOMMEND_SHOW = "news_recommend_show";// 新闻推荐展示
    public static final String NEWS_DROPDOWN_REFRESH = "news_dropdown_refresh";// 下拉刷新--新闻
    public static final String NEWS_UPWARDPULL_REFRESH = "news_upwardpull_refresh";// 上拉刷新--新闻

    /**
     * 引导用户登录统计常量
     */
    public static final String LOGIN_POPUP_SHOW = "login_popup_show";// 引导用户登陆界面展示
    public static final String WEIBO_LOGIN = "weibo_login";// 点击微博登陆
    public static final String WEIBO_LOGIN_SUCCEED = "weibo_login_succeed";// 微博登陆成功
    public static final String WEIXIN_LOGIN = "weixin_login";// 点击微信登录
    public static final String WEIXIN_LOGIN_SUCCEED = "weixin_login_succeed";// 微信登录成功
    public static final String READHISTORY_CLICK = "readhistory_click";// 点击阅读历史
    public static final String NEWSPAGE_REDPACKET_CLICK = "newspage_redpacket_click";// 点击红包按钮

    /**
     * 广告相关
     */
    public static final String AD_SPLASH_SHOW = "ad_splash_show";// 启动页广告展示
    /**
     * Ad ids come in matching splash and newslist sets of show, click, download start and download
     * succeed, so each placement has four ids.
     */
    public static final String AD_SPLASH_CLICK = "ad_splash_click";// 启动页广告点击
    public static final String AD_SPLASH_DOWNLOAD_START = "ad_splash_download_start";// 启动页下载广告点击
    public static final String AD_SPLASH_DOWNLOAD_SUCCEED = "ad_splash_download_succeed";// 启动页下载广告下载成功事件
    public static final String AD_NEWSLIST_SHOW = "ad_newslist_show";// 新闻列表广告展示
    public static final String AD_NEWSLIST_CLICK = "ad_newslist_click";// 新闻列表广告点击
    public static final String AD_NEWSLIST_DOWNLOAD_START = "ad_newslist_download_start";// 新闻列表下载广告点击
    public static final String AD_NEWSLIST_DOWNLOAD_SUCCEED = "ad_newslist_download_succeed";// 新闻列表下载广告下载成功事件

    /**
     * 广告类型定义
     */
    public static final int AD_TYPE_SPLASH = 0;
    /**
     * Unlike the other constants these are ints, 0 for splash and 1 for the news list, matching
     * the two ad id sets above.
     */
    public static final int AD_TYPE_NEWSLIST = 1;

}
