/*
 * Turns a weather service response into a WeatherBean. parseResponse first has extractData check
 * the success flag and unwrap the "data" string, decrypting it when "encrypt" is 1.
 * parseWeatherJson then fills today's item, its suggestion and the forecast list from that string.
 * Temperatures pass through stripUnit so only the text before the degree sign is kept, and the AQI
 * number is mapped to a localized label. When the whole tree parses, the current time is stored as
 * the weather timestamp in SettingsStore.
 */
package com.xp.browser.netinterface.parser;

import android.content.res.Resources;
import android.text.TextUtils;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.utils.Base64AesCodec;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherParser {

    private static final String TAG = "WeatherParse";
    /**
     * Created eagerly and shared through getInstance; the parser keeps no per-call state in
     * fields.
     */
    private static WeatherParser INSTANCE = new WeatherParser();
    public static final String DEGREE_SIGN = "℃";

    public static WeatherParser getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for empty input, or when "success" is false or absent, since optBoolean
     * defaults to false. A missing "data" key throws JSONException from getString. Example:
     * {"success":true,"encrypt":1,"data":"..."} returns the decrypted text, while an "encrypt" of
     * 0 or no "encrypt" key returns "data" unchanged.
     */
    protected String extractData(String response) throws JSONException {

        if (TextUtils.isEmpty(response)) {
            return null;
        }
        JSONObject rootObject = new JSONObject(response);
        boolean success = rootObject.optBoolean("success");

        if (!success) {
            return null;
        }

        String dataJsonString = rootObject.getString("data");
        int encrypt = rootObject.optInt("encrypt");
        if (1 == encrypt) {
            dataJsonString = Base64AesCodec.decryptBase64(dataJsonString);
        }
        Logger.verbose(TAG, "dataJsonString = " + dataJsonString);
        return dataJsonString;
    }

    protected WeatherBean parseBean(String jsonString) throws JSONException {

        WeatherBean weatherBean = parseWeatherJson(jsonString);

        return weatherBean;
    }

    /**
     * When extractData returns null, parseWeatherJson receives null and the JSONObject constructor
     * throws inside its try block, so the caller gets an empty bean rather than null.
     */
    public WeatherBean parseResponse(String response) throws JSONException {
        Logger.warn(TAG, "Weather content:" + response);
        WeatherBean weatherBean = null;
        String dataJsonString = extractData(response);

        weatherBean = parseBean(dataJsonString);

        return weatherBean;

    }

    /**
     * Any exception after the bean is created is caught and printed, so a missing "today",
     * "suggestion" or "forecast" key yields a partly filled bean, not an error. Fields set before
     * the failure stay set, and the update time is saved only if every step before it succeeded.
     */
    public WeatherBean parseWeatherJson(String weatherJsonString) throws JSONException {
        WeatherBean bean = new WeatherBean();
        WeatherBean.Suggestion suggestion = bean.new Suggestion();
        WeatherBean.WeatherItem todayWeatherItem = null;

        try {
            JSONObject root = new JSONObject(weatherJsonString);
            String city = root.optString("city");
            bean.setCity(city);
            String cityId = root.optString("cityid");
            bean.setmCityId(cityId);

            todayWeatherItem = bean.new WeatherItem();

            JSONObject today = root.getJSONObject("today");
            todayWeatherItem.setDate(today.optString("date"));
            todayWeatherItem.setWeek(today.optString("week"));
            String curTemp = stripUnit(today.optString("curTemp"));
            todayWeatherItem.setCurTemp(curTemp);

            String aqi = today.optString("aqi");
            todayWeatherItem.setAqi(aqi);
            todayWeatherItem.setAqiText(describeAqi(aqi));

            todayWeatherItem.setFengXiang(today.optString("fengxiang"));
            todayWeatherItem.setFengLi(today.optString("fengli"));
            String highTemp = stripUnit(today.optString("hightemp"));
            todayWeatherItem.setHighTemp(highTemp);
            String lowTemp = stripUnit(today.optString("lowtemp"));
            todayWeatherItem.setLowtemp(lowTemp);

            todayWeatherItem.setType(today.optString("type"));
            todayWeatherItem.setDayIconUrl(today.optString("day_iconurl"));
            todayWeatherItem.setNightIconUrl(today.optString("night_iconurl"));

            // The item is attached before the suggestion and forecast are read, so a failure in
            // those later steps still leaves today's data on the bean.
            bean.setTodayWeatherItem(todayWeatherItem);

            // "suggestion" is required: getJSONObject throws when it is absent, which skips the
            // forecast and the timestamp.
            JSONObject annotation = today.getJSONObject("suggestion");
            suggestion.setCode(annotation.optString("code"));
            suggestion.setDetails(annotation.optString("details"));
            suggestion.setIndex(annotation.optString("index"));
            suggestion.setName(annotation.optString("name"));
            suggestion.setOtherName(annotation.optString("otherName"));
            todayWeatherItem.setSuggestion(suggestion);

            atte_parseForecast(bean, root.getJSONArray("forecast"));
            saveUpdateTime();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return bean;
    }

    /**
     * Picks a string resource by upper bound: up to 50 gives weather_aqi_1, up to 100 gives _2, up
     * to 150 gives _3, up to 200 gives _4, up to 300 gives _5, and anything above 300 keeps _6.
     * For example, "120" maps to weather_aqi_3. Text that is not an integer, including the empty
     * string optString gives for a missing key, returns null.
     */
    private String describeAqi(String aqi) {
        int resId = R.string.weather_aqi_6;
        
        try {
            int aqiNum = Integer.valueOf(aqi);
            
            if (aqiNum <= 50) {
                resId = R.string.weather_aqi_1;
            }else if (aqiNum <= 100){
                resId = R.string.weather_aqi_2;
            }else if (aqiNum <= 150){
                resId = R.string.weather_aqi_3;
            }else if (aqiNum <= 200){
                resId = R.string.weather_aqi_4;
            }else if (aqiNum <= 300){
                resId = R.string.weather_aqi_5;
            }
            
        } catch (Exception e) {
            return null;
        }

        // The label is resolved through the context held by BrowserController.
        Resources res = BrowserController.getInstance().getContextOrApplication().getResources();
        return res.getString(resId);
    }

    /**
     * Keeps the text before the first degree sign, so "25℃" becomes "25". Text without the sign is
     * returned whole.
     */
    private String stripUnit(String temperature) {
        if (temperature == null) {
            return null;
        }
        return temperature.split(WeatherParser.DEGREE_SIGN)[0];
    }

    private void saveUpdateTime() {
        SettingsStore.setTimestampWeather(System.currentTimeMillis());
    }

    /**
     * Builds one WeatherItem per array entry, in array order, reading the same keys as today's
     * item except curTemp, aqi and suggestion. An empty array leaves the bean's forecast list
     * unset. An element that is not an object makes getJSONObject throw, so no list is set at all.
     */
    private void atte_parseForecast(WeatherBean weatherBean, JSONArray weatherArr) throws JSONException {
        if (weatherArr == null || weatherArr.length() <= 0) {
            return;
        }

        List<WeatherBean.WeatherItem> forecasts = new ArrayList<>();
        int count = weatherArr.length();

        for (int i = 0; i < count; i++) {
            WeatherBean.WeatherItem forecast = weatherBean.new WeatherItem();
            JSONObject weatherObj = weatherArr.getJSONObject(i);

            forecast.setDate(weatherObj.optString("date"));
            forecast.setWeek(weatherObj.optString("week"));
            forecast.setFengXiang(weatherObj.optString("fengxiang"));
            forecast.setFengLi(weatherObj.optString("fengli"));
            String highTemp = stripUnit(weatherObj.optString("hightemp"));
            forecast.setHighTemp(highTemp);
            String lowTemp = stripUnit(weatherObj.optString("lowtemp"));
            forecast.setLowtemp(lowTemp);
            forecast.setType(weatherObj.optString("type"));
            forecast.setDayIconUrl(weatherObj.optString("day_iconurl"));
            forecast.setNightIconUrl(weatherObj.optString("night_iconurl"));

            forecasts.add(forecast);
        }

        // The list is assigned only after every entry parsed.
        weatherBean.setmForecastWeathers(forecasts);

    }

}
