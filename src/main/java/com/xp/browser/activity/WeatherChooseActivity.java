/*
 * Lets the user pick a weather city from an indexed, searchable list. onCreate applies the theme,
 * reads the current city from ConfigManager and builds the views; CityLoadTask then loads every
 * city from CityDao in the background, collects the distinct index titles for the side bar, and on
 * the UI thread sorts the list, creates the adapter and adds a header showing the current city.
 * Search typing and side-bar touches go to separate listener classes given this activity.
 */
package com.xp.browser.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ConfigManager;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.CityDao;
import com.xp.browser.model.LinkInfo;
import com.xp.browser.utils.ContactIndexComparator;
import com.xp.browser.view.CitySearchEditTextWithDel;
import com.xp.browser.view.CitySideBar;
import com.xp.browser.view.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeatherChooseActivity extends LYActivity {
    private View statusBarView;
    private View titleBarParent;
    private TextView titleView;

    private CitySearchEditTextWithDel searchEditText;
    ListView cityListView;
    private CitySideBar sideBar;
    private TextView letterDialogView;

    /**
     * Null until CityLoadTask finishes; filterCities calls setCities on it.
     */
    CityListAdapter cityAdapter;
    private String cityName;

    /**
     * Filled on a background thread by CityLoadTask and sorted on the UI thread; filterCities
     * hands this same list to the adapter when the filter is empty.
     */
    private List<LinkInfo> allCities = new ArrayList<>();
    /**
     * Distinct titles in first-seen order, so a title shared by several cities appears once.
     */
    private ArrayList<String> cityInitials = new ArrayList<>();
    private View.OnClickListener clickListener = new WeatherChooseClickListener(this);

    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        final ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);

        titleBarParent = findViewById(R.id.app_bar_title_parent);
        titleBarParent.setOnClickListener(clickListener);

        titleView = findViewById(R.id.app_bar_title);
        titleView.setText(R.string.choose_appbar_title);

        cityListView = findViewById(R.id.country_lvcountry);
        sideBar = findViewById(R.id.sidrbar);
        letterDialogView = findViewById(R.id.dialog);
        sideBar.setTextView(letterDialogView);
        searchEditText = findViewById(R.id.choose_search_city);

        setupListeners();

        // 数据初始化
        CityDao.init(this);
        loadCities();
    }

    private void setupListeners() {
        // 设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(this));
        searchEditText.addTextChangedListener(new CitySearchWatcher(this));
    }

    private void loadCities() {
        new CityLoadTask().execute();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        ConfigManager.init(this);
        cityName = ConfigManager.currentCity;
        initView();
    }

    /**
     * A null or empty filter reuses allCities itself, so the sort reorders that shared list in
     * place; any other filter builds a fresh list from CityDao.searchCities. Clearing the search
     * box passes an empty string and restores the full list.
     */
    final void filterCities(String filter) {
        List<LinkInfo> filteredCities = new ArrayList<>();
        if (TextUtils.isEmpty(filter)) {
            filteredCities = allCities;
        } else {
            filteredCities.clear();
            filteredCities.addAll(CityDao.searchCities(filter));
        }
        Collections.sort(filteredCities, new ContactIndexComparator());
        cityAdapter.setCities(filteredCities);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weather_choose_layout;
    }

    /**
     * 异步加载城市信息
     */
    private class CityLoadTask extends
            AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Clearing first keeps a second run from doubling the list; an exception is
                // printed and the task keeps whatever was loaded.
                allCities.clear();
                allCities.addAll(CityDao.getAllCities());

                for (LinkInfo city : allCities) {
                    String initial = city.getTitle();
                    if (!cityInitials.contains(initial))
                        cityInitials.add(initial);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String cities) {
            // Runs on the UI thread, so views are touched only here; the header is added before
            // setAdapter, which ListView required before API 19.
            sideBar.setIndexText(cityInitials);
            Collections.sort(allCities, new ContactIndexComparator());
            cityAdapter = new CityListAdapter(WeatherChooseActivity.this, allCities);
            cityListView.addHeaderView(createHeaderView());
            cityListView.setAdapter(cityAdapter);
        }

        @Override
        protected void onCancelled() {
        }

        private View createHeaderView() {
            final View headerView = getLayoutInflater().inflate(R.layout.weather_choose_city_listview_head_view, null);
            final View locationRoot = headerView.findViewById(R.id.weather_choose_city_location_root);
            final TextView location = headerView.findViewById(R.id.btn_city_name);
            // The location row shares the activity's click listener; when cityName is empty the
            // label keeps its layout text.
            locationRoot.setOnClickListener(clickListener);
            if (!TextUtils.isEmpty(cityName)) {
                location.setText(cityName);
            }
            return headerView;
        }
    }


}
