package com.xp.browser.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What the address bar makes of typed text: an address to open, or a search with the default
 * engine; nothing for an empty address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UrlUtilsTest {

    @Test
    public void anAddressOpensAsItIsOrWithAScheme() {
        assertEquals("http://127.0.0.1:8080/newsapi/article/n1001", UrlUtils.fixUrl(" http://127.0.0.1:8080/newsapi/article/n1001 "));
        assertEquals("http://example.org/a?b=1", UrlUtils.fixUrl("example.org/a?b=1"));
        assertEquals("https://example.org", UrlUtils.fixUrl("https://example.org"));
    }

    @Test
    public void otherTextIsSearchedWithTheDefaultEngine() {
        assertEquals("https://m.baidu.com/s?from=BAIDU_PARTNER_ID&word=night+trains", UrlUtils.fixUrl("night trains"));
        assertEquals("https://m.baidu.com/s?from=BAIDU_PARTNER_ID&word=a%26b", UrlUtils.fixUrl("a&b"));
    }

    @Test
    public void anEmptyAddressOpensNothing() {
        assertNull(UrlUtils.fixUrl(""));
        assertNull(UrlUtils.fixUrl("   "));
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
