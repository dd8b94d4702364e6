/*
 * Holds string ids of the kind StatisticsUtils passes to MobclickAgent as event names, plus a few
 * ad-source names, suffixes, digit-string codes and two int limits. Every member is a public
 * static final compile-time constant, so the value is inlined into calling classes, and a changed
 * value only takes effect in classes that are recompiled. Reports group on the string, not the
 * field name: renaming a field changes nothing reported, but editing a value starts a separate
 * event.
 */
package com.xp.browser.utils;

/**
 * 友盟统计事件id:
 *
 */

public class StatEventIds {
    /**
     * Every value here is lowercase with underscores and starts with a feature prefix such as
     * settings_, search_ or mainmenu_. The prefix is part of the id sent, so moving a field to
     * another group does not change its report.
     */
    public static final String crashRecoveryWebsite = "crash_recovery_website"; // 异常退出是否恢复网页
    public static final String settingsQuiteSwitch = "settings_quite_switch"; // 免打扰模式开关
    public static final String settingsPushSwitch = "settings_push_switch"; // 消息推送开关
    public static final String settingsDownloadFolder = "settings_download_folder"; // 默认下载文件夹修改
    public static final String settingsUaChange = "settings_ua_change"; // UA修改
    public static final String settingsWordSizeChange = "settings_wordsize_change"; // 网页字号修改
    /**
     * settings_searchengine_change and settings_searchengine_show are separate ids, so a change
     * count and a show count can be compared; the ua and wordsize pairs follow the same
     * change/show split.
     */
    public static final String settingsSearchEngineChange = "settings_searchengine_change"; // 搜索引擎修改
    public static final String settingsSyncBookmarks = "settings_sync_bookmarks"; // 同步书签
    public static final String settingsSyncHistory = "settings_sync_history"; // 同步历史记录
    public static final String settingsSyncBookmarksHistory = "settings_sync_bookmarks_history"; // 同步书签和历史记录
    public static final String settingsClearDataShow = "settings_cleardata_show"; // 清除缓存数据展示
    /**
     * settings_cleardata_show and settings_cleardata differ only by the _show suffix, so a prefix
     * match on settings_cleardata catches both.
     */
    public static final String settingsClearData = "settings_cleardata"; // 清除缓存数据
    public static final String settingsRecovery = "settings_recovery"; // 恢复默认设置
    public static final String settingsMessage = "settings_message"; // 跳转到消息列表
    public static final String settingsDefaultBrowser = "settings_default_browser"; // 修改默认浏览器
    public static final String settingsFeedback = "settings_feedback"; // 意见反馈
    public static final String settingsAbout = "settings_about"; // 关于页面
    public static final String settingsAboutWebsite = "settings_about_website"; // 关于页面网站
    public static final String settingsAboutInfo = "settings_about_info"; // 关于页面信息
    public static final String changtabAdd = "changtab_add"; // 添加常用site
    public static final String changtabRemove = "changtab_remove"; // 删除常用site
    public static final String changtabSearchEngineClick = "changtab_search_engine_click"; // 常用site搜索引擎常用点击
    public static final String shareClick = "share_click"; // 分享图标点击
    public static final String shareState = "share_state"; // 分享按钮分享渠道状态统计
    public static final String hotsiteClick = "hotsite_click"; // 常用site点击
    public static final String hotwordClick = "hotword_click"; // 热词点击
    public static final String hotwordChangeClick = "hotword_change_click"; // 换一批点击
    public static final String searchAll = "search_all"; // 搜索框所有搜索
    public static final String searchMatch = "search_match"; // 搜索关键词匹配
    public static final String searchHotwords = "search_hotwords"; // 搜索热词弹框
    public static final String searchRecommendSites = "search_recommendsites"; // 搜索推荐site点击
    public static final String searchHistory = "search_history"; // 搜索记录
    public static final String searchClearWords = "search_clear_words"; // 清空关键词
    public static final String searchClearHistory = "search_cliear_history"; // 清空搜索记录
    public static final String hotwordSearchClick = "hotword_search_click"; // 热词点击搜索
    public static final String searchClipboard = "search_clipboard"; // 剪切板
    public static final String searchHotwordsChange = "search_hotwords_change"; // 热词收索更换
    public static final String searchClick = "search_click"; // 搜索按钮点击
    public static final String searchBarClick = "search_bar_click"; // 搜索框点击
    public static final String searchFastWord = "search_fast_word"; // 快捷键点击
    public static final String smartSearchShow = "smart_search_show"; // 智能搜索弹框
    public static final String smartSearchClick = "smart_search_click"; // 智能搜索弹框列表内点击
    /**
     * The five startpagead_ ids cover show, click, skip, download start and download success as
     * separate strings, so each step is counted on its own.
     */
    public static final String startPageAdClick = "startpagead_click"; // 启动页广告图点击
    public static final String startPageAdSkip = "startpagead_skip"; // 启动页广告图跳过
    public static final String startPageAdShow = "startpagead_show"; // 启动页广告图展示
    public static final String startPageAdDownload = "startpagead_download"; // 启动页广告app下载
    public static final String startPageAdDownloadSucceed = "startpagead_download_succeed"; // 启动页广告app下载完成
    /**
     * news_mode_on and news_mode_off are two ids rather than one id with a label, so on and off
     * counts are tracked independently.
     */
    public static final String newsModeOn = "news_mode_on"; //开启话题模式
    public static final String newsAdShow = "news_ad_show"; // 阅读模式折叠折叠广告展示
    public static final String newsAdClick = "news_ad_click"; // 阅读模式折叠折叠广告点击
    public static final String newsToutiaoClick = "news_toutiao_click"; // 阅读模式折叠头条经典点击
    public static final String newsToutiaoShow = "news_toutiao_show"; // 阅读模式折叠头条经典展示
    public static final String newsModeOff = "news_mode_off"; //关闭话题模式
    /**
     * The six update_ ids are declared in step order: check, prompt shown, download start,
     * download done, install prompt, install done.
     */
    public static final String updateCheck = "update_check"; // 检查升级包
    public static final String updateDialogShow = "update_dialog_show"; // 升级提示show
    public static final String updateDownloadStart = "update_download_start"; // 升级包开始下载
    public static final String updateDownloadSucceed = "update_download_succeed"; // 升级包下载完成
    public static final String updateInstallShow = "update_install_show"; // 升级安装弹框展示
    public static final String updateInstallSucceed = "update_install_succeed"; // 升级安装完成
    /**
     * This field has the same value as newsAdClick, so clicks reported through either field are
     * one event and cannot be told apart in reports.
     */
    public static final String newsModeAdClick = "news_ad_click"; // 头条模式折叠广告点击
    /**
     * This field shares its value with newsToutiaoClick in the same way, so both fields count as
     * one event.
     */
    public static final String newsModeToutiaoClick = "news_toutiao_click"; // 头条模式经典点击
    /**
     * gesture_forward and gesture_back are distinct from mainmenu_forward and mainmenu_back, so
     * navigation by gesture and by menu is counted separately.
     */
    public static final String gestureForward = "gesture_forward"; // 手势前进
    public static final String gestureBack = "gesture_back"; // 手势后退
    public static final String backgroundSiteShow = "background_site_show"; // 后台托管app展示
    public static final String backgroundSiteClick = "background_site_click"; // 后台托管app点击
    public static final String backgroundSiteDownload = "background_site_download"; // 后台托管app下载
    public static final String backgroundSiteDownloadSuccess = "background_site_download_success"; // 后台托管app下载成功
    /**
     * Unlike adblock_on and adblock_off, a single id covers each of these mode toggles, so the id
     * alone does not say which way the mode was switched.
     */
    public static final String mainmenuNightMode = "mainmenu_night_mode"; // 主菜单夜间模式
    public static final String mainmenuNoPicture = "mainmenu_nopicture"; // 主菜单无图模式
    public static final String mainmenuScreenLight = "mainmenu_screenlight"; // 主菜单系统亮度设置
    public static final String mainmenuInvisibleMode = "mainmenu_invisiblemode"; // 主菜单无痕模式
    public static final String mainmenuExit = "mainmenu_exit"; // 主菜单退出
    /**
     * The scan ids separate camera recognition from album recognition, so success can be compared
     * per source.
     */
    public static final String scanClick = "scan_click"; // 扫一扫点击
    public static final String scanSucceed = "scan_succeed"; // 扫一扫识别成功
    public static final String scanOpenAlbum = "scan_open_album"; // 打开相册
    public static final String scanAlbumSucceed = "scan_album_succeed"; // 相册扫一扫识别成功
    public static final String scanOpenLights = "san_open_lights"; // 开启闪光灯
    public static final String adblockOn = "adblock_on"; // 屏蔽广告开启
    public static final String adblockOff = "adblock_off"; // 屏蔽广告关闭
    public static final String settingsSearchEngineShow = "settings_searchengine_show"; // 搜索引擎展示
    public static final String settingsUaShow = "settings_ua_show"; // ua展示
    public static final String settingsWordSizeShow = "settings_wordsize_show"; // 字号大小
    public static final String downloadStart = "downlaod_start"; // 下载开始统计
    public static final String downloadPause = "download_pause"; // 下载暂停统计
    public static final String downloadCancel = "download_cancel"; // 下载取消统计
    public static final String downloadSucceed = "download_succeed"; // 下载完成统计
    public static final String downloadFailed = "download_failed"; // 下载失败统计
    public static final String mainmenuHome = "mainmenu_home"; //进入首页
    public static final String mainmenuBookmark = "mainmenu_bookmark"; // 进入书签
    public static final String mainmenuDownload = "mainmenu_download"; // 进入下载
    public static final String mainmenuSettings = "mainmenu_settings"; // 进入设置
    public static final String mainmenuMenu = "mainmenu_menu"; //菜单页面显示
    public static final String mainmenuBack = "mainmenu_back"; //主菜单后退
    public static final String mainmenuForward = "mainmenu_forward"; // 主菜单前进
    public static final String mainmenuRefresh = "mainmenu_refresh"; // 主菜单刷新
    public static final String mainmenuChangtab = "mainmenu_changtab"; // 主菜单常用site管理
    public static final String skipGuide = "skip_guide"; // 跳过引导页
    public static final String bookmarkAddShow = "bookmark_add_show"; // 书签添加框弹出
    public static final String bookmarkAddSucceed = "bookmark_add_succeed"; // 书签添加成功
    public static final String onlineappClick = "onlineapp_click"; // onlineApp点击
    public static final String onlineappBookmark = "onlineapp_bookmark"; // onlineapp-bookmark
    public static final String onlineappAddRecurl = "onlineapp_add_recurl"; // onlineapp-addrecurl
    public static final String onlineappCustom = "onlineapp_custom"; // onlineapp-custom
    public static final String onlineappDelete = "onlineapp_delete"; // onlineapp-delete
    public static final String onlineappAddButton = "onlineapp_addbutton"; // onlineapp-addbutton
    /**
     * channel_manage_page does not carry the onlineapp_ prefix, so a filter on onlineapp_ misses
     * it.
     */
    public static final String channelManagePage = "channel_manage_page"; // 网页快捷方式长按编辑
    public static final String onlineappWebsite = "onlineapp_website"; // 自定义onlineApp:网址
    public static final String onlineappCustomDesktop = "onlineapp_custom_desktop"; // 自定义onlineApp:桌面
    public static final String onlineappDragDesktop = "onlineapp_drag_desktop"; // “我的网页”页面，点击“加入桌面快捷方式”
    public static final String onlineappEnter = "onlineapp_enter"; //onlineapp进入
    // 天气
    public static final String weatherPageEnter = "weather_page_enter"; //天气预报一屏页
    public static final String weatherPositioningSucceed = "weather_positioning_succeed"; //天气定位成功
    public static final String weatherPositioningFailed = "weather_positioning_failed"; //天气定位失败
    /**
     * weather_choose_city_page_enter and weather_choose_city carry the same comment but are
     * different strings, so entering the city page and picking a city are counted apart.
     */
    public static final String weatherChooseCityPageEnter = "weather_choose_city_page_enter"; //天气预报选择城市
    public static final String weatherChooseCity = "weather_choose_city"; //天气预报选择城市
    public static final String rootStart = "root_start";
    public static final String rootFinish = "root_finish";
    public static final String produceDescription = "produce_description"; // 产品说明

