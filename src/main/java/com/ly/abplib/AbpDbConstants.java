/*
 * String constants that name the rule database file, its two key indexes, and the tables and
 * columns that storage code uses for URL rules, whitelisted domains, public suffixes and content
 * filtering.
 */
package com.ly.abplib;

/**
 * 用于存储表名
 */
public class AbpDbConstants {
    /**
     * 数据库版本号
     */
    public static final String DB_VERSION = "201905090931";
    /**
     * The file name embeds DB_VERSION, so changing the version makes the library use a differently
     * named database file.
     */
    public static final String DB_NAME = "abp"+DB_VERSION+".db";

    /**
     * 索引名
     */
    public static final String INDEX_WhiteFilter_Key = "I_WhiteFilter_Key";
    public static final String INDEX_BlockingFilter_Key = "I_BlockingFilter_Key";

    public static String getDbName() {
        return DB_NAME;
    }

    /**
     * 匹配规则表
     */
    public static class TBlockingFilter{
        /**
         * Whitelisting (exception) rules and blocking rules live in separate tables that share the
         * rule_text, rule_key and type columns defined below.
         */
        public static final String TABLE_WhiteFilter = "T_WhiteFilter";
        /**
         * 拦截规则
         */
        public static final String TABLE_BlockingFilter = "T_BlockingFilter";
        /**
         * 规则文本
         */
        public static final String Field_RULE_TEXT = "rule_text";

        /**
         * 用于匹配的关键字
         */
        public static final String Field_RULE_KEY = "rule_key";

        /**
         * Holds the numeric rule type, whose values correspond to the codes in BaseFilter.Type.
         */
        public static final String Field_TYPE = "type";



    }

    /**
     * 白名单
     */
    public static class TWhiteList{
        public static final String TABLE_WHITE_LIST = "T_WhiteList";
        /**
         * Holds one whitelisted domain per row, which matches how the static domain list in AbpAPI
         * is filled.
         */
        public static final String FIELD_DOMAIN_TEXT = "domain_text";
    }


    /**
     * 顶级域名存储。
     */
    public static class  TPublicSuffixList{
        public static final String TABLE_PublicSuffixList = "T_PublicSuffixList";
        public static final String FIELD_DOMAIN = "domain";
        /**
         * The suffix domain and a value stored for it.
         */
        public static final String FIELD_DOMAIN_VALUE = "domain_value";
    }

    /**
     * 内容过滤规则，共3张表
     */
    /**
     * 内容过滤文本存储
     */
    public static class TContentFilter{
        public static final String TABLE_ContentFilter = "T_ContentFilter";
        public static final String FIELD_ID = "contentId";
        public static final String FIELD_type = "type";
        /**
         * Records whether the selector applies to or is excluded from the linked domains.
         */
        public static final String FIELD_isInclude = "isInclude";
        public static final String FIELD_selector = "selector";
    }

    /**
     * 域名ID
     */
    public static class TDomain{
        public static final String TABLE_ContentDomain = "T_ContentDomain";
        public static final String FIELD_domainId = "domainId";
        public static final String FIELD_domain = "domain";
    }

    /**
     * 将域名与内容过滤条件的ID相关联
     */
    public static class TContentIdDomainId{
        public static final String TABLE_ContentID_DomainId = "T_ContentIdDomainId";
        public static final String FIELD_CONTENTFILTER_ID = "contentFilterId";
        /**
         * The join column names differ from the columns they refer to (contentFilterId against
         * contentId), so queries must name both explicitly.
         */
        public static final String FIELD_DOMAIN_ID = "domainId";
    }

 }
