/*
 * Shows current weather and a four-day forecast, first from the cached WeatherBean and then from
 * fresh data. bindWeatherViews fills today's texts and the refresh time. When at least four
 * forecast items exist it also fills the temperature chart, icons and weekday labels; otherwise it
 * hides those sections. Fresh data is requested through ApiFacade.fetchWeather after a city is
 * chosen or located, with the two Volley listeners attached, and onWeatherLoaded stores a non-null
 * bean and rebinds. The refresh button sets isRefreshing and posts a delayed WeatherRequestTask;
 * resetRefreshState clears the flags and restores the idle icon.
 */
package com.xp.browser.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.xp.browser.R;
import com.xp.browser.controller.ConfigManager;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.model.WeatherBean;
import com.xp.browser.netinterface.ApiFacade;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.CacheStore;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.view.LYWeatherChartView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * @Description：天气查看界面
 */
public class WeatherActivity extends LYActivity {
    private TextView cityView;
    private View cityIconView;
    private TextView typeView;
    private TextView temperatureView;
    private TextView temperatureTopAndLowView;
    private TextView aqiView;
    private LYWeatherChartView weatherChartView;

    private TextView forecastNextDayView;
    private TextView forecastNextTwoDayView;
    private TextView forecastNextThreeDayView;
    private TextView forecastNextFourDayView;

    private ImageView todayIconView;
    private ImageView nextDayIconView;
    private ImageView nextTwoDayIconView;
    private ImageView nextThreeDayIconView;
    private ImageView nextFourDayIconView;

    private View forecastImageLayout;
    private View forecastTextLayout;
    /**
     * Current data for every bound view; it stays null until a cached or loaded bean arrives.
     */
    private WeatherBean weatherBean;
    private ImageView closeView;
    private View refreshLayout;
    private ProgressBar refreshIconView;
    private TextView refreshTimeView;
    /**
     * While true, refreshWeather refuses to post another request and shows the refreshing toast
     * instead.
     */
    private boolean isRefreshing;
    /**
     * While true, each bindWeatherViews call shows the new-data toast. It is package-visible,
     * unlike most fields here.
     */
    boolean hasNewData;

    private View statusBarView;
    /**
     * 请求选择城市的requestCode
     */
    public static final int REQUEST_CODE_CHOOSE_CITY = 2016;
    /**
     * 前往选择城市
     */
    public static final int RESULT_CODE_CHOOSE_CITY = 222;
    /**
     * 通过定位获取城市
     */
    public static final int RESULT_CODE_LOCATE_CITY = 232;

    /**
     * Delay before the posted refresh request runs: 1000 ms, one second.
     */
    public static final int REFRESH_DELAY_MS = 1000;
    /**
     * 自动刷新时间   单位：5分钟
     */
    public static final int AUTO_REFRESH_INTERVAL_MS = 1000 * 60 * 5;
    /**
     * Runs the WeatherRequestTask that refreshWeather posts.
     */
    Handler handler = new WeatherHandler(this);

    private View.OnClickListener clickListener = new WeatherClickListener(this);

    /**
     * Raw Volley listeners shared by every fetchWeather call this activity makes.
     */
    Response.Listener responseListener = new WeatherResponseListener(this);
    Response.ErrorListener errorListener = new WeatherErrorListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.weather;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initView();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams vlp = statusBarView.getLayoutParams();
        // The placeholder takes the inherited statusBarHeight so the weather content starts below
        // it.
        vlp.height = statusBarHeight;
        statusBarView.setLayoutParams(vlp);
        closeView = findViewById(R.id.close);
        cityView = findViewById(R.id.city);
        cityIconView = findViewById(R.id.city_icon);
        typeView = findViewById(R.id.type);
        temperatureView = findViewById(R.id.temperature);
        temperatureTopAndLowView = findViewById(R.id.temperature_top_and_low);
        aqiView = findViewById(R.id.aqi);
        weatherChartView = findViewById(R.id.weather_chart);

