package com.ly.abp.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ly.abplib.AbpDbConstants;
import com.ly.abplib.filter.BaseFilter;
import com.ly.abplib.filter.impl.content.BaseElemHideFilter;
import com.ly.abplib.filter.impl.content.ElemHideEmulationFilter;
import com.ly.abplib.filter.impl.content.ElemHideExceptionFilter;
import com.ly.abplib.filter.impl.content.ElemHideFilter;
import com.ly.abplib.filter.impl.regexp.RegExpFilter;
import com.ly.abplib.filter.impl.regexp.WhitelistFilter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ad-block rule database (abp201905090931.db). Tables: T_BlockingFilter and T_WhiteFilter
 * (URL rules by keyword), T_ContentFilter + T_ContentDomain + T_ContentIdDomainId (element
 * hiding rules by domain, "" for generic ones), T_WhiteList (whitelisted sites), T_PublicSuffixList.
 * Rule types: 1/2/3 for the bundled list (URL rule; elemhide, elemhide exception, emulation),
 * 257/258/259 (the same | 0x100) for the rules synced from the server.
 *
 * The bundled rules come from the asset archive AbpConfig unpacks beside the database: a plain
 * Adblock Plus filter list (abp201905090931.txt) and a public-suffix list
 * (abp201905090931_suffixes.txt, "suffix=extra parts" lines). initDb imports them into a new
 * database, then deletes them.
 */
public class AbpDbHelper extends SQLiteOpenHelper {
    public static final String RULES_FILE = "abp" + AbpDbConstants.DB_VERSION + ".txt";
    public static final String SUFFIX_FILE = "abp" + AbpDbConstants.DB_VERSION + "_suffixes.txt";
    static final int TYPE_SERVER = 0x100;

    private final Context context;

