/*
 * No-op hooks; callers override whichever one their dialog's click listener invokes.
 */
package com.xp.browser.dialog;

import android.view.View;

public class DialogCallback {
    //dialog中按钮回调
    public void onButtonClick(View view){

    }

    public void onCheckedButtonClick(View view, boolean checked){

    }

    public void onClickId(int id){

    }

}
