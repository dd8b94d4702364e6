package com.hp.news.sdk.activity;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hp.news.sdk.fragment.BaseFragment;

/**
 * Base of the SDK's screens: hosts one fragment and gives it the key events first.
 */
public class BaseActivity extends FragmentActivity {
    /** Whether a sideways swipe may close the screen. */
    protected boolean canSlipFinish = true;
    private Fragment mFragment;

    protected void addFragment(int containerId, Fragment fragment) {
        mFragment = fragment;
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mFragment instanceof BaseFragment && ((BaseFragment) mFragment).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
