/*
 * Base fragment that keeps a typed reference to the hosting BrowserActivity and offers an empty
 * hook for new intents.
 */
package com.xp.browser.host;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.xp.browser.BrowserActivity;

/**
 * @ClassName BaseBrowserFragment
 */

public class BaseBrowserFragment extends Fragment {

    protected BrowserActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host of another type leaves activity unset, so subclasses must handle null.
        if(activity instanceof BrowserActivity) {
            this.activity = (BrowserActivity) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 接收新的intent，由子类处理
     */
    public void onNewIntent(Intent intent) {

    }

}
