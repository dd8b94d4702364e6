/*
 * Builds SQLite statement strings for the filter database as static helpers that execute nothing.
 * Lookups by rule key, domain or public suffix use "?" placeholders that the caller binds. The
 * other builders splice values into the text: strings are quoted through escape or a matching
 * replaceAll, and integers and id lists are inserted directly. The remaining statements create the
 * whitelist table and indexes, add a type column to older filter tables, and delete rows by type
 * code.
 */
package com.ly.abp.db;

public class AndroidSql {

    // Doubles single quotes so the value stays inside its SQL string literal
    private static String escape(String value) {
        // A null value passes through, and concatenation then writes it as the text null between
        // the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    public static String getBlockingFiltersByKey() {
        String sql = " SELECT rule_text FROM T_BlockingFilter  WHERE rule_key= ?";
        return sql;
    }

    public static String getWhiteFiltersByKey() {
        String sql = " SELECT rule_text FROM T_WhiteFilter  WHERE rule_key= ?";
        return sql;
    }

    public static String getDomainIdByDomain() {
        String sql = " SELECT domainId FROM T_ContentDomain  WHERE domain = ?  ";
        return sql;
    }

    public static String getselectorIdsByDomain() {
        // Walks from the bound domain through T_ContentDomain and T_ContentIdDomainId to
        // T_ContentFilter; the "=" subquery compares against a single domainId.
        String sql = "SELECT contentId FROM T_ContentFilter WHERE contentId IN (  SELECT contentFilterId FROM T_ContentIdDomainId   WHERE domainId =  (   SELECT domainId FROM T_ContentDomain WHERE domain=?  )  ) ;";
        return sql;
    }

    public static String getElemhideFiltersByDomain(String id) {

        // id is spliced raw into both IN lists, so it must be a comma-separated integer list such
        // as "4,9"; null becomes an empty list.
        if (id == null) id = "";
        // Keeps selectors of type 1 or 257 unless the same selector also appears with type 2 or
        // 258 under the same ids. DbFilterManager assigns 258 to ElemHideExceptionFilter rules.
        String sql = "SELECT selector , type FROM T_ContentFilter WHERE  isInclude = 1 AND  ( type = 1 OR type = 257 ) AND  contentId IN (  " + id + "  ) AND selector NOT IN ( SELECT selector FROM T_ContentFilter WHERE  isInclude = 1 AND  ( type = 2 OR type = 258 ) AND  contentId IN ( " + id + " )  );";
        return sql;
    }

    public static String getElemhideFiltersByDomainAndType(String id, int type) {

        if (id == null) id = "";
        // type | 0x100 sets the 256 bit, so type 1 selects 1 and 257, and type 3 selects 3 and
        // 259. The exclusion always uses types 2 and 258, whatever type is requested.
        String sql = "SELECT selector , type FROM T_ContentFilter WHERE  isInclude = 1 AND  ( type = " + type + " OR type = " + (type | 0x100) + " ) AND  contentId IN ( " + id + " ) AND selector NOT IN ( SELECT selector FROM T_ContentFilter WHERE  isInclude = 1 AND  ( type = 2 OR type = 258 ) AND  contentId IN ( " + id + " )  );";
        return sql;
    }


    public static String insertWhiteListDomains(String mDomain) {
        String sql = "INSERT INTO   T_WhiteList VALUES('" + escape(mDomain) + "'); ";
        return sql;
    }

    public static String selectTWhiteFilterByRule(String rule) {
        String sql = " SELECT rule_text FROM T_WhiteFilter  WHERE  rule_text='" + escape(rule) + "' ";
        return sql;
    }

    public static String selectTBlockFilterByRule(String rule) {
        String sql = " SELECT rule_text FROM T_BlockingFilter  WHERE  rule_text='" + escape(rule) + "' ";
        return sql;
    }

    public static String selectWhiteListByDomain(String domain) {
        String sql = null;
        if (domain == null)
            sql = "SELECT domain_text FROM T_WhiteList; ";
        else
            sql = "SELECT domain_text FROM T_WhiteList  WHERE domain_text='" + escape(domain) + "'; ";
        return sql;
    }

    public static String selectTContentFilterId(boolean isinclude, String selector, int type) {
        // Quotes selector with replaceAll rather than escape, so a null selector throws
        // NullPointerException instead of becoming the text null.
        String sql = " SELECT contentId FROM T_ContentFilter  WHERE isInclude = " + (isinclude ? 1 : 0) + "  AND type = " + type + "  AND selector='" + selector.replaceAll("'", "''") + "'; ";
        return sql;
    }


