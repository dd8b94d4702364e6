/*
 * Confirmation dialog with a title, an optional message line, an optional checkbox with its own
 * label, and two buttons. initListeners builds the three listeners that bindViews attaches, so it
 * has to run first. Callers set button texts and callbacks through setPositiveAction and
 * setNegativeAction, which store the callbacks in the inherited positiveCallback and
 * negativeCallback fields. changeTheme re-applies backgrounds, the checkbox drawable, divider
 * colors and text colors, choosing day or night resources from ThemeManager on each call.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class CheckBoxDialog extends BaseDialog {

	protected TextView titleView;
	protected TextView messageView;
	protected TextView checkBoxTextView;
	protected TextView negativeButton;
	protected TextView positiveButton;
	protected View titleDivider,centerLayout, bottomDivider;
	protected CompoundButton.OnCheckedChangeListener checkChangeListener;
	protected View.OnClickListener buttonClickListener, checkBoxTextClickListener;
	protected CheckBox checkBox;
	/**
	 * Tracked checkbox state; the label listener flips it and copies it to the checkbox.
	 */
	protected boolean checked;
	

	public CheckBoxDialog(Context context) {
		super(context);
	}

	@Override
	public void initListeners() {
		buttonClickListener = new CheckboxDialogClickListener(this);
		checkChangeListener =   new CheckboxCheckedListener(this);
		checkBoxTextClickListener = new CheckBoxClickListener(this);
	}

	@Override
	public void bindViews() {
		titleDivider = contentView.findViewById(R.id.dialog_title_divider);
		centerLayout = contentView.findViewById(R.id.dialog_center_layout_default);
		titleView = contentView.findViewById(R.id.dialog_title);
		messageView = contentView.findViewById(R.id.message_confirm);
		checkBox = contentView.findViewById(R.id.check_box_confirm);
		checkBoxTextView = contentView.findViewById(R.id.check_box_text);
		negativeButton = contentView.findViewById(R.id.negative);
		positiveButton = contentView.findViewById(R.id.positive);
		bottomDivider = contentView.findViewById(R.id.dialog_bottom_divider);
		bottomDivider.setVisibility(View.GONE);
		negativeButton.setOnClickListener(buttonClickListener);
		positiveButton.setOnClickListener(buttonClickListener);
		checkBox.setOnCheckedChangeListener(checkChangeListener);
		checkBoxTextView.setOnClickListener(checkBoxTextClickListener);
	}

	@Override
	public int getLayoutId() {
		return R.layout.dialog_checkbox;
	}

	/**
	 * Sets the title view's text from a string; the separate message line is filled by
	 * showMessage.
	 */
	public void setMessageText(String name) {
		titleView.setText(name);
	}

	public void setPositiveAction(int string, DialogCallback callback) {
		positiveButton.setText(string);
		this.positiveCallback = callback;
	}

	/**
	 * Shows the checkbox and its label together and sets the label from a string resource id.
	 */
	public void showCheckBox(int string) {
		checkBox.setVisibility(View.VISIBLE);
		checkBoxTextView.setVisibility(View.VISIBLE);
		checkBoxTextView.setText(string);
	}
	
	
	@Override
	public void changeTheme() {
		// The base class runs first, then this class recolors its own views.
		super.changeTheme();
		applyBackgrounds();
		applyButtonBackgrounds();
		applyCheckBoxDrawable();
		applyDividerColors();
		applyTextColors();
	}

	private void applyBackgrounds() {
		int titleBgColor = R.color.dialog_title_bgcolor;
		int centlayBgColor = R.color.white;
		if (isNightMode()) {
			// Night mode uses one dark color for both the title and the center area.
			titleBgColor = centlayBgColor = R.color.navigation_page_bg_dark;
		}
		titleView.setBackgroundResource(titleBgColor);
		centerLayout.setBackgroundResource(centlayBgColor);
	}

	private void applyButtonBackgrounds() {
		int btnBgId = R.drawable.dialog_btn_bg_selector;
		if (isNightMode()) {
			btnBgId = R.drawable.dialog_btn_bg_selector_dark;
		}
		negativeButton.setBackgroundResource(btnBgId);
		positiveButton.setBackgroundResource(btnBgId);
	}

	private void applyCheckBoxDrawable() {
		int checkBoxSelector = R.drawable.checkbox_selector;
		// The day drawable is always loaded first; in night mode it is loaded and then replaced by
		// the dark selector.
		Drawable drawable = loadDrawable(checkBoxSelector);
		if (isNightMode()) {
			 checkBoxSelector = R.drawable.checkbox_selector_dark;
			 drawable = loadDrawable(checkBoxSelector);
		}
		checkBox.setButtonDrawable(drawable);
	}

	private void applyDividerColors() {
		int dividerBg = R.color.dialog_divider;
		if(isNightMode()){
			dividerBg = R.color.listview_divider_dark;
		}
		bottomDivider.setBackgroundResource(dividerBg);
		titleDivider.setBackgroundResource(dividerBg);
	}

	private void applyTextColors() {
		// In day mode the title, checkbox label and negative button share content_textcolor, while
		// the positive button uses text_press. In night mode the title and negative button use
		// primary_text_color_dark, the label uses secondry_text_color_dark, and the positive
		// button uses text_press_dark. The variable names do not match their targets:
		// positiveBtnColor colors the checkbox label, and negativeBtnColor colors the positive
		// button.
		int cantentColor = getColorValue(R.color.content_textcolor);
		int positiveBtnColor = getColorValue(R.color.content_textcolor);
		int negativeBtnColor = getColorValue(R.color.text_press);
		if(isNightMode()){
			cantentColor =    getColorValue(R.color.primary_text_color_dark);
			positiveBtnColor = getColorValue(R.color.secondry_text_color_dark);
			negativeBtnColor = getColorValue(R.color.text_press_dark);
		}
		
		titleView.setTextColor(cantentColor);
		checkBoxTextView.setTextColor(positiveBtnColor);
		negativeButton.setTextColor(cantentColor);
		positiveButton.setTextColor(negativeBtnColor);
	}
	
	private int getColorValue(int color){
		return context.getResources().getColor(color);
	}
	
	private boolean isNightMode(){
		return ThemeManager.getInstance().isNightMode();
	}
	
	private Drawable loadDrawable(int drawable){
		return context.getResources().getDrawable(drawable);
	}

	
	/**
	 * The line is made visible before its text is set; resId is a resource id.
	 */
	public void showMessage(int resId) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(resId);		
	}

	@Override
	public void setTitle(int  title) {
		titleView.setText(title);
	}


	/**
	 * Pairs with setPositiveAction: sets the button text from a resource id and stores the
	 * callback in the inherited negativeCallback field.
	 */
	public void setNegativeAction(int string, DialogCallback callback) {
		negativeButton.setText(string);
		this.negativeCallback = callback;

	}

	
}
