/*
 * Base class for fragments that hold a presenter of type T, a stored start intent, and optional
 * loading and no-network views. The subclass must assign those views, and the show and dismiss
 * methods only toggle visibility when a view is set. The isShowLoadingView flag records that the
 * loading view was hidden once, so later resumes hide it again.
 */
package com.news.sdk.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hp.news.sdk.view.LoadingView;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment {

    public LoadingView mLoadingView;

    protected T mPresenter;

    public LinearLayout mNoNetView;

    public Intent mStartInent;

    public boolean isShowLoadingView = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the flag so a newly created fragment does not hide its loading view on its first
        // resume.
        isShowLoadingView = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after an earlier dismissal has set the flag, hiding any loading view shown
        // again since.
        if (isShowLoadingView){
            dismissLoadingView();
        }

    }

    public void setActivityIntent(Intent intent){
        mStartInent = intent;
    }

    public void onNewIntent(Intent intent) {
    }


    public void showLoadingView() {

        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }


    public void dismissLoadingView() {
        // Hides only a visible view and records it; nothing here clears the flag again.
        if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
            mLoadingView.setVisibility(View.GONE);
            isShowLoadingView = true;
        }
    }

    public void showNoNetView() {
        if (mNoNetView != null) {
            mNoNetView.setVisibility(View.VISIBLE);
        }
    }


    public void dismissNoNetView() {
        if (mNoNetView != null && mNoNetView.getVisibility() == View.VISIBLE) {
            mNoNetView.setVisibility(View.GONE);
        }
    }


    public void destroy() {
        finishActivity();
    }


    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public T getPresenter() {
        return mPresenter;
    }


    public void setPresenter(T presenter) {
        mPresenter = presenter;
    }

    /**
     * Returns false, meaning the key is not consumed, unless a subclass overrides it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return false;
    }
}
