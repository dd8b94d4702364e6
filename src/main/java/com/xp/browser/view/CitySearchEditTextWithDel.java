/*
 * EditText that puts a clear icon at its right end while it holds text and empties itself when a
 * tap ends over that icon; a text watcher keeps the icon in step with every edit.
 */
package com.xp.browser.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * City search field whose clear button, at the right end, shows while there is text and empties
 * the field when tapped.
 */
public class CitySearchEditTextWithDel extends EditText {

    public CitySearchEditTextWithDel(Context context) {
        this(context, null);
    }

    public CitySearchEditTextWithDel(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public CitySearchEditTextWithDel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateClearButton();
            }
        });
        // Text given in the layout is set by the super constructor before the watcher is added, so
        // the icon is set once here by hand.
        updateClearButton();
    }

    private void updateClearButton() {
        setCompoundDrawablesWithIntrinsicBounds(0, 0,
                length() > 0 ? android.R.drawable.ic_menu_close_clear_cancel : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight counts the drawable and its padding, so with width 600 and total
        // right padding 80 a lift past x 520 clears the field; the emptied text then hides the
        // icon through the watcher.
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