    public static String insertTContentIdDomainId(int domainId, int contentFilterId) {
        String sql = " INSERT INTO  T_ContentIdDomainId( contentFilterId ,domainId )  VALUES(" + contentFilterId + "," + domainId + ") ; ";

        return sql;
    }

    public static String insertToTDomain(String domain) {
        String sql = " INSERT INTO  T_ContentDomain( domain  )  VALUES('" + escape(domain) + "') ; ";
        return sql;
    }

    public static String insertToTContentFilter(boolean isInclude, String selector, int type) {
        String sql = " INSERT INTO  T_ContentFilter(isInclude,selector,type)  VALUES(  " + (isInclude ? 1 : 0) + ",  '" + selector.replaceAll("'", "''") + "',  " + type + "  ); ";
        return sql;
    }

    public static String insertToTBlockFilter(String text, String key, int type) {
        String sql = "INSERT INTO  T_BlockingFilter(rule_text,  rule_key,  type )  VALUES('" + escape(text) + "','" + escape(key) + "'," + type + ");";
        return sql;
    }

    public static String insertToTWhiteFilter(String text, String key, int type) {
        String sql = "INSERT INTO  T_WhiteFilter(rule_text,rule_key, type )  VALUES('" + escape(text) + "','" + escape(key) + "'," + type + ");";
        return sql;
    }

    public static String deleteContentFilterList() {
        String sql = "DELETE FROM T_ContentFilter WHERE type=258 OR type=257  OR type=259; ";
        return sql;
    }

    public static String deleteBlockFilterList() {
        // Removes type-257 rows from T_WhiteFilter.
        String sql = "DELETE FROM T_WhiteFilter WHERE type=257 ; ";
        return sql;
    }

    public static String deleteWhiteFilterList() {
        // Removes type-257 rows from T_BlockingFilter.
        String sql = "DELETE FROM T_BlockingFilter WHERE type=257 ; ";
        return sql;
    }

    public static String deleteWhiteList() {
        String sql = "DELETE FROM T_WhiteList;";
        return sql;
    }

    public static String deleteTContentIdDomainId() {
        // Must run before deleteContentFilterList, because its subquery finds the links through
        // the type 257–259 content rows that statement removes.
        String sql = "DELETE FROM T_ContentIdDomainId WHERE contentFilterId in (  SELECT contentId FROM T_ContentFilter  WHERE type in(257,258,259) ) ; ";
        return sql;
    }


    public static String getValueByDomainFromPublicSuffix() {
        String sql = " SELECT domain_value FROM T_PublicSuffixList  WHERE domain= ? ";
        return sql;
    }

    public static String alertTWhiteFilterAddTypeColumn() {
        // Rows that already exist take type 1 from the default, which the type-257 deletes leave
        // in place.
        String sql = "ALTER TABLE  T_WhiteFilter ADD type int DEFAULT 1; ";
        return sql;
    }

    public static String alertTBlockFilterAddTypeColumn() {
        String sql = "ALTER TABLE   T_BlockingFilter ADD type int DEFAULT 1; ";
        return sql;
    }

    public static String checkTWhiteFilterTypeColumn() {
        // SQLite LIKE ignores ASCII case here; an empty result means the stored CREATE text of the
        // table never mentions type.
        String sql = "select * from sqlite_master where name = 'T_WhiteFilter' and sql like '%type%'; ";
        return sql;
    }

    public static String checkTBlockFilterTypeColumn() {
        String sql = "select * from sqlite_master where name = 'T_BlockingFilter' and sql like '%type%'; ";
        return sql;
    }


    public static String createIndexTWhiteFilterRule_key() {
        String sql = "CREATE INDEX IF NOT EXISTS I_WhiteFilter_Key ON T_WhiteFilter(rule_key);";
        return sql;
    }

    public static String createIndexTBlackFilterRule_key() {
        String sql = "CREATE INDEX IF NOT EXISTS I_BlockingFilter_Key ON T_BlockingFilter(rule_key);";
        return sql;
    }

    public static String createWhiteList() {
        // The single column domain_text is the one that insertWhiteListDomains fills by position.
        String sql = "CREATE TABLE IF NOT EXISTS T_WhiteList (domain_text TEXT); ";
        return sql;
    }


}
