/*
 * Parses one weather JSON string with an empty forecast and checks that the suggestion nested
 * under today is reachable from the bean's today item.
 */
package com.xp.browser.netinterface.parser;

import static org.junit.Assert.assertEquals;

import com.xp.browser.ScreensTestApplication;
import com.xp.browser.model.WeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The weather payload as the server sends it, parsed into the bean the weather card reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreensTestApplication.class)
public class WeatherParserTest {

    @Test
    public void todaysSuggestionIsKeptOnTodaysItem() throws Exception {
        // The curTemp keeps its degree sign here; only the suggestion's name and index are
        // asserted.
        WeatherBean bean = WeatherParser.getInstance().parseWeatherJson("{\"city\":\"上海\",\"today\":{\"curTemp\":\"9℃\","
                + "\"suggestion\":{\"name\":\"穿衣\",\"index\":\"较冷\",\"details\":\"建议着厚外套\"}},\"forecast\":[]}");
        WeatherBean.Suggestion suggestion = bean.getTodayWeatherItem().getSuggestion();
        assertEquals("穿衣", suggestion.getName());
        assertEquals("较冷", suggestion.getIndex());
    }
}
