/*
 * Upgrade dialog with two layouts, one for checking and one for completion, and two buttons whose
 * taps both go through one DialogButtonListener. initListeners creates that listener and bindViews
 * attaches it, so it must exist before the views are bound. The button setters store per-button
 * DialogCallbacks, and the listener reads them at tap time. The setTitle, setter and state methods
 * use views found in bindViews, so they need it to have run first. The theme helpers choose night
 * or day resources from ThemeManager.
 */
package com.xp.browser.upgrade;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;
import com.xp.browser.dialog.BaseDialog;
import com.xp.browser.dialog.DialogCallback;

/**
 * 更新对话框
 */
public class UpgradeDialog extends BaseDialog {
	/**
	 * Hidden in bindViews, but applyDividerTheme still gives it a colour.
	 */
	private View bottomDivider;
	private View centerLayout;
	private TextView titleView;// 标题栏
	private TextView negativeButton, positiveButton;// 取消与确定按钮
	private TextView checkMessageText;
	private TextView completeMessageText;
	/**
	 * checkLayout and completeLayout are shown one at a time by showCheckState and
	 * showCompleteState.
	 */
	private View checkLayout;
	private View completeLayout;
	// 标题分隔线
	private View titleDivider;
	// 完成图案
	private ImageView completeImage;
	// 按钮点击监听
	private View.OnClickListener clickListener;

	public UpgradeDialog(Context context) {
		super(context);
	}

	/**
	 * 切换背景资源
	 */
	private void applyBackgroundTheme() {
		// Night mode uses the dark page colour for both title and content. Day mode uses a
		// separate title colour and white content.
		int titleBg;
		int contentBg;
		if (isNightMode()) {
			titleBg = R.color.navigation_page_bg_dark;
			contentBg = R.color.navigation_page_bg_dark;
		} else {
			titleBg = R.color.dialog_title_bgcolor;
			contentBg = R.color.white;
		}

		// 标题栏设置背景
		titleView.setBackgroundResource(titleBg);
		// 内容栏设置背景
		centerLayout.setBackgroundResource(contentBg);
	}

	/**
	 * 确定按钮切换
	 */
	private void applyButtonTheme() {
		int buttonBg;
		if (isNightMode()) {
			// Only the positive button gets a themed background. The negative button keeps
			// whatever its layout gives it.
			buttonBg = R.drawable.dialog_btn_bg_selector_dark;
		} else {
			buttonBg = R.drawable.dialog_btn_bg_selector;
		}
		// positiveButton设置背景
		positiveButton.setBackgroundResource(buttonBg);
	}

	/**
	 * 上下线条切换
	 */
	private void applyDividerTheme() {
		int dividerBg;
		if (isNightMode()) {
			dividerBg = R.color.listview_divider_dark;
		} else {
			dividerBg = R.color.dialog_divider;
		}
		// titleDivider 设置背景 bottomDivider 设置背景
		titleDivider.setBackgroundResource(dividerBg);
		bottomDivider.setBackgroundResource(dividerBg);
	}

	/**
	 * 完成图案切换
	 */
	private void applyImageAlpha() {
		// Half alpha dims the completion image in night mode; 1.0 leaves it fully opaque.
		float alpha;
		if (isNightMode()) {
			alpha = 0.5f;
		} else {
			alpha = 1.0f;
		}
		// 完成图案设置透明度
		completeImage.setAlpha(alpha);
	}

	/**
	 * 切换文字颜色
	 */
	private void applyTextColors() {
		// Day colours are set first and replaced in night mode. In day mode the title and message
		// share the same colour.
		int titleTextColor = getColorValue(R.color.content_textcolor);
		int messageTextColor = getColorValue(R.color.content_textcolor);
		int positiveTextColor = getColorValue(R.color.text_press);

		if (isNightMode()) {
			titleTextColor = getColorValue(R.color.primary_text_color_dark);
			messageTextColor = getColorValue(R.color.secondry_text_color_dark);
			positiveTextColor = getColorValue(R.color.text_press_dark);
		}
		// 对应控件设置文字颜色
		titleView.setTextColor(titleTextColor);
		checkMessageText.setTextColor(messageTextColor);
		completeMessageText.setTextColor(messageTextColor);
		positiveButton.setTextColor(positiveTextColor);

	}

