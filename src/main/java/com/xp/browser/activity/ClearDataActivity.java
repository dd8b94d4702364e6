/*
 * Lets the user choose which browsing data to clear. Checked flags loaded from PreferenceUtils are
 * passed to the adapter and read by the click listeners, and the clear button is enabled only
 * while at least one flag is true. clearCheckedData walks the list rows, clears each checked
 * option by its index, then records one statistics event per checked index. Indices 0 to 4 stand
 * for history, cookies, cache, form data and passwords.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.controller.settings.WebSettingsManager;
import com.xp.browser.dialog.DialogCallback;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.ImageLoader;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.view.adapter.ClearDataAdapter;

public class ClearDataActivity extends LYActivity {
    private View titleBar;
    private TextView titleView;
    private Button clearButton;
    private ListView listView;
    private ClearDataAdapter adapter;
    /**
     * Indexed by row position, matching the OPTION constants; read by hasCheckedItem and
     * clearCheckedData.
     */
    boolean[] checkedStates;
    private View statusBar;
    private static final int OPTION_HISTORY = 0;
    private static final int OPTION_COOKIES = 1;
    private static final int OPTION_CACHE = 2;
    private static final int OPTION_FORM_DATA = 3;
    private static final int OPTION_PASSWORDS = 4;
    Activity activity;
    private View.OnClickListener titleClickListener = new ClearDataTitleClickListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new ClearDataItemClickListener(this);
    private View.OnClickListener clearClickListener = new ClearDataClickListener(this);

    @Override
    protected int getLayoutId() {
        return R.layout.clear_data;
    }

    private void initView() {
        statusBar = findViewById(R.id.status_bar_view_layout);
        // Kept as the context for the statistics events.
        activity = this;
        titleBar = findViewById(R.id.app_bar_title_parent);
        titleView = titleBar.findViewById(R.id.app_bar_title);
        clearButton = findViewById(R.id.clear_data_button);
        listView = findViewById(R.id.clear_data_listview);

        checkedStates = PreferenceUtils.getClearDataOptions();
        adapter = new ClearDataAdapter(this, checkedStates);

        titleView.setText(R.string.clear_data_title);
        listView.setAdapter(adapter);
        titleBar.setOnClickListener(titleClickListener);
        listView.setOnItemClickListener(itemClickListener);
        clearButton.setOnClickListener(clearClickListener);
    }

    DialogCallback dialogCallback = new ClearDataConfirmCallback(this);

    private boolean hasCheckedItem() {
        // An empty array returns false, which leaves the clear button disabled.
        for(int i = 0; i < checkedStates.length; i++) {
            if (checkedStates[i]) {
                return true;
            }
        }
        return false;
    }

    final void updateClearButton() {
        boolean enabled = hasCheckedItem();
        clearButton.setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initView();
        // Runs after initView so the button reflects the saved options.
        updateClearButton();
    }

    protected void clearCheckedData(){
        // The loops run up to the list's row count, so checkedStates needs at least that many
        // entries.
        int count = listView.getCount();
        for (int i = 0; i < count; i++) {
            if (checkedStates[i]) {
                clearOption(i);
            }
        }

        // Tracking runs only after every clear: flags [true,false,true,false,false] clear history
        // and cache, then send labels "0" and "2".
        for (int i = 0; i < count; i++) {
            if (checkedStates[i]) {
                StatisticsUtils.trackEventWithLabel(
                        activity, "settings_cleardata", String.valueOf(i));
            }
        }
    }

    private void clearOption(int option) {
        // Indices outside 0 to 4 clear nothing.
        switch (option) {
            case OPTION_HISTORY:
                WebSettingsManager.getInstance().clearHistoryRecords();
                break;
            case OPTION_COOKIES:
                WebSettingsManager.getInstance().clearCookies();
                break;
            case OPTION_CACHE:
                // The cache option also clears web storage and the image loader's cache.
                WebSettingsManager.getInstance().clearCache();
                WebSettingsManager.getInstance().clearWebStorage();
                ImageLoader.getInstance().clearCache();
                break;
            case OPTION_FORM_DATA:
                WebSettingsManager.getInstance().clearFormData();
                break;
            case OPTION_PASSWORDS:
                WebSettingsManager.getInstance().clearPasswords();
                break;
        }
    }
}
