/*
 * Builds the browser settings screen. onCreate wires the app bar, finds each row's views inside
 * shared row layouts, then fills in the titles and reads stored values into the content texts and
 * check boxes. Clicks on the rows go to one SettingClickListener and clicks on the app-bar title
 * go to SettingTitleClickListener, which call back into the package-visible methods here. Each
 * row's value is read from SettingsStore or PreferenceUtils only when that row is refreshed, so
 * after a stored value changes the matching update method must be called to redraw it.
 * resetSettings restores the defaults, and changeTheme reapplies day or night colours to every
 * row.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.db.BookmarkUris;
import com.xp.browser.db.HistoryTable;
import com.xp.browser.extended.download.DownloadHelper;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.utils.AppUiUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.PreferenceUtils;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.widget.dotView.DotTextView;

import java.io.File;

public class SettingActivity extends LYActivity {
    private View appBarRoot;
    private View appBarTitleParent;
    private ImageView backImage;
    private TextView appBarTitle;
    /**
     * Set to this activity in onCreate. UaChangeListener reads it for tracking, and getColorCompat
     * resolves colours through it, so it must be set before any colour update runs.
     */
    Context context;
    private View     rootView;
    private View webeyeItem;
    private TextView webeyeTitle;

    /**
     * Package-visible, like the other check boxes, so classes in this package can reach it. Its
     * checked state comes from the stored webeye flag, which counts as on when unset.
     */
    CheckBox webeyeCheckBox;
    private View webeyeDivider;

    private View       searchEngineItem;
    private TextView   searchEngineTitle;
    private TextView   searchEngineContent;
    private View searchEngineDivider;

    private View       fontSizeItem;
    private TextView fontSizeTitle;
    private TextView fontSizeContent;
    private View fontSizeDivider;

    private View crashRecoveryItem;
    private DotTextView crashRecoveryTitle;
    private TextView   crashRecoverySub;
    CheckBox crashRecoveryCheckBox;
    private View crashRecoveryDivider;

    private View clearDataItem;
    private TextView clearDataTitle;

    private View uaItem;
    private TextView uaTitle;
    private TextView uaContent;
    private View uaDivider;

    private View scaleItem;
    private TextView scaleTitle;
    private TextView scaleSub;
    CheckBox                  scaleCheckBox;
    private View scaleDivider;

    private View                downloadFolderItem;
    private TextView downloadFolderTitle;
    private View downloadFolderDivider;
    private TextView downloadFolderContent;

    private View messageItem;
    private TextView messageTitle;
    private View messageDivider;

    private View       quitePromptItem;
    private TextView   quitePromptTitle;
    CheckBox quitePromptCheckBox;

    private View extraItem;
    private TextView syncBookmarksTitle;

    private View aboutItem;
    private TextView aboutTitle;

    private View feedbackItem;
    private TextView feedbackTitle;
    private View feedbackDivider;

    private View    updateItem;
    private DotTextView updateText;
    private View updateDivider;

    private View statusBarView;
    private Button    resetButton;

    /**
     * Milliseconds to wait before the task posted by delayedRecreate runs, after a reset has
     * switched night mode off.
     */
    public static final int DELAY_MS = 500;


    /**
     * Created during field initialisation with this activity and attached to the app-bar title
     * parent in initAppBar.
     */
    private View.OnClickListener titleClickListener = new SettingTitleClickListener(this);
    /**
     * A single instance is attached in initView to every row and to the reset button.
     */
    private View.OnClickListener itemClickListener = new SettingClickListener(this);

    final boolean isScaleEnabled() {
        return SettingsStore.isForceScale();
    }

    final boolean isCrashRecoveryEnabled() {
        return SettingsStore.isCrashRecoveryEnabled();
    }

    final boolean isWebeyeEnabled() {
        return SettingsStore.getBooleanValue("key_setting_webeye", true);
    }

    /**
     * Uses request code 0. When that screen returns RESULT_OK, onActivityResult closes this screen
     * as well.
     */
    final void openAbout() {
        StatisticsUtils.trackEvent(context, "settings_about");
        Intent i = new Intent(this, AboutActivity.class);
        startActivityForResult(i, 0);
    }

    final void openDownloadFolder() {
        StatisticsUtils.trackEvent(context, "settings_download_folder");
        startFolderPicker();
    }

    final void openMessageSettings() {
        StatisticsUtils.trackEvent(context, "settings_message");
        Intent intent = new Intent(this, MessageSettingActivity.class);
        startActivity(intent);
    }

    private void updateScaleCheckBox() {
        boolean scale = isScaleEnabled();
        scaleCheckBox.setChecked(scale);
    }

    /**
     * The dot on the crash-recovery title shows while the first-use flag is still set.
     */
    private void updateCrashRecoveryDot() {
        boolean isShow = SettingsStore.isCrashRecoveryFirstUse();
        crashRecoveryTitle.setIsShow(isShow);
    }

    private void updateCrashRecoveryCheckBox() {
        boolean on = isCrashRecoveryEnabled();
        crashRecoveryCheckBox.setChecked(on);
    }

    private void updateQuitePromptCheckBox() {
        boolean on = SettingsStore.isQuitPrompt();
        quitePromptCheckBox.setChecked(on);
    }

    /**
     * The dot on the update row shows while the upgrade flag is set.
     */
    private void updateUpdateDot() {
        updateText.setIsShow(SettingsStore.isUpgradeFlag());
    }

    /**
     * Must run after initView, because every view written here is looked up there. The fixed
     * titles are set first, then each value row is refreshed from the stores. The download folder
     * text goes through updateDownloadFolderText, which does nothing when its view is missing.
     */
    private void initTexts() {
        webeyeTitle.setText(R.string.setting_webeye);
        searchEngineTitle.setText(R.string.setting_search_engine);
        fontSizeTitle.setText(R.string.setting_font_size);
        crashRecoveryTitle.setText(R.string.setting_crash_recovery_title);
        crashRecoverySub.setText(R.string.setting_crash_recovery_sub);
        quitePromptTitle.setText(R.string.setting_quite_prompt);
        clearDataTitle.setText(R.string.setting_clear_data);
        uaTitle.setText(R.string.setting_browser_ua);
        scaleTitle.setText(R.string.setting_browser_scale);
        scaleSub.setText(R.string.setting_browser_scale_sub);
        downloadFolderTitle.setText(getString(R.string.setting_dowload_folder_modify));
        updateDownloadFolderText();
        messageTitle.setText(R.string.setting_message);
        syncBookmarksTitle.setText(R.string.setting_sync_bookmarks_history);
        aboutTitle.setText(R.string.setting_about);
        feedbackTitle.setText(R.string.setting_feedback);
        updateText.setText(R.string.setting_update);
        resetButton.setText(R.string.setting_reset);

        updateWebeyeCheckBox();
        updateSearchEngineText();
        updateFontSizeText();
        updateCrashRecoveryCheckBox();
        updateUaText();
        updateScaleCheckBox();
        updateQuitePromptCheckBox();
        updateUpdateDot();
    }

    private void updateWebeyeCheckBox() {
        boolean webeye = isWebeyeEnabled();
        webeyeCheckBox.setChecked(webeye);
    }

    /**
     * Order matters. Night mode is turned off first, then the stored prefs are cleared, and each
     * row is refreshed only after the value it shows has been rewritten, so the views end up
     * showing the defaults. The check boxes read whatever clearDefaultPrefs leaves, and the webeye
     * box falls back to on.
     */
    final void resetSettings() {
        switchOffNightMode();
        SettingsStore.clearDefaultPrefs();
        // The search engine goes back to index 0 and the font size to 1. Both are set through
        // PreferenceUtils rather than left to clearDefaultPrefs.
        PreferenceUtils.setSearchEngine(0);
        updateWebeyeCheckBox();
        updateSearchEngineText();

        PreferenceUtils.setFontSize(1);
        updateCrashRecoveryCheckBox();
        onResetStep(1);
        updateFontSizeText();
        updateUaText();
        updateScaleCheckBox();
        updateDownloadFolderText();
        resetPermissions();
        refreshQuitePromptCheckBox();
        AppUiUtils.showCenteredToast(this, R.string.reset_default_setting_msg);
    }

    /**
     * Acts only when night mode is on: it toggles night mode through ThemeManager and posts
     * SettingThemeChangeTask to run DELAY_MS later. In day mode nothing happens.
     */
    private void switchOffNightMode() {
        if (this.isNightModeOn()) {
            ThemeManager.getInstance().toggleNightMode(context);
            delayedRecreate();
        }
    }

    /**
     * The stored array is read only for its length. Each index from 0 to length-1 is then stored
     * as true, so an empty array changes nothing.
     */
    private void resetPermissions() {
        boolean[] clearOptions = PreferenceUtils.getClearDataOptions();
        for (int i = 0; i < clearOptions.length; i++) {
            PreferenceUtils.setClearDataOption(i, true);
        }
    }

    /**
     * Reads the quit-prompt flag after clearDefaultPrefs has run, so the box shows the value left
     * by the reset.
     */
    private void refreshQuitePromptCheckBox() {
        boolean on = SettingsStore.isQuitPrompt();
        quitePromptCheckBox.setChecked(on);
    }

    /**
     * Shows a toast and returns when external storage is not mounted. Otherwise the stored
     * download path becomes the picker's starting location, but only when it exists and can be
     * written; otherwise no data is set. The picker starts with request code 1, which
     * onActivityResult handles by saving the chosen folder.
     */
    private void startFolderPicker() {
        if (!PlatformHelper.isExternalStorageMounted()) {
            Toast.makeText(context, R.string.no_sdcard_exit, Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, FileExporerActivity.class);
        String path = SettingsStore.getDownloadPath();
        // A null, empty, missing or non-writable path is dropped, so the picker receives no data.
        if (!isWritableFile(path)) {
            path = null;
        }

        if (TextUtils.isEmpty(path)) {
            intent.setData(null);
        } else {
            intent.setData(Uri.parse(path));
        }
        this.startActivityForResult(intent, 1);
    }

    /**
     * The label is a string resource chosen by PreferenceUtils from the stored type.
     * UaChangeListener calls this after it stores a new choice.
     */
    final void updateUaText() {
        uaContent.setText(PreferenceUtils.getUserAgentLabelRes());
    }

    /**
     * Returns early if the content view was not found. Otherwise it shortens the current download
     * path so it fits in the row.
     */
    private void updateDownloadFolderText() {
        if (downloadFolderContent == null) {
            return;
        }

        String path = DownloadHelper.getInstance().getDownloadPath();
        if (path != null) {
            // The search starts at index 1 to skip the leading slash, so head is the first path
            // segment. For '/sdcard/Dl', idx is 7 and head is '/sdcard'.
            final int idx = path.indexOf('/', 1);
            if (idx >= 0) {
                String head = path.substring(0, idx);
                String tail = new File(path).getName();
                // For a long folder name, the text keeps head plus the last 12 characters of the
                // name. For '/sdcard/VeryLongFolderNameHere' the name has 22 characters, so the
                // text is '/sdcard...lderNameHere'.
                if (tail.length() > 15) {
                    downloadFolderContent.setText(head + "..." + tail.substring(tail.length() - 12));
                } else {
                    // For a short name, the path is shortened only if head, the 3-character
                    // ellipsis and the 12 kept characters together are shorter than the whole
                    // path. '/storage/emulated/0/Download/MyBrowserFiles' has 43 characters and an
                    // 8-character head; 23 is less than 43, so the text is
                    // '/storage...BrowserFiles'. '/sdcard/Dl' has 10 characters and is shown
                    // whole.
                    if (head.length() + 3 + 12 < path.length()) {
                        downloadFolderContent.setText(head + "..." + path.substring(path.length() - 12));
                    } else {
                        downloadFolderContent.setText(path);
                    }
                }
            } else {
                // A path with no second slash, such as '/data', is shown unchanged.
                downloadFolderContent.setText(path);
            }
        } else {
            // A null path clears the text.
            downloadFolderContent.setText("");
        }
    }

    final void updateFontSizeText() {
        fontSizeContent.setText(PreferenceUtils.getFontSizeLabelRes());
    }

    /**
     * Re-reads the current engine name; initTexts and resetSettings call it after the stored
     * engine may have changed.
     */
    final void updateSearchEngineText() {
        searchEngineContent.setText(PreferenceUtils.getCurrentSearchEngineName());
    }

    private void changeBackImageTheme() {
        int backIv = this.isNightModeOn() ? R.drawable.app_bar_back_dark : R.drawable.app_bar_back;
        backImage.setImageResource(backIv);
    }

    /**
     * bg colours the whole page and buttonBg colours the app bar.
     */
    private void changeBgTheme() {
        int bg, buttonBg;
        if (this.isNightModeOn()) {
            bg = R.color.nomal_page_bg_dark;
            buttonBg = R.color.nomal_page_btn_nomal_dark;
        } else {
            bg = R.color.setting_bgcolor;
            buttonBg = R.color.white;
        }
        rootView.setBackgroundResource(bg);
        appBarRoot.setBackgroundResource(buttonBg);
    }

    /**
     * Reapplies day or night resources to every themed view. Each helper reads the current
     * night-mode flag itself, so this can run right after a toggle and needs no arguments.
     */
    final void changeTheme() {
        changeBgTheme();
        updateItemBackgrounds();
        changeBackImageTheme();
        updateCheckBoxes();
        updateDividers();
        updateTitleColor();
        updateTitleColors();
        updateDescriptionColors();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting;
    }

    /**
     * Rows share item layouts, so the same child ids are looked up under each row's root. The
     * scale row reuses the crash-recovery ids, and the quit-prompt row reuses the webeye ids. The
     * status bar spacer is sized to statusBarHeight.
     */
    private void initView() {
        statusBarView = findViewById(R.id.status_bar_view_layout);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
        rootView = findViewById(R.id.setting_root);
        webeyeItem = findViewById(R.id.setting_webeye);
        webeyeTitle = webeyeItem.findViewById(R.id.webeye_title);
        webeyeCheckBox = webeyeItem.findViewById(R.id.webeye_checkbox);
        // bottom divider
        webeyeDivider = webeyeItem.findViewById(R.id.setting_item_divide);

        searchEngineItem = findViewById(R.id.setting_search_engine);
        searchEngineTitle = searchEngineItem.findViewById(R.id.setting_item_title);
        searchEngineContent = searchEngineItem.findViewById(R.id.setting_item_content);
        ImageView searchEngineArrow = searchEngineItem.findViewById(R.id.setting_item_arrow);
        // bottom divider
        searchEngineDivider = searchEngineItem.findViewById(R.id.setting_item_divide);

        fontSizeItem = findViewById(R.id.setting_font_size);
        fontSizeTitle = fontSizeItem.findViewById(R.id.setting_item_title);
        fontSizeContent = fontSizeItem.findViewById(R.id.setting_item_content);
        ImageView fontSizeArrow = fontSizeItem.findViewById(R.id.setting_item_arrow);
        // bottom divider
        fontSizeDivider = fontSizeItem.findViewById(R.id.setting_item_divide);

        crashRecoveryItem = findViewById(R.id.setting_crash_recovery);
        crashRecoveryTitle = crashRecoveryItem.findViewById(R.id.crash_recovery_title);
        crashRecoverySub = crashRecoveryItem.findViewById(R.id.crash_recovery_sub);
        crashRecoveryCheckBox = crashRecoveryItem.findViewById(R.id.crash_recovery_checkbox);
        // bottom divider
        crashRecoveryDivider = crashRecoveryItem.findViewById(R.id.setting_item_divide);

        clearDataItem = findViewById(R.id.setting_clear_data);
        clearDataTitle = clearDataItem.findViewById(R.id.setting_item_title);

        uaItem = findViewById(R.id.setting_browser_ua);
        uaTitle = uaItem.findViewById(R.id.setting_item_title);
        uaContent = uaItem.findViewById(R.id.setting_item_content);
        // bottom divider
        uaDivider = uaItem.findViewById(R.id.setting_item_divide);

        scaleItem = findViewById(R.id.setting_browser_scale);
        scaleTitle = (TextView) scaleItem.findViewById(R.id.crash_recovery_title);
        scaleSub = scaleItem.findViewById(R.id.crash_recovery_sub);
        scaleCheckBox = scaleItem.findViewById(R.id.crash_recovery_checkbox);
        // bottom divider
        scaleDivider = scaleItem.findViewById(R.id.setting_item_divide);

        downloadFolderItem = findViewById(R.id.setting_download_folder);
        downloadFolderTitle = downloadFolderItem.findViewById(R.id.setting_item_title);
        downloadFolderDivider = downloadFolderItem.findViewById(R.id.setting_item_divide);
        downloadFolderContent = downloadFolderItem.findViewById(R.id.setting_item_content);

        messageItem = findViewById(R.id.setting_message);
        messageTitle = messageItem.findViewById(R.id.setting_item_title);
        messageDivider = messageItem.findViewById(R.id.setting_item_divide);

        quitePromptItem = findViewById(R.id.setting_quite_prompt);
        quitePromptTitle = (TextView) quitePromptItem.findViewById(R.id.webeye_title);
        quitePromptCheckBox = quitePromptItem.findViewById(R.id.webeye_checkbox);

        feedbackItem = findViewById(R.id.setting_feedback);
        feedbackTitle = feedbackItem.findViewById(R.id.setting_item_title);
        feedbackDivider = feedbackItem.findViewById(R.id.setting_item_divide);

        updateItem = findViewById(R.id.setting_update);
        updateText = updateItem.findViewById(R.id.setting_item_title);
        updateDivider = updateItem.findViewById(R.id.setting_item_divide);

        aboutItem = findViewById(R.id.setting_about);
        aboutTitle = aboutItem.findViewById(R.id.setting_item_title);

        View resetItem = findViewById(R.id.setting_reset);
        resetButton = resetItem.findViewById(R.id.setting_button_title);

        View syncBookmarksItem = findViewById(R.id.setting_sync_bookmarks_history);
        syncBookmarksTitle = (TextView) syncBookmarksItem
                .findViewById(R.id.setting_item_title);
        // If either provider cannot be queried, the sync row and the scale row's divider are both
        // hidden.
        if (isSyncUnavailable(this)) {
            syncBookmarksItem.setVisibility(View.GONE);
            scaleDivider.setVisibility(View.GONE);
        }

        quitePromptItem.findViewById(R.id.setting_item_divide).setVisibility(View.GONE);
        aboutItem.findViewById(R.id.setting_item_divide).setVisibility(View.GONE);
        updateItem.findViewById(R.id.setting_item_arrow).setVisibility(View.GONE);
        updateItem.findViewById(R.id.setting_item_divide).setVisibility(View.VISIBLE);

        // Only the search-engine and font-size rows have their content text and arrow made visible
        // here; the other rows keep their layout defaults.
        searchEngineContent.setVisibility(View.VISIBLE);
        searchEngineArrow.setVisibility(View.VISIBLE);
        fontSizeContent.setVisibility(View.VISIBLE);
        fontSizeArrow.setVisibility(View.VISIBLE);

        // One listener instance handles clicks from every row and from the reset button.
        webeyeItem.setOnClickListener(itemClickListener);
        searchEngineItem.setOnClickListener(itemClickListener);
        fontSizeItem.setOnClickListener(itemClickListener);
        crashRecoveryItem.setOnClickListener(itemClickListener);
        clearDataItem.setOnClickListener(itemClickListener);
        uaItem.setOnClickListener(itemClickListener);
        scaleItem.setOnClickListener(itemClickListener);
        messageItem.setOnClickListener(itemClickListener);
        downloadFolderItem.setOnClickListener(itemClickListener);
        quitePromptItem.setOnClickListener(itemClickListener);
        syncBookmarksItem.setOnClickListener(itemClickListener);
        aboutItem.setOnClickListener(itemClickListener);
        feedbackItem.setOnClickListener(itemClickListener);
        updateItem.setOnClickListener(itemClickListener);
        resetButton.setOnClickListener(itemClickListener);
    }

    private boolean isNightModeOn() {
        return ThemeManager.getInstance().isNightMode();
    }

    private void updateTitleColor() {
        int color = this.isNightModeOn() ? R.color.app_bar_text_color_dark : R.color.title_textcolor;
        appBarTitle.setTextColor(this.getColorCompat(color));
        int subTextColor = this.isNightModeOn() ? R.color.app_bar_text_color_dark : R.color.title_textcolor;
        crashRecoverySub.setTextColor(this.getColorCompat(subTextColor));
        scaleSub.setTextColor(this.getColorCompat(subTextColor));
    }

    /**
     * Night mode switches both the app-bar selector and the row selector to their dark variants.
     * The row selector goes on the setting_item_layout child inside each row, but directly on the
     * reset button.
     */
    private void updateItemBackgrounds() {
        int appbarSelector = this.isNightModeOn() ? R.drawable.app_bar_selector_dark : R.drawable.app_bar_selector;
        appBarTitleParent.setBackgroundResource(appbarSelector);

        int selector = R.drawable.setting_item_selector;
        if (this.isNightModeOn()) {
            selector = R.drawable.setting_item_selector_dark;
        }

        appBarTitleParent.setBackgroundResource(appbarSelector);

        webeyeItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        this.searchEngineItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        fontSizeItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        crashRecoveryItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        clearDataItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        uaItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        scaleItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        downloadFolderItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        messageItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        quitePromptItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        feedbackItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        updateItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);
        aboutItem.findViewById(R.id.setting_item_layout).setBackgroundResource(selector);


        resetButton.setBackgroundResource(selector);
    }

    /**
     * Night mode uses the dark switch drawable and lowers check-box alpha to 0.5; day mode uses
     * full alpha of 1.
     */
    private void updateCheckBoxes() {
        int checkBoxDrawable = this.isNightModeOn() ? R.drawable.switch_selector_dark : R.drawable.switch_selector;
        webeyeCheckBox.setButtonDrawable(checkBoxDrawable);
        crashRecoveryCheckBox.setButtonDrawable(checkBoxDrawable);
        scaleCheckBox.setButtonDrawable(checkBoxDrawable);
        quitePromptCheckBox.setButtonDrawable(checkBoxDrawable);

        float alpha = 1;
        if (this.isNightModeOn()) {
            alpha = 0.5f;
        }
        webeyeCheckBox.setAlpha(alpha);
        crashRecoveryCheckBox.setAlpha(alpha);
        scaleCheckBox.setAlpha(alpha);
        quitePromptCheckBox.setAlpha(alpha);
    }

    private void updateDividers() {
        int color = this.isNightModeOn() ? R.color.listview_divider_dark : R.color.setting_item_divider;
        webeyeDivider.setBackgroundResource(color);
        searchEngineDivider.setBackgroundResource(color);
        fontSizeDivider.setBackgroundResource(color);
        crashRecoveryDivider.setBackgroundResource(color);
        uaDivider.setBackgroundResource(color);
        downloadFolderDivider.setBackgroundResource(color);
        messageDivider.setBackgroundResource(color);
        feedbackDivider.setBackgroundResource(color);
        updateDivider.setBackgroundResource(color);
    }

    /**
     * Only the four rows that display a value get the description colour.
     */
    private void updateDescriptionColors() {
        int descriptionTextColor = this.isNightModeOn() ? R.color.content_text_color_dark : R.color.discribe_textcolor;
        searchEngineContent.setTextColor(this.getColorCompat(descriptionTextColor));
        fontSizeContent.setTextColor(this.getColorCompat(descriptionTextColor));
        uaContent.setTextColor(this.getColorCompat(descriptionTextColor));
        downloadFolderContent.setTextColor(this.getColorCompat(descriptionTextColor));
    }

    /**
     * Covers every row title and the reset button text, including the sync title even when that
     * row is hidden.
     */
    private void updateTitleColors() {
        int textColor = this.isNightModeOn() ? R.color.content_text_color_dark : R.color.content_textcolor;
        webeyeTitle.setTextColor(this.getColorCompat(textColor));
        searchEngineTitle.setTextColor(this.getColorCompat(textColor));
        fontSizeTitle.setTextColor(this.getColorCompat(textColor));
        crashRecoveryTitle.setTextColor(this.getColorCompat(textColor));
        clearDataTitle.setTextColor(this.getColorCompat(textColor));
        uaTitle.setTextColor(this.getColorCompat(textColor));
        scaleTitle.setTextColor(this.getColorCompat(textColor));
        syncBookmarksTitle.setTextColor(this.getColorCompat(textColor));
        downloadFolderTitle.setTextColor(this.getColorCompat(textColor));
        messageTitle.setTextColor(this.getColorCompat(textColor));
        quitePromptTitle.setTextColor(this.getColorCompat(textColor));
        feedbackTitle.setTextColor(this.getColorCompat(textColor));
        updateText.setTextColor(this.getColorCompat(textColor));
        aboutTitle.setTextColor(this.getColorCompat(textColor));
        resetButton.setTextColor(this.getColorCompat(textColor));
    }

    /**
     * Resolves the colour through the context field, so it can only run after onCreate has set
     * that field.
     */
    private int getColorCompat(int resId) {
        return this.context.getResources().getColor(resId);
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, so the task runs on that
     * thread DELAY_MS later.
     */
    private void delayedRecreate() {
        new Handler().postDelayed(new SettingThemeChangeTask(this), DELAY_MS);
    }

    private void onThemeRefresh() {
    }

    /**
     * Code 0 is the about screen: RESULT_OK closes settings too. Code 1 is the folder picker:
     * RESULT_OK stores the returned data string as the download path, refreshes the row and
     * confirms with a toast. Any other result only reaches the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == 0) {
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            saveDownloadFolder(data);
            updateDownloadFolderText();
            Toast.makeText(this, R.string.setting_download_folder_success, Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (LocaleChecker.getInstance().isSameLocale(this.getResources().getConfiguration(), newConfig)) {
            onThemeRefresh();
        }
    }


    /**
     * context is assigned before anything else that might read it. initTexts runs last because it
     * writes into the views found by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
        initAppBar();
        this.initView();
        initTexts();
    }

    /**
     * Must run before changeTheme, whose helpers touch appBarRoot, appBarTitleParent, backImage
     * and appBarTitle.
     */
    public void initAppBar() {
        appBarRoot = findViewById(R.id.app_bar_root);
        appBarTitleParent = findViewById(R.id.app_bar_title_parent);
        backImage = findViewById(R.id.app_bar_image);
        appBarTitle = findViewById(R.id.app_bar_title);
        appBarTitleParent.setOnClickListener(titleClickListener);
        appBarTitle.setText(R.string.setting_title);
    }

    final void onResetStep(int color) {
    }

    /**
     * Returns false for a null, empty, missing or non-writable path.
     */
    private boolean isWritableFile(String path) {
        File file = null;
        if (!TextUtils.isEmpty(path)) {
            file = new File(path);
        }
        return file != null && file.exists() && file.canWrite();
    }

    /**
     * A null intent is ignored. Otherwise its data string is stored as is, and it is null when the
     * picker returned no data.
     */
    private void saveDownloadFolder(Intent intent) {
        if (intent == null) {
            return;
        }

        SettingsStore.setDownloadPath(intent.getDataString());
    }

    // True when the bookmark or history provider cannot be queried.
    public static boolean isSyncUnavailable(Context context) {
        // A null cursor from either query, or any exception, counts as unavailable. Each cursor is
        // closed once it has been checked, and the history provider is queried only after the
        // bookmark query succeeds.
        try {
            Cursor bookmarkCursor = context.getContentResolver().query(
                    BookmarkUris.CONTENT_URI,
                    null, "_id=1", null, null);
            if (bookmarkCursor == null) {
                return true;
            }
            bookmarkCursor.close();

            Cursor histroryCursor = context.getContentResolver().query(
                    HistoryTable.CONTENT_URI,
                    null, "_id=1", null, null);
            if (histroryCursor == null) {
                return true;
            }
            histroryCursor.close();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

}
