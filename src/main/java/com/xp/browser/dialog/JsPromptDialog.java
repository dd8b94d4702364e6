/*
 * Prompt dialog with a title, a message, a text input and two buttons. A DialogButtonClickListener
 * is created in initListeners(), and bindViews() attaches it to both buttons. The setters change
 * view text or store the negative and positive callbacks in the base class fields. They work once
 * construction has finished, because the views are bound by then.
 */
package com.xp.browser.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.JsPromptResult;
import android.widget.EditText;
import android.widget.TextView;

import com.xp.browser.R;

public class JsPromptDialog extends BaseDialog {
    /**
     * Assigned only after the base constructor has run the hooks, so it is still null inside
     * initListeners() and bindViews().
     */
    JsPromptResult promptResult;
    EditText inputEdit;
    private TextView titleView;
    private TextView messageView;
    private TextView negativeButton;
    private TextView positiveButton;
    private View.OnClickListener buttonListener;

    public JsPromptDialog(Context context, JsPromptResult result) {
        super(context);
        promptResult = result;
    }

    @Override
    public void initListeners() {
        buttonListener = new DialogButtonClickListener(this);
    }

    public void setTitleText(String s) {
        titleView.setText(s);
    }

    @Override
    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_jsprompt;
    }

    @Override
    public void bindViews() {
        titleView = contentView.findViewById(R.id.dialog_title);
        messageView = contentView.findViewById(R.id.js_prompt_message);
        inputEdit = contentView.findViewById(R.id.js_prompt_edit);
        negativeButton = contentView.findViewById(R.id.negative);
        positiveButton = contentView.findViewById(R.id.positive);
        negativeButton.setOnClickListener(buttonListener);
        positiveButton.setOnClickListener(buttonListener);
    }

    public void focusInput() {
        // Both focus flags are set first, because requestFocus() has no effect on a view that is
        // not focusable.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
    }

    public void setInputText(String s) {
        inputEdit.setText(s);
    }

    public void setMessageText(String s) {
        messageView.setText(s);
    }

    public void setMessageRes(int resId) {
        messageView.setText(resId);
    }

    public void setNegativeButton(int resId, DialogCallback callback) {
        negativeButton.setText(resId);
        negativeCallback = callback;
    }

    public void setPositiveButton(int resId, DialogCallback callback) {
        positiveButton.setText(resId);
        positiveCallback = callback;
    }

}
