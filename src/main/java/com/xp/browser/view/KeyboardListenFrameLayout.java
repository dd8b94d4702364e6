/*
 * FrameLayout whose constructors each register a global layout listener on the view tree and hand
 * it this layout. That gives the listener access to the package-visible keyboardShown flag and to
 * the state listener. Only one OnKeyboardStateChangedListener is held, and setting a new one
 * replaces the old.
 */
package com.xp.browser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class KeyboardListenFrameLayout extends FrameLayout {

	private static final String TAG = "KeyboardListenFrameLayout";


	public static final byte KEYBOARD_STATE_SHOW = -3;
	public static final byte KEYBOARD_STATE_HIDE = -2;
	public static final byte KEYBOARD_STATE_INIT = -1;
	/**
	 * Package-visible, like keyboardListener, so code in this package that holds the layout can
	 * read and update it. It starts false.
	 */
	boolean keyboardShown = false;
	OnKeyboardStateChangedListener keyboardListener;


	public void addLayoutListener() {
		getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this));
	}


	public KeyboardListenFrameLayout(Context context) {
		super(context);
		addLayoutListener();
	}

	public KeyboardListenFrameLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);
		addLayoutListener();
	}

	public KeyboardListenFrameLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		addLayoutListener();
	}

	public void setOnKeyboardStateChangedListener(
			OnKeyboardStateChangedListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}


	public interface OnKeyboardStateChangedListener {
		void onKeyboardStateChanged(int state);
	}
}
