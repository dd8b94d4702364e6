/*
 * Asks the user to confirm a download. It shows an editable file name prefilled with the default
 * name, plus an extra line that appears only off Wi-Fi. The click listener calls confirmDownload,
 * which validates the name and then either starts the download through DownloadHelper or, when the
 * extension was changed, closes this dialog and shows a second dialog. That second dialog offers
 * two actions: save with the typed extension, or save with the original one. A text watcher
 * disables the positive button while the field is empty, and the edit icon opens a file explorer
 * activity for picking the download folder.
 */
package com.xp.browser.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlenix.browser.downloadtrace.Util;
import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.activity.FileExporerActivity;
import com.xp.browser.config.PlatformHelper;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.extended.download.DownloadHelper;
import com.xp.browser.utils.DialogUtil;
import com.xp.browser.utils.FileNameValidator;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.NetworkUtils;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.widget.LYValidatorEditText;

import java.io.File;

public class DownloadDialog extends BaseDialog {

	private TextView flowView, fileTitleView,titleView;
	private View margin;
	protected View titleDivider,centerLayout,bottomDivider;

	private TextView negativeButton;
	TextView positiveButton;
	LYValidatorEditText fileNameEditText;

	protected View.OnClickListener clickListener;

	private InputMethodManager inputMethodManager;

	/**
	 * The download URL and suggested name; the click listener reads both back and passes them into
	 * confirmDownload.
	 */
	String url;

	String defaultFileName;

	public DownloadDialog(Context context, String url, String defaultFileName) {
		super(context);
		this.url = url;
		this.defaultFileName = defaultFileName;
		// fileNameEditText must already be bound here, since it is used right after
		// super(context); the cursor is then placed after the prefilled name.
		this.fileNameEditText.setText(this.defaultFileName);
		Editable text = fileNameEditText.getText();
		Selection.setSelection(text, text.length());
	}

	@Override
	public void initListeners() {
		clickListener = new DownloadClickListener(this);
	}

	@Override
	public void bindViews() {
		titleDivider = contentView.findViewById(R.id.dialog_title_divider);
		centerLayout = contentView.findViewById(R.id.dialog_center_layout_download);
		titleView = contentView.findViewById(R.id.dialog_title);
		flowView = contentView.findViewById(R.id.download_flow);
		margin = contentView.findViewById(R.id.margin);
		fileTitleView = contentView.findViewById(R.id.download_file_title);
		fileNameEditText = ((LYValidatorEditText) contentView.findViewById(R.id.download_file_edit));
		negativeButton = contentView.findViewById(R.id.negative);
		positiveButton = contentView.findViewById(R.id.positive);
		bottomDivider = contentView.findViewById(R.id.dialog_bottom_divider);
		bottomDivider.setVisibility(View.GONE);
		inputMethodManager = getInputMethodManager(context);
		

		// Checked only when views are bound, so a later network change does not update these
		// views.
		updateFlowVisibility();

		negativeButton.setOnClickListener(clickListener);
		positiveButton.setOnClickListener(clickListener);
		contentView.findViewById(R.id.download_bg_iv_edit).setOnClickListener(clickListener);
		fileNameEditText.addTextChangedListener(new FileNameTextWatcher(this));
	}

	public void hideKeyboard() {
		if (inputMethodManager != null && fileNameEditText != null) {
			inputMethodManager.hideSoftInputFromWindow(fileNameEditText.getWindowToken(), 0);
		}
	}

	@Override
	public void dismiss() {
		hideKeyboard();
		super.dismiss();
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_download;
	}

	@Override
	public void changeTheme() {
		super.changeTheme();
	}

	private void applyBackgrounds() {
		int titleBgColor = R.color.dialog_title_bgcolor;
		int centerBgColor = R.color.white;
		int fileNBgColor = R.color.edit_txt_content_bg;
		if (isNightMode()) {
			titleBgColor = centerBgColor = R.color.navigation_page_bg_dark;
			fileNBgColor = R.color.edit_text_bg_dark;
		}
		titleView.setBackgroundResource(titleBgColor);
		centerLayout.setBackgroundResource(centerBgColor);
		fileNameEditText.setBackgroundResource(fileNBgColor);
	}

