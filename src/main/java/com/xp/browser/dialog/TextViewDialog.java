/*
 * Two-button text dialog with a title and a message. The click listener is created in
 * initListeners() and attached in bindViews(). The setters change view text, alignment, visibility
 * or the stored callbacks. changeTheme() adds nothing to BaseDialog's empty version, so show()
 * leaves the layout's own colours in place.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class TextViewDialog extends BaseDialog {
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View       bottomDivider;
    
    private View.OnClickListener buttonListener;

    public TextViewDialog(Context context) {
        super(context);
    }

    @Override
    public void initListeners() {
        buttonListener = new TextDialogClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_textview;
    }

    @Override
    public void bindViews() {
        titleView = contentView.findViewById(R.id.dialog_title);
        messageView = contentView.findViewById(R.id.message_confirm);
        negativeButton = contentView.findViewById(R.id.negative);
        positiveButton = contentView.findViewById(R.id.positive);
        bottomDivider = contentView.findViewById(R.id.dialog_bottom_divider);
        // The divider is hidden as soon as the views are bound, before any caller can configure
        // the dialog.
        bottomDivider.setVisibility(View.GONE);
        
        negativeButton.setOnClickListener(buttonListener);
        positiveButton.setOnClickListener(buttonListener);
    }
    
    public void setMessageLeftAlign(){
        // TextView adds top alignment when the new gravity has no vertical part, so any vertical
        // centring from the layout becomes top alignment.
        messageView.setGravity(Gravity.LEFT);
    }

    public void setMessageText(String s) {
        messageView.setText(s);
    }

    public void hideNegativeButton() {
        // Only the button is hidden; its stored callback stays, and the bottom divider is already
        // gone.
        negativeButton.setVisibility(View.GONE);
    }

    public void setTitleText(String s) {
        titleView.setText(s);
    }

    public void setMessageRes(int resId) {
        messageView.setText(resId);
    }

    @Override
    public void changeTheme() {
        super.changeTheme();

    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    /**
     * The callback is optional; with null, the button still dismisses through
     * TextDialogClickListener.
     */
    public void setNegativeButton(int resId, DialogCallback callback) {
        negativeButton.setText(resId);
        negativeCallback = callback;
    }

    public void setPositiveButton(int resId, DialogCallback callback) {
        positiveButton.setText(resId);
        positiveCallback = callback;
    }
    
    private void applyBackgrounds() {
        boolean nightMode = isNightMode();
        int titleColor = nightMode ? R.color.navigation_page_bg_dark : R.color.dialog_title_bgcolor;
        int centerColor = nightMode ? R.color.navigation_page_bg_dark : R.color.white;
        titleView.setBackgroundResource(titleColor);
        messageView.setBackgroundResource(centerColor);
    }
    
    private void applyButtonBackgrounds() {
        int buttonBg = isNightMode() ? R.drawable.dialog_btn_bg_selector_dark : R.drawable.dialog_btn_bg_selector;
        negativeButton.setBackgroundResource(buttonBg);
        positiveButton.setBackgroundResource(buttonBg);
    }

    private void applyTextColors() {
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
        negativeButton.setTextColor(titleTextColor);
        positiveButton.setTextColor(positiveTextColor);
    }
    
    private boolean isNightMode(){
       return ThemeManager.getInstance().isNightMode();
    }
    
    private void refreshNightMode(){
        isNightMode();
    }
    
    private int resolveColor(int resId) {
        return context.getResources().getColor(resId);
    }

    private Drawable resolveDrawable(int resId){
        return context.getResources().getDrawable(resId);
    }
}
