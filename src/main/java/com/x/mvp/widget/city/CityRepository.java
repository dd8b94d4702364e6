/*
 * Loads the asset city.json once, decoded as GBK text, and flattens its nested list into three
 * lookup tables: an ordered province list, province name to city names, and city name to area
 * names. init stores the context and runs readCityFile then parseCities only while provinces is
 * still null. parseCities drops the parsed JSON tree afterwards. A lookup by name returns the
 * stored list itself, or a new empty list when the name is unknown.
 */
package com.x.mvp.widget.city;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityRepository {

    /**
     * Parsed tree of the whole file, held only from readCityFile until the end of parseCities.
     */
    private JSONObject root;
    private Map<String, List<String>> cities = new HashMap<>();
    /**
     * Keyed by city name alone, so a city name that appears under two provinces keeps the area
     * list of the later one.
     */
    private Map<String, List<String>> areas = new HashMap<>();
    /**
     * Null until parseCities gets past reading citylist; init treats a non-null value as already
     * loaded.
     */
    private List<String> provinces;
    Context context;

    private void readCityFile() {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            InputStream is = context.getAssets().open("city.json");
            int len = -1;
            byte[] buf = new byte[1024];
            // read returns -1 at end of stream, and only the len bytes actually read are copied
            // from the 1024-byte buffer.
            while ((len = is.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }
            is.close();
            root = new JSONObject(new String(bos.toByteArray(), "gbk"));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void init(Context context) {
        this.context = context;
        if (provinces == null) {
            readCityFile();
            parseCities();
        }
    }

    public List<String> getCities(String name) {
        // A hit returns the repository's own list, so changes made by the caller alter later
        // results.
        List<String> ret = cities.get(name);
        if (ret == null) {
            ret = new ArrayList<>();
        }
        return ret;
    }

    private void parseCities() {
        JSONArray cityList;
        try {
            // Each citylist entry holds its name in p and an optional city array c; each city
            // holds its name in n and an optional area array a, whose entries hold the name in s.
            cityList = root.getJSONArray("citylist");
            provinces = new ArrayList<>();
            for (int i = 0; i < cityList.length(); i++) {
                JSONObject provinceObj = cityList.getJSONObject(i);
                String name = provinceObj.getString("p");
                provinces.add(name);
                JSONArray subCities = null;
                try {
                    subCities = provinceObj.getJSONArray("c");
                } catch (Exception e) {
                    // province without a city list
                }
                // A province without c still goes into provinces but gets no cities entry, so
                // getCities gives an empty list for it.
                if (subCities != null) {
                    List<String> list = new ArrayList<>();
                    for (int j = 0; j < subCities.length(); j++) {
                        JSONObject cityObj = subCities.getJSONObject(j);
                        String cityName = cityObj.getString("n");
                        list.add(cityName);
                        JSONArray _areas = null;
                        try {
                            _areas = cityObj.getJSONArray("a");
                        } catch (Exception e) {
                            // city without an area list
                        }
                        if (_areas != null) {
                            List<String> _areaList = new ArrayList<>();
                            for (int k = 0; k < _areas.length(); k++) {
                                JSONObject areaObj = _areas.getJSONObject(k);
                                _areaList.add(areaObj.getString("s"));
                            }
                            areas.put(cityName, _areaList);
                        }
                    }
                    cities.put(name, list);
                }
            }
        } catch (JSONException e) {
            // A malformed entry ends parsing there; the entries read before it stay in the tables.
            e.printStackTrace();
        }
        root = null;
    }

    public List<String> getProvinces() {
        // Null until init has parsed the file.
        return provinces;
    }

    public List<String> getAreas(String cityName) {
        List<String> ret = areas.get(cityName);
        if (ret == null) {
            ret = new ArrayList<>();
        }
        return ret;
    }
}