	private void applyButtonBackgrounds() {
		int btnBgId = R.drawable.dialog_btn_bg_selector;
		if (isNightMode()) {
			btnBgId = R.drawable.dialog_btn_bg_selector_dark;
		}
		negativeButton.setBackgroundResource(btnBgId);
		positiveButton.setBackgroundResource(btnBgId);
	}

	private void applyDividerColors() {
		int dividerBgColor = R.color.dialog_divider;
		if (isNightMode()) {
			dividerBgColor = R.color.listview_divider_dark;
		}
		titleDivider.setBackgroundResource(dividerBgColor);
		bottomDivider.setBackgroundResource(dividerBgColor);
	}

	private void applyTextColors() {
		int titleColor = getColorValue(R.color.content_textcolor);
		int flowColor = getColorValue(R.color.capture_bgcolor);
		int fileNameColor = getColorValue(R.color.popup_menu_bg_color);
		int btnPressColor = getColorValue(R.color.text_press);
		if (isNightMode()) {
			titleColor = getColorValue(R.color.primary_text_color_dark);
			flowColor = getColorValue(R.color.secondry_text_color_dark);
			fileNameColor = getColorValue(R.color.secondry_text_color_dark);
			btnPressColor = getColorValue(R.color.text_press_dark);
		}
		titleView.setTextColor(titleColor);
		negativeButton.setTextColor(titleColor);
		
		flowView.setTextColor(flowColor);
		fileTitleView.setTextColor(flowColor);
		fileNameEditText.setTextColor(fileNameColor);
		positiveButton.setTextColor(btnPressColor);
	}

	/**
	 * Records a statistics event, then opens the chooser.
	 */
	final void onSelectFolder(Context context) {
		StatisticsUtils.trackEvent(context, "settings_download_folder");
		openFolderChooser(context);
	}

	private int getColorValue(int color) {
		return context.getResources().getColor(color);
	}

	final void confirmDownload(Activity activity, String url, String defaultFileName2,
			LYValidatorEditText fileNameEditText2) {
		// Below, defaultFileName is reused to hold the typed name without its extension, while
		// defaultFileName2 keeps the original name.
		String defaultFileName = defaultFileName2;
		String input = fileNameEditText2.getText().toString();

		String invaidEmp = BrowserApplication.getInstance().getString(R.string.please_input_file_name);
		String fileName = null;
		// A null result means the field already shows an error, set here or earlier, and nothing
		// is downloaded.
		if (TextUtils.isEmpty(fileName = validateFileName(fileNameEditText2, defaultFileName, invaidEmp))) {
			return;
		}
		
		// An unchanged name downloads under the trimmed default name, with no extension handling.
		if (fileName.equals(defaultFileName)){
            DownloadHelper.getInstance().startDownloadToDownloadPath(url,defaultFileName2.trim(),false);
        } else {
        	// The extensions of the default name and the typed name are compared below to decide
        	// whether the user must choose between them.
        	String originalEtName = Util.getFileExtension(defaultFileName2);
    		String relpaceEtName = Util.getFileExtension(input);

    		defaultFileName = Util.removeExtension(input);
    		// A base name that is empty or all spaces gets the empty-name error.
    		if (TextUtils.isEmpty(defaultFileName) || TextUtils.isEmpty(defaultFileName.trim())) {
    			fileNameEditText2.showError(invaidEmp);
    			return;
    		}
    		fileName = defaultFileName;
    		
    		// names starting with a dot are rejected
    		if(matchesRegex(input,"\\.+.*")){
    			fileNameEditText2.showError(BrowserApplication.getInstance().getString(R.string.invalidate_filename));
    			return;
    		}
    		
			SaveWithExtensionAction extensionAction = new SaveWithExtensionAction(
					this,relpaceEtName, originalEtName, defaultFileName, url);
			
			SaveWithoutExtensionAction withoutExtension = new SaveWithoutExtensionAction(this,
									originalEtName, defaultFileName, url);
    		// the extension was changed: let the user choose which one to keep
    		if (isNameChanged(originalEtName, relpaceEtName)) {
    			dismiss();
    			DialogUtil.showModifyPathDialog(activity, withoutExtension, extensionAction);
    			return;
    		}

    		if (TextUtils.isEmpty(fileName)) {
    			fileName = defaultFileName2;
    		} else {
    			// isNameChanged was false to reach this point, so the typed and original
    			// extensions match, and appending relpaceEtName restores that same extension; for
    			// example, base report with pdf gives report.pdf.
    			if (!TextUtils.isEmpty(originalEtName)) {
    				fileName = fileName + "." + relpaceEtName;
    			}
    		}
            DownloadHelper.getInstance().startDownloadToDownloadPath(url,fileName.trim(),false);
        }
	}

