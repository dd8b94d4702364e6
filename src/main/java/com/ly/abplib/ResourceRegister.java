package com.ly.abplib;

import com.ly.abplib.filter.BaseFilter;

import java.util.List;

/**
 * 外部资源注册接口。抽象广告规则获取逻辑层
 *
 */
public interface ResourceRegister {

    /**
     * 数据库初始化
     */
    void initDbHelper();


    /**
     * 初始化资源文件。初始化匹配规则和白名单
     */
    void initResource();

    /**
     * 释放资源。
     */
    void releaseResource();
    /**
     * 获取针对指定关键字的规则列表
     */
    List<BaseFilter> getFilterListByKeyword(String header,boolean isWhitelist);

    /**
     * 获取某一常规类型的所有短字符key
     */
    List<String> getMatchShortKey(boolean isWhitelist);

    /**
     * 获取某一常规类型的所有key长度。
     */
    List<Integer> getMatchKeyLength(boolean isWhitelist);

    /**
     * 获取该链接的顶部域名
     */
    int getPublicSuffix(String domainFile);

    /**
     * 插入白名单。
     * @param domain
     */
    boolean insertWhiteList(String domain);

    /**
     * 插入一条内容过滤规则。
     *
     * @param values
     */
    boolean insertContentRule(String values);

    /**
     * 插入新的匹配规则
     */
    boolean insertRegExpRule(String values,int type);

    /**
     * 清理所有插入的数据
     */
    void deleteServerData();

    /**
     * 获取指定域名的元素隐藏模拟规则
     */
    List<String> geElemHideEmulationFiltersByDomain(String domain);

    /**
     * 获得当前注册的白名单。
     */
    List<String> selectWhiteList();

    /**
     * 获取当前的elemhide
     * @param domain
     */
    List<String> getElemhideFiltersByDomain(String domain);

}