        forecastImageLayout = findViewById(R.id.forecast_image);
        forecastTextLayout = findViewById(R.id.forecast_text);
        forecastNextDayView = findViewById(R.id.forecast_text_next_day);
        forecastNextTwoDayView = findViewById(R.id.forecast_text_next_two_day);
        forecastNextThreeDayView = findViewById(R.id.forecast_text_next_three_day);
        forecastNextFourDayView = findViewById(R.id.forecast_text_next_four_day);

        todayIconView = findViewById(R.id.forecast_image_today);
        nextDayIconView = findViewById(R.id.forecast_image_next_day);
        nextTwoDayIconView = findViewById(R.id.forecast_image_next_two_day);
        nextThreeDayIconView = findViewById(R.id.forecast_image_next_three_day);
        nextFourDayIconView = findViewById(R.id.forecast_image_next_four_day);

        refreshLayout = findViewById(R.id.weather_refresh_layout);
        refreshIconView = findViewById(R.id.weather_refresh_icon);
        // The refresh icon starts with the idle drawable in both indeterminate and progress modes;
        // refreshWeather swaps in the animated one.
        refreshIconView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.weather_icon_normal));
        refreshIconView.setProgressDrawable(getResources().getDrawable(R.drawable.weather_icon_normal));
        refreshTimeView = findViewById(R.id.refresh_time);

        closeView.setOnClickListener(clickListener);
        cityView.setOnClickListener(clickListener);
        cityIconView.setOnClickListener(clickListener);
        refreshLayout.setOnClickListener(clickListener);

    }

    /**
     * 初始化data
     */
    private void initData() {
        // The cached object is used only if it is a WeatherBean; anything else, including null,
        // leaves weatherBean null, and then nothing is bound.
        Object object = CacheStore.getCachedWeather();
        if (object instanceof WeatherBean) {
            weatherBean = (WeatherBean) object; //首先读之前缓存的天气内容
        }

        bindWeatherViews();
    }

    /**
     * 跳转到选择城市界面
     */
    final void openCityChooser() {
        // The chosen city returns through onActivityResult under REQUEST_CODE_CHOOSE_CITY.
        Intent intent = new Intent();
        intent.setClass(this, WeatherChooseActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_CITY);
    }

    /**
     * 绑定天气集条目
     */
    private void bindWeatherViews() {
        // Without today's item nothing is bound, and the layout keeps whatever it showed before.
        if (weatherBean == null || weatherBean.getTodayWeatherItem() == null) {
            return;
        }

        bindTodayWeather();
        setRefreshTime();
        final List<WeatherBean.WeatherItem> forecastBeans = weatherBean.getmForecastWeathers();

        // bindForecastWeeks reads indexes 0 to 3 with no bounds check, so at least four items are
        // required; all three binders ignore items past the fourth.
        if (forecastBeans != null && forecastBeans.size() >= 4) {
            // 数据量够，则显示预测的图表
            bindTemperatureChart(forecastBeans);
            bindForecastIcons(forecastBeans);
            bindForecastWeeks(forecastBeans);
        } else {
            // 数据量不够的话，直接隐藏
            weatherChartView.setVisibility(View.GONE);
            forecastImageLayout.setVisibility(View.GONE);
            forecastTextLayout.setVisibility(View.GONE);
        }
        if (hasNewData) {
            Toast.makeText(this, R.string.weather_new_data, Toast.LENGTH_SHORT).show();
        }
    }

    private void setRefreshTime() {
        String dateString = "";
        try {
            // Example: a stored time of 14:05 local time gives "14:05". If anything throws, the
            // label ends with an empty time.
            long refreshTime = SettingsStore.getTimestampWeather();
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            dateString = dateFormat.format(new Date(refreshTime));
        } catch (Exception e) {
            //若出错则设置为时间戳是空字符串
            e.printStackTrace();
        }
        // The label is the resource prefix, a space, then the formatted time.
        refreshTimeView.setText(getString(R.string.weather_refresh_time) + " " + dateString);
    }

    /**
     * 绑定今天的天气集
     */
    private void bindTodayWeather() {
        final WeatherBean.WeatherItem todayWeatherBean = weatherBean.getTodayWeatherItem();
        final String city = weatherBean.getCity();
        // The type is read from the bean again; it is the same object as todayWeatherBean.
        final String type = weatherBean.getTodayWeatherItem().getType();
        final String temperature = todayWeatherBean.getCurTemp();
        final String temperatureTop = todayWeatherBean.getHighTemp();
        final String temperatureLow = todayWeatherBean.getLowtemp();
        final String cityAqi = todayWeatherBean.getAqi();
        final String cityAqiDesc = todayWeatherBean.getAqiText();

        setTextIfNotEmpty(cityView, city);
        setTextIfNotEmpty(typeView, type);
        setTextIfNotEmpty(temperatureView, temperature);

        // Example: low 18 and high 26 give "18°-26°".
        setTextIfNotEmpty(temperatureTopAndLowView, temperatureLow + "°-" + temperatureTop + "°");

        // Only a null description hides the AQI line. Otherwise the description and value are
        // joined with no separator, e.g. "Good" and "42" give "Good42".
        if (cityAqiDesc == null) {
            aqiView.setVisibility(View.INVISIBLE);
        } else {
            aqiView.setVisibility(View.VISIBLE);
            setTextIfNotEmpty(aqiView, cityAqiDesc + cityAqi);
        }
    }

    /**
     * 重置view状态
     */
    final void resetRefreshState() {
        // Clears both flags so refreshWeather accepts a new request and the new-data toast stops,
        // then restores the idle icon in both modes.
        this.hasNewData = false;
        this.isRefreshing = false;
        refreshIconView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.weather_icon_normal));
        refreshIconView.setProgressDrawable(getResources().getDrawable(R.drawable.weather_icon_normal));

    }

    /**
     * 刷新
     */
    final void refreshWeather() {
        // A refresh needs the current bean for its city id; with no bean a tap does nothing and
        // shows no toast.
        if (!this.isRefreshing) {
            if (weatherBean != null) {
                refreshIconView.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress_weather_icon_animator));
                refreshIconView.setProgressDrawable(getResources().getDrawable(R.drawable.progress_weather_icon_animator));
                String fcityId = weatherBean.getmCityId();
                // The flag is set before posting, so taps during the one-second delay get the
                // refreshing toast instead of queuing another request.
                this.isRefreshing = true;
                handler.postDelayed(new WeatherRequestTask(this, fcityId), REFRESH_DELAY_MS);
            }
        } else {
            Toast.makeText(WeatherActivity.this, getResources().getString(R.string.weather_refreshing), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Choosing a city fetches by city id alone, and an empty id sends no request. data is read
        // without a null check, so a RESULT_OK must carry an intent.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == RESULT_OK) {
            String cityId = data.getStringExtra("cityid");
            if (!TextUtils.isEmpty(cityId)) {
                ApiFacade.getInstance().fetchWeather(responseListener, errorListener, null, null, null, cityId);
            }
        } else if (resultCode == RESULT_CODE_LOCATE_CITY) {
            // 自动刷新（使用最新获取的province， city， district三个字段）
            if (ConfigManager.getInstance(this).province == null ||
                    ConfigManager.getInstance(this).city == null ||
                    ConfigManager.getInstance(this).district == null) {
                // 不往下走
                return;
            }
            // Locating fetches by the province, city and district held in ConfigManager, with a
            // null city id. This branch matches on resultCode alone, whatever the request code.
            ApiFacade.getInstance().fetchWeather(responseListener, errorListener, ConfigManager.getInstance(this).province, ConfigManager.getInstance(this).city, ConfigManager.getInstance(this).district, null);
        }
    }


    public void onWeatherLoaded(final WeatherBean weather) {
        // A null result keeps the previous bean and views and only shows the no-data toast.
        if (weather != null) {
            weatherBean = weather;
            bindWeatherViews();
        } else {
            //當前沒有獲取到天氣信息，提示用戶
            Toast.makeText(this, R.string.weather_no_data_prompt_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void setTextIfNotEmpty(TextView textView, String value) {
        // Null or empty values leave the view's previous text in place instead of clearing it.
        if (!TextUtils.isEmpty(value)) {
            textView.setText(value);
        }
    }

    private void bindTemperatureChart(List<WeatherBean.WeatherItem> forecastBeans) {
        // Index 0 holds today and indexes 1 to 4 the first four forecast items. Example: forecast
        // highs 20, 22, 19 and 21 with today's high 24 give {24, 20, 22, 19, 21}.
        final int[] highTemDay = new int[5];
        final int[] lowTemDay = new int[5];
        for (int i = 0; i < Math.min(forecastBeans.size(), highTemDay.length - 1); i++) {
            // Each temperature string is parsed with Integer.valueOf, so it must be a plain
            // integer or a NumberFormatException is thrown.
            highTemDay[i + 1] = Integer.valueOf(forecastBeans.get(i).getHighTemp());
            lowTemDay[i + 1] = Integer.valueOf(forecastBeans.get(i).getLowtemp());
        }
        String todayTop = weatherBean.getTodayWeatherItem().getHighTemp();
        String todayLow = weatherBean.getTodayWeatherItem().getLowtemp();
        // Today is filled after the loop because the loop only writes from index 1 on.
        highTemDay[0] = Integer.valueOf(todayTop);
        lowTemDay[0] = Integer.valueOf(todayLow);
        weatherChartView.setTempDay(highTemDay);
        weatherChartView.setLowTempDay(lowTemDay);
        // invalidate makes the chart redraw with the new arrays.
        weatherChartView.invalidate();
    }

    private void bindForecastWeeks(List<WeatherBean.WeatherItem> forecastBeans) {
        // The four labels map to forecast items 0 to 3; today has no weekday label.
        TextView[] weekTextView = {forecastNextDayView, forecastNextTwoDayView, forecastNextThreeDayView, forecastNextFourDayView};
        for (int i = 0; i < weekTextView.length; i++) {
            final String week = forecastBeans.get(i).getWeek();
            setTextIfNotEmpty(weekTextView[i], week);
        }
    }

    private void bindForecastIcons(List<WeatherBean.WeatherItem> forecastBeans) {
        final String[] iconUrlDay = new String[5];
        // CacheStore.isDaytime picks day or night URLs, and it is checked again for each forecast
        // item.
        if (CacheStore.isDaytime()) {
            iconUrlDay[0] = weatherBean.getTodayWeatherItem().getDayIconUrl();
        } else {
            iconUrlDay[0] = weatherBean.getTodayWeatherItem().getNightIconUrl();
        }
        for (int i = 0; i < Math.min(forecastBeans.size(), iconUrlDay.length - 1); i++) {
            if (CacheStore.isDaytime()) {
                iconUrlDay[i + 1] = forecastBeans.get(i).getDayIconUrl();
            } else {
                iconUrlDay[i + 1] = forecastBeans.get(i).getNightIconUrl();
            }
        }
        ImageView[] iconImageDay = {todayIconView, nextDayIconView, nextTwoDayIconView, nextThreeDayIconView, nextFourDayIconView};
        // bindWeatherViews guarantees at least four forecast items, so all five URLs are set
        // before each is loaded into its matching slot.
        for (int i = 0; i < iconImageDay.length; i++) {
            ImageLoader.getInstance().loadImage(iconUrlDay[i], iconImageDay[i]);
        }
    }

}