    /**
     * The three gdt_ad_ ids follow the show, click, download pattern of the start-page ad ids, but
     * as separate strings they are reported apart from them.
     */
    public static final String gdtAdShow = "gdt_ad_show";
    public static final String gdtAdClick = "gdt_ad_click";
    public static final String gdtAdDownload = "gdt_ad_download";

    public static final String customPushShow = "custom_push_show";
    public static final String customPushClick = "custom_push_click";

    //广告来源
    public static final String nativeSource = "native";
    /**
     * Unlike the ids above, these values carry no feature prefix and are plain source names.
     */
    public static final String splash = "splash";
    public static final int retryLimit = 3;
    public static final int maxAttempts = 5;

    /**
     * Each suffix starts with an underscore, so appending one keeps words separated, e.g. "gdt_ad"
     * + "_install" gives "gdt_ad_install".
     */
    public static final String installTag = "_install";
    public static final String downloadEndTag = "_download_end";
    public static final String downloadStartTag = "_download_start";

    /**
     * These are strings, not ints, so they must be compared with equals and will not match an int
     * code without conversion.
     */
    public static final String typeZero = "0";
    public static final String typeOne = "1";
    public static final String typeTwo = "2";
    public static final String typeThree = "3";
    public static final String typeFour = "4";
    public static final String typeFive = "5";
    public static final String typeSix = "6";

    /**
     * codeZero to codeFour equal typeZero to typeFour, and stateZero to stateTwo and valueTwo
     * repeat the same digits, so a value alone cannot tell which group it came from.
     */
    public static final String codeZero = "0";
    public static final String codeOne = "1";
    public static final String codeTwo = "2";
    public static final String codeThree = "3";
    public static final String codeFour = "4";

    public static final String stateZero = "0";
    public static final String stateOne = "1";
    public static final String stateTwo = "2";

    public static final String valueTwo = "2";
}
