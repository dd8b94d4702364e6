/*
 * Base for the app's custom dialogs. The constructor runs the subclass hooks in a fixed order:
 * initListeners, inflateContentView, bindViews, then onSetup. So click listeners exist before
 * views are bound, and views exist before onSetup uses them. Callers then set texts and callbacks
 * and call build(), which installs the inflated view and the stored dismiss, cancel and show
 * listeners. show() then centres the window, sets its width and calls changeTheme(). The package's
 * click listener classes read the button callbacks and the public dialog field, and dismiss
 * through that field.
 */
package com.xp.browser.dialog;

import android.app.Activity;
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

import com.xp.browser.R;
import com.xp.browser.controller.ThemeAware;

/**
 * A general dialog
 * inflate each kind of dialog
 * initialize listeners
 *
 */
public abstract class BaseDialog extends Dialog implements ThemeAware {
    protected Context context;
    protected View contentView;
    /**
     * Stays null until build() sets it to this; every click listener in the package calls
     * dismiss() through it.
     */
    public BaseDialog dialog;
    public DialogCallback positiveCallback;
    protected DialogCallback neutralCallback;
    public DialogCallback negativeCallback;
    protected DialogInterface.OnDismissListener dismissListener;
    protected DialogInterface.OnCancelListener cancelListener;
    protected DialogInterface.OnShowListener showListener;

    public BaseDialog(Context ctx) {
        this(ctx, R.style.lyDialog);
    }

    /**
     * Runs from the constructor, before any subclass field initializer or constructor body.
     * Subclass fields assigned in these hooks must have no initializer, or the initializer would
     * overwrite them after this returns.
     */
    private void initialize(Context ctx) {
        context = ctx;
        //init click listeners
        initListeners();
        //inflate layout
        inflateContentView();
        //bind views
        bindViews();
        //process setup
        onSetup(ctx);
    }

    public BaseDialog(Context ctx, int themeResId) {
        super(ctx, themeResId);
        initialize(ctx);
    }

    /**
     * Call after configuring and before show(); a listener handed to the setters after this call
     * is only stored and never reaches the dialog.
     */
    public BaseDialog build() {
        setContentView(contentView);
        dialog = this;
        // The setters below only store the listeners; they reach the dialog here.
        if (dismissListener != null) {
            super.setOnDismissListener(dismissListener);
        }
        if (cancelListener != null) {
            super.setOnCancelListener(cancelListener);
        }
        if (showListener != null) {
            super.setOnShowListener(showListener);
        }
        return dialog;
    }

    public void onSetup(Context ctx) {
    }

    public void inflateContentView() {
        contentView = ((LayoutInflater)context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), null);
    }

    @Override
    public void setOnCancelListener(OnCancelListener listener) {
        cancelListener = listener;
    }

    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    //controls dialog width
    public void adjustWidth() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        float density = context.getResources().getDisplayMetrics().density;
        // Width is the display width minus 40 dp in total, e.g. a 1080 px display at density 3
        // gives 1080 - 120 = 960 px.
        params.width = display.getWidth() - (int)(40 * density);
        getWindow().setAttributes(params);
    }

    @Override
    public void show() {
        // With a non-Activity context or a finishing Activity, nothing is shown and none of the
        // window adjustments run.
        if ((context != null) && (context instanceof Activity) && (!((Activity) context).isFinishing())) {
            super.show();
            // These run after super.show() on every show, so a subclass's changeTheme() picks up a
            // mode switch made since the last show.
            setCenterGravity();
            adjustWidth();
            changeTheme();
        }
    }

    public void setCenterGravity() {
        getWindow().setGravity(Gravity.CENTER);
    }

    public void moveCursorToEnd(EditText editText) {
        Editable editable = editText.getText();
        // Places the cursor after the last character, e.g. index 3 for "abc".
        Selection.setSelection(editable, editable.length());
    }

    @Override
    public void changeTheme() {

    }

    public abstract void initListeners();
    public abstract int getLayoutId();
    public abstract void bindViews();

}
