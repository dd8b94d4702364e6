/*
 * Two-button confirm dialog on LYBaseDialog showing a title, a message, and negative and positive
 * buttons from R.layout.dialog_textview. initClickListener has to run before initView, which
 * attaches the already-built listener to both buttons, and the title, message and button setters
 * need initView to have found the views. Either button runs its registered listener, if set, and
 * then dismisses the dialog. changeTheme applies the base theme and then sets backgrounds, divider
 * colours and text colours on the found views.
 */
package com.news.sdk.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.news.sdk.R;

public class TextViewDialog extends LYBaseDialog {

    /**
     * Found by initView; changeDividerTheme colours this and mTopViewDivider alike.
     */
    protected View mBottomDivider;

    private View.OnClickListener mClickListener;

    private TextView mMessage;

    private TextView mNegative;

    private TextView mPositive;

    private TextView mTitle;

    protected View mTopViewDivider;

    public TextViewDialog(Context context) {
        super(context);
    }

    private void changeBgTheme() {
        int headerDrawable = R.color.dialog_title_bgcolor;
        int contentDrawable = R.color.white;

        boolean nightMode = isNightModeOn();
        mTitle.setBackgroundResource(headerDrawable);
        mMessage.setBackgroundResource(contentDrawable);
    }

    private void changeBtnTheme() {
        int normalDrawable = R.drawable.dialog_btn_bg_selector;
        boolean nightMode = isNightModeOn();
        mNegative.setBackgroundResource(normalDrawable);
        mPositive.setBackgroundResource(normalDrawable);
    }

    private void changeDividerTheme() {
        int normalDrawable = R.color.dialog_divider;
        boolean nightMode = isNightModeOn();
        mTopViewDivider.setBackgroundResource(normalDrawable);
        mBottomDivider.setBackgroundResource(normalDrawable);
    }

    private void changeTextTheme() {
        int title = getResColorById(R.color.content_textcolor);
        int normal = getResColorById(R.color.content_textcolor);
        int press = getResColorById(R.color.text_press);
        boolean nightMode = isNightModeOn();
        mTitle.setTextColor(title);
        mMessage.setTextColor(normal);
        mNegative.setTextColor(title);
        // The positive button takes the pressed-text colour, while the negative button shares the
        // title colour.
        mPositive.setTextColor(press);
    }

    private int getResColorById(int id) {
        return mContext.getResources().getColor(id);
    }

    private Drawable getResDrawableById(int id) {
        return mContext.getResources().getDrawable(id);
    }

    public void changeTheme() {
        super.changeTheme();

        // These calls dereference the views found by initView, so changeTheme must not run before
        // it.
        changeBgTheme();
        changeBtnTheme();
        changeDividerTheme();
        changeTextTheme();
    }

    @Override
    public int inflate() {
        return R.layout.dialog_textview;
    }

    public void initClickListener() {
        mClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.negative) {
                    if (mLYNegativeListener != null) {
                        mLYNegativeListener.onClick(v);
                    }
                } else if (id == R.id.positive) {
                    if (mLYPositiveListener != null) {
                        mLYPositiveListener.onClick(v);
                    }
                }
                // Runs for any click routed here, after the listener returns, so a listener alone
                // cannot keep the dialog open.
                mDialog.dismiss();
            }

        };
    }

    public void initView() {
        mTopViewDivider = mContentView.findViewById(R.id.dialog_title_divider);
        mTitle = mContentView.findViewById(R.id.dialog_title);
        mMessage = mContentView.findViewById(R.id.message_confirm);
        mNegative = mContentView.findViewById(R.id.negative);
        mPositive = mContentView.findViewById(R.id.positive);
        mBottomDivider = mContentView.findViewById(R.id.dialog_bottom_divider);
        // mClickListener is read at this moment; if initClickListener has not run yet, both
        // buttons get a null listener and clicks do nothing.
        mNegative.setOnClickListener(mClickListener);
        mPositive.setOnClickListener(mClickListener);
    }

    public void setMessage(int resId) {
        mMessage.setText(resId);
    }

    public void setMessageAlignLeft() {
        // Gravity.LEFT replaces the whole gravity value, so any vertical gravity from the layout
        // is dropped.
        mMessage.setGravity(Gravity.LEFT);
    }

    public void setNegativeButton(int resId, LYDialogListener listener) {
        mNegative.setText(resId);
        // The listener is only stored; the shared click listener reads it at click time, so it can
        // be set or replaced after initView.
        mLYNegativeListener = listener;
    }

    public void setPositiveButton(int resId, LYDialogListener listener) {
        mPositive.setText(resId);
        mLYPositiveListener = listener;
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }

    public void setMessage(String message) {
        mMessage.setText(message);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }
}