    public AbpDbHelper(Context context) {
        super(context, AbpDbConstants.DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS T_BlockingFilter (rule_text TEXT PRIMARY KEY, rule_key TEXT, type INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_WhiteFilter (rule_text TEXT PRIMARY KEY, rule_key TEXT, type INTEGER DEFAULT 1)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + AbpDbConstants.INDEX_BlockingFilter_Key + " ON T_BlockingFilter(rule_key)");
        db.execSQL("CREATE INDEX IF NOT EXISTS " + AbpDbConstants.INDEX_WhiteFilter_Key + " ON T_WhiteFilter(rule_key)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_WhiteList (domain_text TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_PublicSuffixList (domain TEXT PRIMARY KEY, domain_value INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_ContentFilter (contentId INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, isInclude INTEGER, selector TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_ContentDomain (domainId INTEGER PRIMARY KEY AUTOINCREMENT, domain TEXT UNIQUE)");
        db.execSQL("CREATE TABLE IF NOT EXISTS T_ContentIdDomainId (contentFilterId INTEGER, domainId INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    /** Opens the database, adds the type columns an older one lacks, imports the unpacked bundled lists. */
    public void initDb() {
        SQLiteDatabase db = getWritableDatabase();
        if (!hasRow(db, AndroidSql.checkTWhiteFilterTypeColumn())) {
            db.execSQL(AndroidSql.alertTWhiteFilterAddTypeColumn());
        }
        if (!hasRow(db, AndroidSql.checkTBlockFilterTypeColumn())) {
            db.execSQL(AndroidSql.alertTBlockFilterAddTypeColumn());
        }
        File dir = context.getDatabasePath(AbpDbConstants.DB_NAME).getParentFile();
        File suffixes = new File(dir, SUFFIX_FILE);
        if (suffixes.isFile()) {
            importSuffixes(db, suffixes);
            suffixes.delete();
        }
        File rules = new File(dir, RULES_FILE);
        if (rules.isFile()) {
            importRules(db, rules);
            rules.delete();
        }
    }

    private static boolean hasRow(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            return c.moveToFirst();
        }
    }

    private void importSuffixes(SQLiteDatabase db, File file) {
        db.beginTransaction();
        try (BufferedReader r = reader(file)) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.isEmpty() || line.startsWith("#") || eq <= 0) {
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("domain", line.substring(0, eq).trim().toLowerCase());
                v.put("domain_value", Integer.parseInt(line.substring(eq + 1).trim()));
                db.insertWithOnConflict("T_PublicSuffixList", null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /** Imports an Adblock Plus filter list: "!" comments and the "[Adblock Plus]" header are skipped. */
    private void importRules(SQLiteDatabase db, File file) {
        db.beginTransaction();
        try (BufferedReader r = reader(file)) {
            String line;
            while ((line = r.readLine()) != null) {
                String text = BaseFilter.normalize(line);
                if (text == null || text.isEmpty() || text.startsWith("[")) {
                    continue;
                }
                insertRule(text, 0);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /** Stores one filter line of any kind; flags 0 for the bundled list, TYPE_SERVER for synced rules. */
    boolean insertRule(String text, int flags) {
        BaseFilter filter = BaseFilter.fromText(text);
        if (filter instanceof RegExpFilter) {
            String key = DbFilterManager.getInstance(context).findKeyword(filter);
            boolean white = filter instanceof WhitelistFilter;
            if (containRegExpRule(filter.getText(), white ? 1 : 0)) {
                return false;
            }
            if (white) insertToTWhiteFilter(filter.getText(), key, 1 | flags);
            else insertToTBlockFilter(filter.getText(), key, 1 | flags);
            return true;
        }
        if (filter instanceof BaseElemHideFilter) {
            BaseElemHideFilter f = (BaseElemHideFilter) filter;
            int type = filter instanceof ElemHideFilter ? 1 : filter instanceof ElemHideExceptionFilter ? 2
                    : filter instanceof ElemHideEmulationFilter ? 3 : 0;
            if (type == 0) {
                return false;
            }
            return containContentRule(type == 3 ? f.getText() : f.getSelector(), f.getDomain(), type | flags);
        }
        return false;
    }

    private static BufferedReader reader(File f) throws java.io.IOException {
        return new BufferedReader(new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8));
    }

    /** Removes the rules and whitelist synced from the server (the bundled ones stay). */
    public void deleteServerData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(AndroidSql.deleteTContentIdDomainId());
        db.execSQL(AndroidSql.deleteContentFilterList());
        db.execSQL(AndroidSql.deleteBlockFilterList());
        db.execSQL(AndroidSql.deleteWhiteFilterList());
        db.execSQL(AndroidSql.deleteWhiteList());
    }

    /** Whether the URL rule is stored (isWhite 1: in the exception table, 0: in the blocking one). */
    public boolean containRegExpRule(String rule, int isWhite) {
        return hasRow(getReadableDatabase(), isWhite == 1 ? AndroidSql.selectTWhiteFilterByRule(rule)
                : AndroidSql.selectTBlockFilterByRule(rule));
    }

    public void insertToTBlockFilter(String text, String key, int type) {
        getWritableDatabase().execSQL(AndroidSql.insertToTBlockFilter(text, key, type));
    }

    public void insertToTWhiteFilter(String text, String key, int type) {
        getWritableDatabase().execSQL(AndroidSql.insertToTWhiteFilter(text, key, type));
    }

    /**
     * Stores an element hiding rule unless it is there already: one T_ContentFilter row for the
     * domains it applies on (isInclude 1) and one for those it is excluded from (isInclude 0),
     * each linked to its domains; a generic rule is linked to the domain "". True when stored.
     */
    public boolean containContentRule(String selector, Map<String, Boolean> domains, int type) {
        SQLiteDatabase db = getWritableDatabase();
        List<String> include = new ArrayList<>();
        List<String> exclude = new ArrayList<>();
        if (domains == null) {
            include.add("");
        } else {
            for (Map.Entry<String, Boolean> e : domains.entrySet()) {
                if (e.getKey().isEmpty()) {
                    if (e.getValue()) include.add("");
                } else if (e.getValue()) {
                    include.add(e.getKey());
                } else {
                    exclude.add(e.getKey());
                }
            }
        }
        boolean stored = false;
        db.beginTransaction();
        try {
            stored |= link(db, selector, type, true, include);
            stored |= link(db, selector, type, false, exclude);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return stored;
    }

    private boolean link(SQLiteDatabase db, String selector, int type, boolean isInclude, List<String> domains) {
        if (domains.isEmpty()) {
            return false;
        }
        int contentId = firstInt(db, AndroidSql.selectTContentFilterId(isInclude, selector, type), null);
        if (contentId < 0) {
            db.execSQL(AndroidSql.insertToTContentFilter(isInclude, selector, type));
            contentId = firstInt(db, AndroidSql.selectTContentFilterId(isInclude, selector, type), null);
        }
        boolean stored = false;
        for (String domain : domains) {
            int domainId = firstInt(db, AndroidSql.getDomainIdByDomain(), new String[]{domain});
            if (domainId < 0) {
                db.execSQL(AndroidSql.insertToTDomain(domain));
                domainId = firstInt(db, AndroidSql.getDomainIdByDomain(), new String[]{domain});
            }
            if (firstInt(db, "SELECT contentFilterId FROM T_ContentIdDomainId WHERE contentFilterId = ? AND domainId = ?",
                    new String[]{String.valueOf(contentId), String.valueOf(domainId)}) < 0) {
                db.execSQL(AndroidSql.insertTContentIdDomainId(domainId, contentId));
                stored = true;
            }
        }
        return stored;
    }

    private static int firstInt(SQLiteDatabase db, String sql, String[] args) {
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private List<String> strings(String sql, String[] args) {
        List<String> out = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                out.add(c.getString(0));
            }
        }
        return out;
    }

    /** The content-rule ids linked to exactly this domain, as "1,2,3". */
    private String contentIds(String domain) {
        List<String> ids = strings(AndroidSql.getselectorIdsByDomain(), new String[]{domain == null ? "" : domain});
        return android.text.TextUtils.join(",", ids);
    }

    /** Selectors of the hiding rules on exactly this domain, less the ones excepted there. */
    public List<String> getElemhideFiltersByDomain(String domain) {
        String ids = contentIds(domain);
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        return strings(AndroidSql.getElemhideFiltersByDomain(ids), null);
    }

    /** Texts of the emulation rules on this domain and its parent domains. */
    public List<String> geElemHideEmulationFiltersByDomain(String domain) {
        List<String> out = new ArrayList<>();
        String d = domain == null ? "" : domain.toLowerCase();
        while (true) {
            String ids = contentIds(d);
            if (!ids.isEmpty()) {
                out.addAll(strings(AndroidSql.getElemhideFiltersByDomainAndType(ids, 3), null));
            }
            int dot = d.indexOf('.');
            if (dot < 0) {
                break;
            }
            d = d.substring(dot + 1);
        }
        return out;
    }

    /**
     * URL rules stored under this keyword. isBlock true: the blocking rules (T_BlockingFilter),
     * false: the exception rules (T_WhiteFilter) — the flag AdMatcher passes for its list.
     */
    public List<String> getFiltersByKey(String key, boolean isBlock) {
        return strings(isBlock ? AndroidSql.getBlockingFiltersByKey() : AndroidSql.getWhiteFiltersByKey(), new String[]{key});
    }

    public List<Integer> getMatchKeyLength(boolean isWhite) {
        List<Integer> out = new ArrayList<>();
        for (String s : strings("SELECT DISTINCT length(rule_key) FROM " + (isWhite ? "T_WhiteFilter" : "T_BlockingFilter"), null)) {
            out.add(Integer.parseInt(s));
        }
        return out;
    }

    public List<String> getMatchShortKey(boolean isWhite) {
        return strings("SELECT DISTINCT substr(rule_key, 1, 3) FROM " + (isWhite ? "T_WhiteFilter" : "T_BlockingFilter")
                + " WHERE length(rule_key) > 3", null);
    }

    /** Extra labels of a public suffix ("co.uk" → 1), or -1 when it is none. */
    public int getValueByDomainFromPublicSuffix(String domain) {
        return firstInt(getReadableDatabase(), AndroidSql.getValueByDomainFromPublicSuffix(), new String[]{domain});
    }

    public boolean insertWhiteList(String domain) {
        if (hasRow(getReadableDatabase(), AndroidSql.selectWhiteListByDomain(domain))) {
            return false;
        }
        getWritableDatabase().execSQL(AndroidSql.insertWhiteListDomains(domain));
        return true;
    }

    public List<String> selectWhiteList() {
        return strings(AndroidSql.selectWhiteListByDomain(null), null);
    }
}
