/*
 * Checks that a SuggestSearchEngine built with a null entry builds its search URL from a fixed
 * default template, with the query as the word parameter.
 */
package com.xp.browser.search;

import static org.junit.Assert.assertEquals;

import com.xp.browser.ScreensTestApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class SuggestSearchEngineTest {

    @Test
    public void anEngineWithoutAnEntrySearchesWithTheDefaultEngine() {
        assertEquals("https://m.baidu.com/s?from=BAIDU_FROM_ID&word=news", new SuggestSearchEngine(null).getSearchUrl("news"));
    }
}
