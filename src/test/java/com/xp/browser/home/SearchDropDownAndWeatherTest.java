package com.xp.browser.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.BrowserActivity;
import com.xp.browser.BrowserStarter;
import com.xp.browser.LoopbackWebViewShadow;
import com.xp.browser.R;
import com.xp.browser.activity.WeatherActivity;
import com.xp.browser.activity.WeatherChooseActivity;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.LocationHelper;
import com.xp.browser.utils.UrlUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * In the running browser: the server's hot words in the search drop-down, the located
 * city's weather. Native graphics gives these tests a Robolectric sandbox of their own: the
 * browser, running for seconds, gets the update offer and fixes static paths (UpgradeUtils,
 * FileProvider) to this test's folders, where tests sharing the sandbox would then look.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {LoopbackWebViewShadow.class, LoopbackWebViewShadow.NoIconDatabase.class,
        SearchDropDownAndWeatherTest.BeijingGeocoder.class})
public class SearchDropDownAndWeatherTest {

    /** The platform's geocoder: every place is in Beijing's Dongcheng district. */
    @Implements(Geocoder.class)
    public static class BeijingGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.CHINA);
            address.setCountryName("中国");
            address.setAdminArea("北京市");
            address.setLocality("北京市");
            address.setSubLocality("东城区");
            return Collections.singletonList(address);
        }
    }

    @After
    public void tearDown() {
        BrowserStarter.afterTest();
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static String currentUrl() {
        return BrowserController.getInstance().getCurrentTab().getUrl();
    }

    @Test
    public void theHomeSearchBoxSearchesTheServersHotWordsAndOpensTheDropDownWithThem() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        TextView shownWord = activity.findViewById(R.id.search_hotword);
        BrowserStarter.waitFor(() -> "weather today".equals(shownWord.getText().toString()));
        assertEquals("weather today", shownWord.getText().toString());

        View dropDown = activity.findViewById(R.id.drop_down_view);
        assertEquals(View.GONE, dropDown.getVisibility());

        activity.findViewById(R.id.search_hotword).performClick();
        BrowserStarter.waitFor(() -> texts(activity.findViewById(R.id.hot_flow_view)).size() == 4);
        assertEquals(View.VISIBLE, dropDown.getVisibility());
        assertTrue(activity.findViewById(R.id.top_view_inputview).hasFocus());
        List<String> words = texts(activity.findViewById(R.id.hot_flow_view));
        assertEquals(List.of("weather today", "news headlines", "novel free reading", "wallpaper 4k"), words);

        ViewGroup flow = activity.findViewById(R.id.hot_flow_view);
        flow.getChildAt(1).findViewById(R.id.text).performClick();
        BrowserStarter.waitFor(() -> UrlUtils.buildSearchUrl("news headlines").equals(currentUrl()));
        assertEquals(UrlUtils.buildSearchUrl("news headlines"), currentUrl());

        // back home, the search button searches the word in the search box
        activity.findViewById(R.id.tool_bar_home).performClick();
        BrowserStarter.waitFor(() -> activity.findViewById(R.id.search_btn) != null);
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals(UrlUtils.buildSearchUrl("weather today"), currentUrl());
        // the test renderer loads no outside page, so the address bar's progress thread runs to its
        // end; it posts to the main looper, which the next test's browser shares
        BrowserStarter.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(
                stack -> Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("runProgressTask"))));
        BrowserStarter.waitFor(() -> true);
    }

    /** The device has a location fix (Beijing) that the browser may use. */
    private static void locate() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.93);
        fix.setLongitude(116.42);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
    }

    /**
     * A fix that comes once the home page is up (the start found none) brings the server's scenery
     * to the search box: the picture behind it opens the scenery's page.
     */
    @Test
    public void theSceneryBehindTheSearchBoxOpensItsPage() throws Exception {
        BrowserActivity activity = BrowserStarter.start(null);
        String page = "http://travel.example/westlake";  // stubs/data/browser/scenery.tsv
        BrowserStarter.waitFor(() -> activity.findViewById(R.id.search_root_view) != null);
        View picture = activity.findViewById(R.id.search_root_view);
        locate();
        LocationHelper.getInstance().startLocation();
        // until the scenery comes, a tap on the picture does nothing
        BrowserStarter.waitFor(() -> {
            picture.performClick();
            return page.equals(currentUrl());
        });
        assertEquals(page, currentUrl());
        BrowserStarter.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(
                stack -> Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().equals("runProgressTask"))));
        BrowserStarter.waitFor(() -> true);
    }

    @Test
    public void theWeatherOfTheCityTheBrowserLocatedIsFetchedAndShown() throws Exception {
        locate();
        BrowserStarter.start(null);
        BrowserStarter.waitFor(() -> LocationHelper.getInstance().getCity() != null);
        assertEquals("北京市", LocationHelper.getInstance().getCity());

        // nothing in the browser starts the weather screen (the home page has no weather line)
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        weather.findViewById(R.id.city_icon).performClick();
        Intent chooser = shadowOf(weather).getNextStartedActivity();
        WeatherChooseActivity choose = Robolectric.buildActivity(WeatherChooseActivity.class, chooser).setup().get();
        BrowserStarter.waitFor(() -> ((ListView) choose.findViewById(R.id.country_lvcountry)).getHeaderViewsCount() > 0);
        ListView cities = choose.findViewById(R.id.country_lvcountry);
        shadowOf(cities).populateItems();
        cities.getChildAt(0).findViewById(R.id.weather_choose_city_location_root).performClick();
        assertTrue(choose.isFinishing());

        shadowOf(weather).receiveResult(chooser, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        TextView city = weather.findViewById(R.id.city);
        BrowserStarter.waitFor(() -> "北京".equals(city.getText().toString()));
        assertEquals("北京", city.getText().toString());
        assertEquals("2", ((TextView) weather.findViewById(R.id.temperature)).getText().toString());
    }
}
