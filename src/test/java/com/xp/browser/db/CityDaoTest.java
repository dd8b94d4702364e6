/*
 * Checks the city list that CityDao provides after init. Each LinkInfo carries the city name in
 * host, its index letter in title and its code in url. searchCities filters that list by name, by
 * full pinyin and by initials in either case. Each test calls init itself before reading.
 */
package com.xp.browser.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.xp.browser.model.LinkInfo;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** The weather city picker's list: pinyin index letters and search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityDaoTest {

    /**
     * Collects each city's host, which holds the displayed name, so search results can be compared
     * as plain strings.
     */
    private static List<String> names(List<LinkInfo> cities) {
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        for (LinkInfo city : cities) {
            names.add(city.getHost());
        }
        return names;
    }

    @Test
    public void citiesComeFromTheAssetWithTheirPinyinIndexLetter() {
        CityDao.init(RuntimeEnvironment.getApplication());
        List<LinkInfo> all = CityDao.getAllCities();
        // The list must hold more than 30 cities. Only the two names checked below are pinned to
        // particular values.
        assertTrue(all.size() > 30);
        for (LinkInfo city : all) {
            if (city.getHost().equals("北京")) {
                assertEquals("B", city.getTitle());
                assertEquals("101010100", city.getUrl());
            }
            if (city.getHost().equals("重庆")) {
                // Either index letter is accepted for this name, because its first character reads
                // as chong or zhong.
                assertTrue(city.getTitle().equals("C") || city.getTitle().equals("Z"));
            }
        }
    }

    @Test
    public void searchMatchesNamePinyinAndInitials() {
        CityDao.init(RuntimeEnvironment.getApplication());
        assertEquals(java.util.Collections.singletonList("北京"), names(CityDao.searchCities("北京")));
        assertTrue(names(CityDao.searchCities("shang")).contains("上海"));
        assertTrue(names(CityDao.searchCities("SH")).contains("上海"));
        assertTrue(names(CityDao.searchCities("hz")).contains("杭州"));
        // A query that matches no name and no pinyin yields an empty list. It is not null, since
        // size is called on it.
        assertEquals(0, CityDao.searchCities("xyzq").size());
        // An empty query returns the whole list.
        assertEquals(CityDao.getAllCities().size(), CityDao.searchCities("").size());
    }
}
