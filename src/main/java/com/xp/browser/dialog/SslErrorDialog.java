/*
 * Three-button dialog with a title, a message that stays hidden until requested, and dividers.
 * bindViews() attaches one SslErrorClickListener to all three buttons, and the set*Button methods
 * store the callbacks in the base fields. changeTheme(), run by BaseDialog.show() after each show,
 * repaints backgrounds, buttons, dividers and text colours for day or night mode as ThemeManager
 * reports at that moment.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class SslErrorDialog extends BaseDialog {
    protected TextView titleView;
    protected TextView messageView;
    /**
     * Spacer that showMessageRes() makes visible together with the message.
     */
    protected View marginView;
    protected TextView negativeButton;
    protected TextView neutralButton;
    protected TextView positiveButton;
    protected View.OnClickListener buttonListener;

    protected View titleDivider;
    protected View centerLayout;
    protected View bottomDivider;
    protected View bottomLeftDivider;
    protected View bottomRightDivider;


    public SslErrorDialog(Context context) {
        super(context);
    }

    @Override
    public void initListeners() {
        buttonListener = new SslErrorClickListener(this);
    }

    @Override
    public void bindViews() {
        titleDivider = contentView.findViewById(R.id.dialog_title_divider);
        centerLayout = contentView.findViewById(R.id.dialog_center_layout_default);
        titleView = contentView.findViewById(R.id.dialog_title);
        messageView = contentView.findViewById(R.id.message_confirm);
        marginView = contentView.findViewById(R.id.margin);
        negativeButton = contentView.findViewById(R.id.negative);
        neutralButton = contentView.findViewById(R.id.neutral);
        positiveButton = contentView.findViewById(R.id.positive);
        bottomDivider = contentView.findViewById(R.id.ssl_dialog_bottom_divider);
        bottomLeftDivider = contentView.findViewById(R.id.ssl_dialog_bottom_left_divider);
        bottomRightDivider = contentView.findViewById(R.id.ssl_dialog_bottom_right_divider);

        negativeButton.setOnClickListener(buttonListener);
        neutralButton.setOnClickListener(buttonListener);
        positiveButton.setOnClickListener(buttonListener);
    }

    public void setNegativeButton(int resId, DialogCallback callback) {
        negativeButton.setText(resId);
        negativeCallback = callback;
    }

    public void setNeutralButton(int resId, DialogCallback callback) {
        neutralButton.setText(resId);
        neutralCallback = callback;
    }

    public void showMessageRes(int resId) {
        // Makes the message and its spacer visible before setting the text; nothing in this class
        // hides them again.
        messageView.setVisibility(View.VISIBLE);
        marginView.setVisibility(View.VISIBLE);
        messageView.setText(resId);
    }

    @Override
    public void changeTheme() {
        super.changeTheme();
        // Each step sets different views or properties, so their order does not matter.
        applyBackgrounds();
        applyButtonBackgrounds();
        applyDividerColors();
        applyTextColors();
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setPositiveButton(int resId, DialogCallback callback) {
        positiveButton.setText(resId);
        positiveCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ssl_error;
    }

    private void applyBackgrounds() {
        // Read once, so the title and centre colours always come from the same mode.
        boolean nightMode = isNightMode();
        int titleColor = nightMode ? R.color.navigation_page_bg_dark : R.color.dialog_title_bgcolor;
        int centerColor = nightMode ? R.color.navigation_page_bg_dark : R.color.white;
        titleView.setBackgroundResource(titleColor);
        centerLayout.setBackgroundResource(centerColor);
    }

    private void applyButtonBackgrounds() {
        int buttonBg = isNightMode() ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector;
        negativeButton.setBackgroundResource(buttonBg);
        neutralButton.setBackgroundResource(buttonBg);
        positiveButton.setBackgroundResource(buttonBg);
    }

    private void applyDividerColors() {
        // One colour resource is shared by all four dividers.
        int dividerColor = isNightMode() ? R.color.listview_divider_dark : R.color.dialog_divider;
        titleDivider.setBackgroundResource(dividerColor);
        bottomDivider.setBackgroundResource(dividerColor);
        bottomLeftDivider.setBackgroundResource(dividerColor);
        bottomRightDivider.setBackgroundResource(dividerColor);
    }

    private void applyTextColors() {
        // Title and message both start at content_textcolor; only night mode separates them, into
        // the primary and secondary dark text colours.
        int titleTextColor = resolveColor(R.color.content_textcolor);
        int basicTextColor = resolveColor(R.color.content_textcolor);
        int positiveTextColor = resolveColor(R.color.text_press);
        if (isNightMode()) {
            titleTextColor = resolveColor(R.color.primary_text_color_dark);
            basicTextColor = resolveColor(R.color.secondry_text_color_dark);
            positiveTextColor = resolveColor(R.color.text_press_dark);
        }
        titleView.setTextColor(titleTextColor);
        messageView.setTextColor(basicTextColor);
        // Negative and neutral buttons reuse the title text colour; only the positive button gets
        // the press colour.
        negativeButton.setTextColor(titleTextColor);
        neutralButton.setTextColor(titleTextColor);
        positiveButton.setTextColor(positiveTextColor);
    }

    private int resolveColor(int resId) {
        return context.getResources().getColor(resId);
    }

    /**
     * Asked on every call, so a mode switch between shows takes effect on the next changeTheme().
     */
    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }
}
