/*
 * Message-only dialog with no buttons or listeners. setMessageText() fills the text.
 * changeTheme(), which BaseDialog.show() calls after each show, paints the background and text for
 * day or night mode as ThemeManager reports at that moment.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.xp.browser.R;
import com.xp.browser.controller.ThemeManager;

public class ProgressDialog extends BaseDialog {

    private View progressLayout;
    private TextView messageView;

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_progress;
    }

    @Override
    public void bindViews() {
        progressLayout = contentView.findViewById(R.id.progress_dialog_layout);
        messageView = contentView.findViewById(R.id.message);
    }

    public void setMessageText(String s) {
        messageView.setText(s);
    }

    @Override
    public void changeTheme() {
        super.changeTheme();
        applyBackground();
        applyTextColors();
    }

    private void applyBackground() {
        // Night mode uses the dark page colour for the whole layout; day mode uses the dialog
        // title colour.
        int backgroundId = isNightMode() ? R.color.navigation_page_bg_dark : R.color.dialog_title_bgcolor;
        progressLayout.setBackgroundResource(backgroundId);
    }

    private void applyTextColors() {
        int color = resolveColor(R.color.content_textcolor);
        // Day text uses content_textcolor, night text the dark secondary text colour.
        int textColor = isNightMode() ? resolveColor(R.color.secondry_text_color_dark) : color;
        messageView.setTextColor(textColor);
    }

    private boolean isNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    private int resolveColor(int resId) {
        return context.getResources().getColor(resId);
    }
}
