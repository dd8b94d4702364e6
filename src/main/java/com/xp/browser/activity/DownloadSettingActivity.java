/*
 * Settings screen for downloads, with an entry for the download folder and a WLAN auto-download
 * switch stored in SettingsStore under "key_wlan_auto_download". All four clickable views share
 * one DownloadSettingClickListener, which calls back into the package-private methods here.
 * Picking a folder starts DownloadPathSelectActivity for a result, and onActivityResult stores the
 * returned path. On a configuration change the labels are set again from resources.
 */
package com.xp.browser.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlenix.browser.downloadtrace.DownloadPathSelectActivity;
import com.xp.browser.R;
import com.xp.browser.config.LocaleChecker;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.utils.SettingsStore;

import java.io.File;

public class DownloadSettingActivity extends LYActivity {

	/**
	 * Request code that onActivityResult checks before storing a path.
	 */
	public static final int REQUEST_PATH_SELECT = 1;
	private View statusBarView;

	private Context context;

	private View titleBarParent;

	private TextView titleText;

	private TextView pathText;

	private View wlanAutoDownloadRow;

	private CheckBox wlanSwitch;

	private TextView wlanTitleText;

	private View.OnClickListener clickListener = new DownloadSettingClickListener(this);

	/**
	 * Returns false for a null or empty path, and for a path that does not exist or cannot be
	 * written.
	 */
	private boolean isPathWritable(String path) {
		File dir = null;
		if (!TextUtils.isEmpty(path)) {
			dir = new File(path);
		}
		if (dir != null && dir.exists() && dir.canWrite()) {
			return true;
		}
		return false;
	}
	
	/**
	 * The switch starts from the stored value rather than from the layout.
	 */
	private void initView() {
		statusBarView = findViewById(R.id.status_bar_view_layout);
		ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
		layoutParams.height = statusBarHeight;
		statusBarView.setLayoutParams(layoutParams);
		context = this;
		titleBarParent = findViewById(R.id.app_bar_title_parent);
		titleText = findViewById(R.id.app_bar_title);
		titleText.setText(R.string.download_setting);
		pathText = findViewById(R.id.download_path);
		wlanAutoDownloadRow = findViewById(R.id.wlan_auto_download);
		wlanTitleText = findViewById(R.id.wlan_auto_download_title);
		wlanSwitch = findViewById(R.id.wlan_auto_download_switch);
		boolean isAutoDownload = isWlanAutoDownload();
		wlanSwitch.setChecked(isAutoDownload);
		
		titleBarParent.setOnClickListener(clickListener);
		pathText.setOnClickListener(clickListener);
		wlanAutoDownloadRow.setOnClickListener(clickListener);
		wlanSwitch.setOnClickListener(clickListener);
	}

	/**
	 * The path row gets the default-path string resource, not the stored folder.
	 */
	private void refreshTexts() {
		titleText.setText(R.string.download_setting);
		pathText.setText(R.string.default_download_path);
		wlanTitleText.setText(R.string.wlan_auto_download);
	}
	
	private boolean isWlanAutoDownload() {
		return SettingsStore.getBooleanOrFalse("key_wlan_auto_download");
	}
	
	private void saveWlanAutoDownload(boolean isAutoDownload) {
		SettingsStore.putDefaultBoolean("key_wlan_auto_download", isAutoDownload);
	}
	
	/**
	 * Flips the stored value rather than the checkbox's current state, then sets the checkbox and
	 * store to match.
	 */
	final void toggleWlanAutoDownload() {
		boolean isChecked = !isWlanAutoDownload();
		wlanSwitch.setChecked(isChecked);
		saveWlanAutoDownload(isChecked);
	}
	
	/**
	 * Without mounted external storage it shows a toast and returns. Otherwise it passes the
	 * stored folder only when that folder exists and is writable, and passes no data in any other
	 * case.
	 */
	void openPathSelector() {
		if (!PlatformHelper.isExternalStorageMounted()) {
			Toast.makeText(context, R.string.no_sdcard_exit, Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent();
		intent.setClass(this, DownloadPathSelectActivity.class);
		String path = null;
		String downloadPath = SettingsStore.getDownloadPath();
		if (isPathWritable(downloadPath)) {
			path = downloadPath;
		}
		if (TextUtils.isEmpty(path)) {
			intent.setData(null);
		} else {
			Uri uri = Uri.parse(path);
			intent.setData(uri);
		}
		startActivityForResult(intent, REQUEST_PATH_SELECT);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Resources res = getResources();
		// Texts are refreshed only when LocaleChecker reports the same locale.
		if (!LocaleChecker.getInstance().isSameLocale(res.getConfiguration(), newConfig)) {
			return;
		}
		refreshTexts();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeManager.getInstance().applyTheme(this, R.style.Theme_Browser_Dark_NoTitle);
		initView();
	}

	/**
	 * The folder picked in DownloadPathSelectActivity becomes the download folder.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A path is stored only for this request, an OK result and an intent carrying a URI; a
		// cancel or missing data leaves the setting unchanged.
		if (requestCode == REQUEST_PATH_SELECT && resultCode == RESULT_OK && data != null && data.getData() != null) {
			SettingsStore.setDownloadPath(data.getData().getPath());
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.download_setting;
	}

}
