/*
 * Tracks whether the user is dragging the attached web view. setWebView installs a
 * TopBarTouchListener on the view. That listener calls startDrag on a single-finger press and
 * endDrag on release, cancel or multi-touch.
 */
package com.xp.browser.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.xp.browser.controller.BrowserController;
import com.xp.browser.controller.content.BrowserUi;

/**
 * 浏览器页顶部工具控制栏的显示和隐藏的管理类<p>
 * 
 * 滑动逻辑
 */
public class BrowserTopBarShowManager {

	private static final String TAG = "BrowserTopBarShowManager";
	/** 滑动过程中最多只容许有1跟手指 */
	private static final int POINTER_LIMIT = 1;
	
	private static float HIDE_RATIO = 0.9f;

	private Context context;
	
	/** 实际处理网页的Controller */
	private BrowserUi topBarController;

	/** 是否正在拖拽页面 */
	private boolean dragging;
	/** 表示刚刚开始拖拽的，没有移动 */
	private boolean moved;
	/** 开始的x */
	private float startX;
	/** 开始的y */
	private float startY;

	/** 处理拖拽的触摸范围值 */
	private int touchSlop;
	
	/**
	 * 触摸监听
	 */
	private View.OnTouchListener touchListener = new TopBarTouchListener(this);

	/** 需要处理拖拽的webView */
	private LYWebView webView;

	public BrowserTopBarShowManager(Context context) {
		this.context = context;
		this.initConfig(context);
	}
	
	private void initConfig(Context context){
		// The drag threshold is twice the platform touch slop. The browser controller must already
		// exist, since its content controller is read here.
		touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop() * 2;
		topBarController =  BrowserController.getInstance().getContentController();
	}

	/**
	 * Setting the same view again does nothing. Otherwise the old view's touch listener is cleared
	 * before the new view gets this manager's listener.
	 */
	public void setWebView(LYWebView view) {
		if (webView == view) {
			return;
		}
		if (webView != null) {
			webView.setOnTouchListener(null);
		}
		webView = view;
		if (webView != null) {
			webView.setOnTouchListener(touchListener);
		}
	}

	/**
	 * 停止拖拽
	 */
	final void endDrag() {
		if (!dragging) {
			return;
		} else {
			dragging = false;
		}
	}

	/**
	 * 开始接收WebView的触摸事件<p>
	 * 针对每次触摸的事件此函数只会调用一次
	 */
	void startDrag(MotionEvent event) {
		// Records the start coordinates and resets moved only for a single-pointer event while not
		// already dragging. A second ACTION_DOWN during a drag therefore keeps the first start
		// point.
		if (dragging) {
			return;
		} else if (event.getPointerCount() == POINTER_LIMIT) {
			startY = event.getY();
			startX = event.getX();
			dragging = true;
			moved = false;
		}
	}
	

	/**
	 * 输入事件中的move事件，当前不做处理
	 */
	final void onMove(MotionEvent event) {
	}

}
