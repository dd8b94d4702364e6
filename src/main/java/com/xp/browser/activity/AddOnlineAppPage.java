/*
 * Page for adding a custom web shortcut from a title and an address. submit() first rejects an
 * empty field, then an address the validator rejects. It then records the entry through
 * ShortcutUtils and optionally places a desktop shortcut. Finally it shows a success toast, hides
 * the keyboard and closes the hosting activity.
 */
package com.xp.browser.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.xp.browser.R;
import com.xp.browser.utils.ShortcutUtils;
import com.xp.browser.utils.StatisticsUtils;
import com.xp.browser.widget.LYValidatorEditText;

public class AddOnlineAppPage extends BaseTabView {
	private View rootView;
	private EditText titleInput;
	private LYValidatorEditText addressInput;
	private CheckBox desktopCheckBox;
	private Button addButton;
	private InputMethodManager inputMethodManager;
	private Activity activity;
	private View.OnClickListener clickListener = new ClickDelegate(this);

	public AddOnlineAppPage(Activity activity) {
		super(activity);
		this.activity = activity;
		initViews();
	}

	/**
	 * @describe:验证输入是否有效
	 */
	private boolean validateInput() {
		String title = getTitleText().trim();
		String address = getAddressText().trim();
		if (TextUtils.isEmpty(title)) {
			Toast.makeText(activity, R.string.bookmark_needs_title, Toast.LENGTH_SHORT).show();
			return true;
		}
		if (TextUtils.isEmpty(address)) {
			Toast.makeText(activity, R.string.bookmark_needs_url, Toast.LENGTH_SHORT).show();
			return true;
		}
		return false;
	}

	/**
	 * @describe:记录添加值我的应用我的快捷方式
	 */
	private void saveOnlineApp() {
		// The untrimmed field text is saved, so surrounding spaces are kept in the stored title
		// and address. The statistics event is tracked on every save. The desktop shortcut and its
		// own event happen only when the box is checked.
		ShortcutUtils.showNotice(activity, getTitleText(), getAddressText());
		StatisticsUtils.trackEvent(activity, "onlineapp_custom");

		if (desktopCheckBox.isChecked()) {
			ShortcutUtils.createShortcut(activity, getTitleText(), getAddressText(), R.mipmap.ic_launcher_browser);
			StatisticsUtils.trackEvent(activity, "onlineapp_custom_desktop");
		}
	}

	private String getTitleText() {
		return titleInput.getText().toString();
	}

	private String getAddressText() {
		return addressInput.getText().toString();
	}

	/**
	 * The views are looked up in the layout inflated here, so getView returns this same root. The
	 * keyboard manager is fetched once and reused by hideKeyboard.
	 */
	private void initViews() {
		rootView = inflater.inflate(R.layout.add_online_app_custom, null);
		titleInput = rootView.findViewById(R.id.bookmark_title);
		addressInput = rootView.findViewById(R.id.bookmark_address);
		desktopCheckBox = rootView.findViewById(R.id.add_to_desktop);
		addButton = rootView.findViewById(R.id.add_to_online_app);
		inputMethodManager = getInputMethodManager(activity);
		addButton.setOnClickListener(clickListener);
	}

	/**
	 * An address ending in ".mht" is accepted without asking the validator; anything else must
	 * pass addressInput.testValidity().
	 */
	private boolean isInvalidAddress() {
		String address = addressInput.getText().toString();
		if (!TextUtils.isEmpty(address) && address.endsWith(".mht")) {
			return false;
		}

		return !addressInput.testValidity() ? true : false;
	}

	/**
	 * The order matters: the blank-field check comes first, so the validator only sees a non-empty
	 * address. An invalid address moves focus back to that field and stops before anything is
	 * saved. The keyboard is hidden before finish() closes the activity.
	 */
	final void submit() {
		if (validateInput()) {
			return;
		}

		if (isInvalidAddress()) {
			addressInput.requestFocus();
			return;
		}

		saveOnlineApp();

		Toast toast = Toast.makeText(activity, R.string.add_to_onlineapp_success, Toast.LENGTH_SHORT);
		toast.show();

		hideKeyboard();

		activity.finish();
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void setEditMode(boolean editMode) {
		if (!editMode) {
			hideKeyboard();
		}
	}

	public void hideKeyboard() {
		// Both must exist. The window token is taken from the title field, which hides whichever
		// keyboard is showing for this window.
		if (inputMethodManager != null && titleInput != null) {
			inputMethodManager.hideSoftInputFromWindow(titleInput.getWindowToken(), 0);
		}
	}

	private InputMethodManager getInputMethodManager(Context context) {
		return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	@Override
	public void updateEmptyView() {
		return;
	}
}
