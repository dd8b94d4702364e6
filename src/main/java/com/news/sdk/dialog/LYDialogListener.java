/*
 * Listener whose callbacks are all empty, so callers override only the one they need;
 * AdapterDialog calls onItemClick with the chosen position.
 */
package com.news.sdk.dialog;

import android.view.View;

/**
 *     一般对话框中控件的的事件监听，onClick选择性实现即可
 */
public class LYDialogListener {

    public void onItemClick(int position){}

    public void onClick(View v){}

    public void onClick(View v, boolean isChecked){}
}
