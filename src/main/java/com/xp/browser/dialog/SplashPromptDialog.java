/*
 * Non-cancellable prompt with a title, a message containing two clickable links, and negative and
 * positive buttons. Unlike the other dialogs, it binds its views in onSetup(), which the base
 * constructor runs after initListeners(), inflateContentView() and bindViews(). So buttonListener
 * already exists when the buttons receive it, and the title and message are filled before the
 * caller sees the dialog. adjustWidth() is overridden to fix the height as well as the width.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.xp.browser.R;

public class SplashPromptDialog extends BaseDialog {
    public static final String PROTOCOL_URL = "http://api.vendor.example/static/protocol/protocol.html";
    public static final String PRIVACY_URL = "http://api.vendor.example/static/protocol/privacy.html";
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View.OnClickListener buttonListener;


    public SplashPromptDialog(Context context) {
        super(context);
        // Back presses and taps outside the window do not close it; only the buttons, through
        // SplashClickListener, dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListeners() {
        buttonListener = new SplashClickListener(this);
    }

    @Override
    public void adjustWidth() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        float density = context.getResources().getDisplayMetrics().density;
        params.width = display.getWidth() - (int)(40 * density);
        // Height is a fixed 304 dp, e.g. 836 px at density 2.75; width follows the base rule of
        // display width minus 40 dp.
        params.height = (int)(304 * density);
        getWindow().setAttributes(params);
    }

    /**
     * setMessageText and setMessageRes replace the spanned text built in onSetup(), links
     * included, with plain text.
     */
    public void setMessageText(String s) {
        messageView.setText(s);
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
    public int getLayoutId() {
        return R.layout.dialog_splash_prompt_layout;
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public void bindViews() {

    }

    public void setNegativeButton(int resId, DialogCallback callback) {
        negativeButton.setText(resId);
        negativeCallback = callback;
    }

    public void setPositiveButton(int resId, DialogCallback callback) {
        positiveButton.setText(resId);
        positiveCallback = callback;
    }

    @Override
    public void onSetup(Context context) {
        titleView = contentView.findViewById(R.id.dialog_title);
        messageView = contentView.findViewById(R.id.message_confirm);
        negativeButton = contentView.findViewById(R.id.negative);
        positiveButton = contentView.findViewById(R.id.positive);
        titleView.setText(R.string.splash_prompt_dialog_top);

        negativeButton.setOnClickListener(buttonListener);
        positiveButton.setOnClickListener(buttonListener);
        SpannableString spannableString = new SpannableString(this.context.getResources().getString(R.string.splash_prompt_dialog_detail));
        // make the protocol and privacy parts of the text clickable links
        ClickableSpan span = new ProtocolLinkSpan(this, context);
        // Span ends are exclusive: the first link covers characters 42 to 45 and the second 49 to
        // 52. The string resource must be at least 53 characters long, or setSpan throws
        // IndexOutOfBoundsException, and edits to the text must move these offsets.
        spannableString.setSpan(span, 42, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.splash_prompt_dialog_link_color));
        spannableString.setSpan(colorSpan, 42, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan span1 = new PrivacyLinkSpan(this, context);
        spannableString.setSpan(span1, 49, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.splash_prompt_dialog_link_color));
        spannableString.setSpan(colorSpan1, 49, 53, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when its TextView uses LinkMovementMethod.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        messageView.setText(spannableString);
    }
}
