package com.xp.browser.utils;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.db.DaoManager;
import com.xp.browser.model.data.SortableEntry;
import com.xp.browser.search.BaiduSearchEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the address bar makes of typed text: an address to open, or a search with the engine chosen
 * in the settings; nothing for an empty address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class UrlUtilsTest {

    @Test
    public void anAddressOpensAsItIsOrWithAScheme() {
        // Surrounding spaces are trimmed, and an address with a port and a path is otherwise kept
        // as typed.
        assertEquals("http://127.0.0.1:8080/newsapi/article/n1001", UrlUtils.fixUrl(" http://127.0.0.1:8080/newsapi/article/n1001 "));
        assertEquals("http://example.org/a?b=1", UrlUtils.fixUrl("example.org/a?b=1"));
        assertEquals("https://example.org", UrlUtils.fixUrl("https://example.org"));
    }

    @Test
    public void otherTextIsSearchedWithTheChosenEngineOrTheBuiltInOne() {
        // With no engines stored, BaiduSearchEngine's template is used and the term is
        // URL-encoded, so & becomes %26.
        assertEquals(BaiduSearchEngine.BAIDU_URL_TEMPLATE.replace("{searchTerms}", "a%26b"), UrlUtils.fixUrl("a&b"));

        for (String template : new String[]{"https://one.example/s?q={searchTerms}", "https://two.example/?w={searchTerms}"}) {
            SortableEntry engine = new SortableEntry();
            engine.setName(template);
            engine.setKey(template);
            // Each engine stores its template as both name and key, and the engines go in in array
            // order, which sets the positions the setting below counts.
            DaoManager.getInstance(RuntimeEnvironment.getApplication()).getSearchEngineDao().insert(engine);
        }
        // Before the setting is written, the first stored engine is used, and the space in the
        // term encodes as +.
        assertEquals("https://one.example/s?q=night+trains", UrlUtils.fixUrl("night trains"));
        // Setting 1 picks the second stored engine, so the setting counts from 0 in insertion
        // order.
        SettingsStore.putDefaultInt("setting_search_engine", 1);
        assertEquals("https://two.example/?w=night+trains", UrlUtils.fixUrl("night trains"));
    }

    @Test
    public void anEmptyAddressOpensNothing() {
        assertNull(UrlUtils.fixUrl(""));
        assertNull(UrlUtils.fixUrl("   "));
        // buildSearchUrl also gives null rather than a search for nothing.
        assertNull(UrlUtils.buildSearchUrl(""));
    }

    @Test
    public void schemesTheWebViewDoesNotLoadAreSpecial() {
        assertTrue(UrlUtils.isSpecialUrl("tel:10086"));
        assertTrue(UrlUtils.isSpecialUrl("intent://scan/#Intent;scheme=zxing;end"));
        assertFalse(UrlUtils.isSpecialUrl("http://example.org"));
        assertFalse(UrlUtils.isSpecialUrl("about:blank"));
        assertFalse(UrlUtils.isSpecialUrl("example.org"));
    }
}