	/**
	 * 是否是夜间模式，如果是的话为true，否则为false；
	 */
	private boolean isNightMode() {
		// Reads the global theme on every call, so each apply method follows the mode current at
		// the time it is called.
		return ThemeManager.getInstance().isNightMode();
	}

	/**
	 * 负责点击事件
	 */
	@Override
	public void initListeners() {
		// Must run before bindViews. Otherwise both buttons would be given a null listener and
		// taps would do nothing.
		clickListener = new DialogButtonListener(this);
	}

	@Override
	 public void bindViews() {
		// 绑定控件
		titleDivider = contentView.findViewById(R.id.dialog_title_divider);
		centerLayout = contentView.findViewById(R.id.dialog_center_layout_progress);
		titleView = contentView.findViewById(R.id.dialog_title);
		checkLayout = contentView.findViewById(R.id.check_layout);
		completeLayout = contentView.findViewById(R.id.complete_layout);
		checkMessageText = contentView.findViewById(R.id.check_message_confirm_text);
		completeMessageText = contentView.findViewById(R.id.complete_message_confirm_text);
		completeImage = contentView.findViewById(R.id.complete_message_confirm_image);
		negativeButton = contentView.findViewById(R.id.negative);
		positiveButton = contentView.findViewById(R.id.positive);
		bottomDivider = contentView.findViewById(R.id.dialog_bottom_divider);
		// 分隔线不显示
		bottomDivider.setVisibility(View.GONE);
		// 取消按钮和确定按钮设置点击事件
		negativeButton.setOnClickListener(clickListener);
		// Both buttons share one listener, which tells them apart by view id.
		positiveButton.setOnClickListener(clickListener);
	}


	@Override
		public int getLayoutId() {
			return R.layout.dialog_updrade;
		}


	/**
	 * 显示检查状态
	 */
	public void showCheckState() {
		checkLayout.setVisibility(View.VISIBLE);
		completeLayout.setVisibility(View.GONE);
	}

	/**
	 * 检查完成状态
	 */
	public void showCompleteState() {
		checkLayout.setVisibility(View.GONE);
		completeLayout.setVisibility(View.VISIBLE);
		// Clears the positive callback, so the confirm button then only closes the dialog through
		// DialogButtonListener.
		setPositiveListener(R.string.dialog_confirm, null);
	}

	@Override
	public void changeTheme() {
		super.changeTheme();
	}

	/**
	 * 设置标题
	 */
	@Override
	public void setTitle(int titleStringId) {
		// Writes into the layout's own title view, so bindViews must already have run.
		titleView.setText(titleStringId);// 使用标题
	}

	/**
	 * 获取对应颜色值
	 *
	 * @param colorId 颜色资源id
	 * @return 颜色值
	 */
	private int getColorValue(int colorId) {
		// Resolves the id against the resources of the dialog's context.
		return context.getResources().getColor(colorId);
	}

	/**
	 * 设置取消控件文字和点击时间
	 *
	 * @param textId
	 * @param callback
	 */
	public void setNegativeListener(int textId, DialogCallback callback) {
		negativeButton.setText(textId);
		// DialogButtonListener reads this at tap time, so a later call replaces the button's
		// action. Null makes the button only close the dialog.
		negativeCallback = callback;
	}

	/**
	 * 设置确定控件文字和点击事件
	 *
	 * @param textId
	 * @param callback
	 */
	public void setPositiveListener(int textId, DialogCallback callback) {
		positiveButton.setText(textId);
		// Same rule as the negative side; showCompleteState relies on passing null here.
		positiveCallback = callback;
	}
}
