/*
 * Base class for the app's dialogs. Its constructor calls initClickListener, then initContentView,
 * which inflates the layout named by inflate, then initView. All of this runs before a subclass
 * constructor body, so the overrides must not rely on fields that the subclass constructor sets.
 * createDialog sets the inflated view as content and reapplies the stored listeners. show centers
 * the window, sets its width and calls changeTheme.
 */
package com.news.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.Selection;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.news.sdk.R;

/**
 *     基类Dialog对话框。
 */
public abstract class LYBaseDialog extends Dialog implements INightModeView {
	protected View mContentView;
	protected LYDialogListener mLYNeutralListener,
						   mLYNegativeListener,
						   mLYPositiveListener;

	protected DialogInterface.OnCancelListener mLYOnCancelListener;
	protected DialogInterface.OnDismissListener mLYOnDismissListener;
	protected DialogInterface.OnShowListener mLYOnShowListener;

	protected LYBaseDialog mDialog;
	protected Context mContext;
	
	public LYBaseDialog(Context context) {
		this(context,R.style.lyDialog);
	}

	public LYBaseDialog(Context context, int themeResId) {
		super(context, themeResId);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		
//		设置监听事件
		initClickListener();

//		设置内容部分的view
		initContentView();

//		初始化各个view,并设置相关事件
		initView();

	}

//	宽度为屏幕宽度减去100像素
	private void setFullScreen() {
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// On a display 1080 pixels wide, the dialog becomes 980 pixels wide.
		lp.width = display.getWidth()-100;
		getWindow().setAttributes(lp);
	}

	/**
	 * Returns this dialog itself after attaching the content view, so callers can chain show().
	 */
	public LYBaseDialog createDialog() {
		this.setContentView(mContentView);
		mDialog = this;
		if (mLYOnDismissListener != null) {
			mDialog.setOnDismissListener(mLYOnDismissListener);
		}

		if (mLYOnCancelListener != null) {
			mDialog.setOnCancelListener(mLYOnCancelListener);
		}

		if (mLYOnShowListener != null) {
			mDialog.setOnShowListener(mLYOnShowListener);
		}

		return mDialog;
	}

	public abstract int inflate();

	@Override
	public void changeTheme() {

	}

	public void initContentView() {
		LayoutInflater layoutInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null parent inflates the layout without attaching it; createDialog attaches it later
		// through setContentView.
		mContentView = layoutInflater.inflate(inflate(), null);
	}
	
	public abstract void initClickListener();

	public abstract void initView();

	/**
	 * Subclasses branch on this for their theme resources, and this base class answers false.
	 */
	public boolean isNightModeOn() {
		return false;
	}
	
	public void setCursorEnd(EditText et){

		Editable etext = et.getText();
		// Places the cursor after the last character of the text.
		Selection.setSelection(etext, etext.length());
	}

	/**
	 * 设置整个dialog居中展示
	 */
	public void setGravityBottom() {
	     getWindow().setGravity(Gravity.CENTER);
	}
	
	/**
	 * Each of these overrides both stores the listener and passes it to Dialog, which lets
	 * createDialog apply it again.
	 */
	@Override
	public void setOnCancelListener(OnCancelListener listener) {
		mLYOnCancelListener = listener;
		super.setOnCancelListener(listener);
	}

	@Override
	public void setOnDismissListener(OnDismissListener listener) {
		mLYOnDismissListener = listener;
		super.setOnDismissListener(listener);

	}

	@Override
	public void setOnShowListener(OnShowListener listener) {
		mLYOnShowListener = listener;
		super.setOnShowListener(listener);

	}

	@Override
	public void show() {
		// Gravity, width and theme are reapplied on every show, after the window has been shown.
		super.show();
		setGravityBottom();
		setFullScreen();
		changeTheme();
	}
}
