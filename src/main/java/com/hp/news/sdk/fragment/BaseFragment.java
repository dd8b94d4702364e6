/*
 * Base for fragments that hold a presenter and optional loading and no-network views; each show or
 * hide call is skipped while its view is unassigned. dismissLoadingView records in
 * isShowLoadingView that it hid the loading view, onCreate clears that flag, and onResume
 * dismisses again whenever the flag is set.
 */
package com.hp.news.sdk.fragment;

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

	protected T mPresenter;
	public Intent mStartInent;
	public LoadingView mLoadingView;
	public LinearLayout mNoNetView;
	public boolean isShowLoadingView=false;
    public  void setPresenter(T presenter){
        mPresenter = presenter;
    }

	
	
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isShowLoadingView=false;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isShowLoadingView) {
			dismissLoadingView();
		}
	}
	


    public T getPresenter(){
        return mPresenter;
    }
	
	public void setActivityIntent(Intent intent){
		mStartInent = intent;		
	}
	
	/**
	 * The default reports the key event as not consumed; subclasses override it to handle keys.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
	
	/**
	 * Ends the hosting activity, or does nothing when the fragment is not attached.
	 */
	public void destroy(){
		
		finishActivity();
	}
	
	
	public void finishActivity(){
		Activity a = getActivity();
		if (a != null) {
			a.finish();
		}
	}

	public void onNewIntent(Intent intent){
	
	}

	public void showLoadingView() {
		if (mLoadingView != null){
			mLoadingView.setVisibility(View.VISIBLE);
		}
	}

	public void dismissLoadingView() {
		// The visibility check means the flag is set only when the view was actually showing.
		if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
			mLoadingView.setVisibility(View.GONE);
			isShowLoadingView=true;
		}
	}

	public void showNoNetView() {
		if (mNoNetView != null){
			mNoNetView.setVisibility(View.VISIBLE);
		}
	}

	public void dismissNoNetView() {
		if (mNoNetView != null && mNoNetView.getVisibility() == View.VISIBLE) {
			mNoNetView.setVisibility(View.GONE);
		}
	}
}
