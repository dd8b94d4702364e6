/*
 * Checks that the item parser reads an article's bottom_left_mark object into BottomLeftMark. The
 * item list names article n1, and its entry in the articles map carries the mark text, its colour
 * as an int and its icon url.
 */
package com.hp.news.sdk.net.parser;

import static org.junit.Assert.assertEquals;

import com.hp.news.sdk.bean.model.BottomLeftMark;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UcItemJsonParserUtilsTest {

    @Test
    public void anArticlesBottomLeftMarkIsReadFromItsObject() throws Exception {
        // Takes the first parsed item's mark; the colour is expected back unchanged as the int
        // 16711680.
        BottomLeftMark mark = UcItemJsonParserUtils.getInstance().parseJson("{\"success\":true,\"data\":{\"data\":{"
                + "\"items\":[{\"id\":\"n1\"}],\"articles\":{\"n1\":{\"id\":\"n1\",\"bottom_left_mark\":"
                + "{\"mark\":\"Hot\",\"mark_color\":16711680,\"mark_icon_url\":\"http://news.example/hot.png\"}}}}}}")
                .get(0).bottomleftmark;
        assertEquals("Hot", mark.mark);
        assertEquals(16711680, mark.markColor);
        assertEquals("http://news.example/hot.png", mark.markIconUrl);
    }
}