	/**
	 * Returns the raw field text. It returns null for an empty or invalid name, and also while the
	 * field shows any error other than the max-length hint.
	 */
	private String validateFileName(LYValidatorEditText editText, String defaultFileName, String invaidEmp) {
		String fileName = editText.getText().toString();

		if(TextUtils.isEmpty(fileName)){
			editText.showError(invaidEmp);
			return null;
		}
		
		if (FileNameValidator.isInvalid(fileName)) {
			editText.showError(invaidEmp);
			return null;
		}

		// The max-length hint counts as an acceptable error, the same rule the click listener
		// uses.
		if (TextUtils.isEmpty(editText.getError()) || editText.getError().equals(editText.getMaxNumHint())) {
			fileName = editText.getText().toString();
		} else {
			return null;
		}

		return fileName;
	}

	/**
	 * Trims before matching, and String.matches requires the whole string to match; null input
	 * gives false.
	 */
	public static boolean matchesRegex(String input, String regex) {
		if (input == null)
			return false;
		return input.trim().matches(regex);
	}

	private void openFolderChooser(Context context) {
		
		// Without mounted external storage, a toast is shown and the chooser is not opened.
		if(!PlatformHelper.isExternalStorageMounted()){
			Toast.makeText(context,R.string.no_sdcard_exit, Toast.LENGTH_SHORT).show();
			return;
		}
		
		Intent action = new Intent();
		action.setClass(context, FileExporerActivity.class);

		
		
		String path = SettingsStore.getDownloadPath();
		// A saved path that is missing or not writable is dropped, so the explorer starts with no
		// data.
		if(!canWriteFile(path)){
			path = null;
		}
		
		if (TextUtils.isEmpty(path)) {
			action.setData(null);
		} else {
			action.setData(Uri.parse(path));
		}

		// The context is cast to Activity so the explorer can be started for a result with request
		// code 1.
		if (context != null) {
			((Activity) context).startActivityForResult(action, 1);
		} else {
			Logger.verbose(DownloadDialog.class.toString(), "mContext 为空");
		}
	}
	/**
	 * False for an empty path, a missing file, or a file that cannot be written.
	 */
	private boolean canWriteFile(String path) {
		File file = null;
		if(!TextUtils.isEmpty(path)){
			file = new File(path);
		}
		return file != null && file.exists() && file.canWrite();
	}
	
	/**
	 * True when exactly one name has an extension, or when both have different ones; for example
	 * pdf against null is true, while two nulls or two equal strings count as unchanged.
	 */
	private boolean isNameChanged(String originEtName, String relpaceEtName) {
		return originEtName == null && relpaceEtName != null
				|| originEtName != null && relpaceEtName == null
				|| originEtName != null && relpaceEtName != null && !relpaceEtName.equals(originEtName);
	}

	private void updateFlowVisibility() {
		// Only a Wi-Fi connection hides the margin and the extra line; every other network type
		// shows them.
		if (NetworkUtils.getInstance().getNetworkType(BrowserController.getInstance().getContext()) == NetworkUtils.TYPE_WIFI) {
			margin.setVisibility(View.GONE);
			flowView.setVisibility(View.GONE);
		} else {
			margin.setVisibility(View.VISIBLE);
			flowView.setVisibility(View.VISIBLE);
		}
	}

	private boolean isNightMode() {
		return ThemeManager.getInstance().isNightMode();
	}

	
	@Override
	public void setTitle(int title) {
		titleView.setText(title);
	}
	
	private InputMethodManager getInputMethodManager(Context context){
		return (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
