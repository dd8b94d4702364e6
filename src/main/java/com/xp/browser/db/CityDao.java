package com.xp.browser.db;

import android.content.Context;
import android.text.TextUtils;

import com.xp.browser.model.LinkInfo;
import com.xp.browser.utils.PinyinUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * The cities of the weather city picker, read once from the asset city.properties (weather city
 * id = name). Each city is a LinkInfo: url = city id, host = name, title = the upper-case first
 * letter of its pinyin, the picker's index letter ("#" for a name that does not start with a
 * letter).
 */
public class CityDao {

    private static final String CITY_FILE = "city.properties";
    private static List<LinkInfo> cities;

    public static synchronized void init(Context context) {
        if (cities != null) {
            return;
        }
        List<LinkInfo> list = new ArrayList<>();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CITY_FILE)) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (String id : properties.stringPropertyNames()) {
            String name = properties.getProperty(id);
            LinkInfo city = new LinkInfo();
            city.setUrl(id);
            city.setHost(name);
            String initial = PinyinUtils.toPinyinInitials(name).substring(0, 1).toUpperCase(Locale.ROOT);
            city.setTitle(initial.matches("[A-Z]") ? initial : "#");
            list.add(city);
        }
        cities = list;
    }

    public static List<LinkInfo> getAllCities() {
        return cities == null ? new ArrayList<LinkInfo>() : new ArrayList<>(cities);
    }

    /**
     * Cities whose name contains the text, or whose pinyin or pinyin initials start with it
     * (any case): "bei", "bj" and "北" all find 北京.
     */
    public static List<LinkInfo> searchCities(String filter) {
        List<LinkInfo> result = new ArrayList<>();
        if (TextUtils.isEmpty(filter)) {
            return getAllCities();
        }
        String key = filter.trim().toLowerCase(Locale.ROOT);
        for (LinkInfo city : getAllCities()) {
            String name = city.getHost();
            if (name.contains(key)
                    || PinyinUtils.toFullPinyin(name).startsWith(key)
                    || PinyinUtils.toPinyinInitials(name).toLowerCase(Locale.ROOT).startsWith(key)) {
                result.add(city);
            }
        }
        return result;
    }
}
