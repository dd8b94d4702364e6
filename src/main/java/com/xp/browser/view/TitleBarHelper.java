/*
 * Slides the browser's top header in and out as the attached web view scrolls, and shifts the
 * center container's top margin to match. A single lazily created instance is bound to a header
 * view, an LYWebView and the center container by attach, which must come before the scroll, show
 * and hide methods because they dereference those views. Scroll changes larger than the progress
 * bar height go to tryHideHeader or tryShowHeader, which animate translationY and keep
 * headerVisible in step with the web view's titleBarVisible flag. A background thread polls
 * slidePending every 20 ms and, when it is set, posts stepwise margins through
 * HeaderMarginHandler.
 */
package com.xp.browser.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.xp.browser.R;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.Logger;

/**
 * Help logics for {@link LYWebView} to have dynamic sliding title bars. 
 */
public class TitleBarHelper {

	private static final int ZERO = 0;
	private static final float INTERPOLATOR_FACTOR = 2.5f;
	private static final String TRANSLATION_Y_PROPERTY = "translationY";

	private static final String LOG_TAG = "LYWebViewTitleHelper";

	View headerView;

	/**
	 * 进度条的高度
	 */
	private final int progressBarHeight;

	/**
	 * How much of the header stays on screen after showProgressBar pushes it up: the progress bar
	 * height if the bar is visible, otherwise zero.
	 */
	private int currentMargin;
	
	/**
	 * 当前页面的可滚动状态
	 */
	public boolean scrollEnabled = true;

	private ProgressBar progressBar;

	private boolean headerVisible = true;


	private boolean canAutoHide = true;

	/**
	 * Cleared by hideHeader and never set true again in this class, so after the first animated
	 * hide the title-height-zero branch of checkHideConditions no longer runs.
	 */
	boolean canHideOnIdle = true;
	
	private LYWebView webView;
	private Animator headerAnimator;
	private Animator hideAnimator;

	View contentView;
	FrameLayout.LayoutParams layoutParams;
	SlideRunner slideRunner;
	private static TitleBarHelper instance;
	private boolean running = true;
	boolean slidePending = false;
	

	private Animator.AnimatorListener showListener = new ShowHeadAnimatorListener(this);
	private Animator.AnimatorListener hideListener = new HeadAnimatorListener(this);
	
	/**
	 * Created with the looper of the thread that first calls getInstance, so margin messages
	 * posted from the trigger thread are applied on that thread.
	 */
	private Handler messageHandler = new HeaderMarginHandler(this);
	private SlideTriggerThread slideTriggerThread;

	private TitleBarHelper() {
		progressBarHeight = BrowserController
			.getInstance()
			.getContextOrApplication()
			.getResources()
			.getDimensionPixelOffset(R.dimen.top_view_progress_height);
		
		currentMargin = progressBarHeight;
		
		layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		slideTriggerThread = new SlideTriggerThread();
		slideTriggerThread.start();
		slideRunner = new SlideRunner();
	}

	
	private void cancelAnimation() {
		if (headerAnimator != null) {
			headerAnimator.cancel();
			headerAnimator = null;
		}
	}
	
	private void initProgressBar(){
		progressBar = BrowserController.getInstance().getContentController().getTopView().getProgressBar();
	}
	
	/**
	 * Animates translationY from 0 to minus the header height over 600 ms, so a 120 px header ends
	 * at -120, fully off the top.
	 */
	private void hideHeader() {
		headerVisible = false;
		canAutoHide = false;
		canHideOnIdle = false;
		webView.titleBarVisible = false;
		ObjectAnimator anim = createHideAnimator(-headerView.getHeight());
		AnimatorSet set = new AnimatorSet();
		set.play(anim);
		set.addListener(hideListener);
		hideAnimator = set;
		set.start();
	}	
	
	private void showHeaderAnimated() {
		if (hideAnimator != null) {
			hideAnimator.cancel();
			hideAnimator = null;
		}
		webView.getVisibleTitleHeight();
		// The start point is never above fully hidden: for a 120 px header, translationY -200
		// starts at -120, -40 starts at -40, and 0 also starts from -120.
		float hideY = -headerView.getHeight();
		float from = hideY;
		if (headerView.getTranslationY() != ZERO) {
			from = Math.max(hideY, headerView.getTranslationY());
		}
		headerAnimator = ObjectAnimator.ofFloat(headerView, TRANSLATION_Y_PROPERTY, from, ZERO);
		configureAnimator(headerAnimator);
		headerAnimator.addListener(showListener);
		headerAnimator.start();
		webView.titleBarVisible = true;
	}

	private boolean canShowHeader() {
		// Showing also needs scrolling enabled or some title height still visible; with
		// scrollEnabled false and a visible title height of 0, the header stays hidden.
		boolean scrollSatisfied = scrollEnabled || webView.getVisibleTitleHeightCompat() > ZERO;
		Logger.debug(LOG_TAG, "showHeader isShow =" + headerVisible + ";mGNWebView.isShowTitileBar() = " + webView.isTitleBarShowing() 
			+ "; moveScollTag = " + scrollSatisfied);
		boolean result = !headerVisible
			&& webView.isTitleBarShowing()
			&& scrollSatisfied;
		return result;
	}

	/**
	 * 通过检测条件，尝试显示头部View
	 */
	public void tryShowHeader() {
		boolean showHeaderTag = canShowHeader();
		Logger.debug(LOG_TAG, "showHeader showHeaderTag = " + showHeaderTag);
		if (showHeaderTag) {
			showHeader();
		}
	}

	public void showProgressBar() {
		initProgressBar();
		Logger.debug(LOG_TAG, "showProgressBar");
		
		if (progressBar != null) {
		    // With a 120 px header and a 4 px progress bar, the header ends at -116 while the bar
		    // is visible and at -120 when it is not; if no progress bar is found, the previous
		    // margin is kept.
		    if (progressBar.getVisibility() == View.VISIBLE) {
		        currentMargin = progressBarHeight;
		    } else {
                currentMargin = ZERO;
            }
		}
		headerView.setTranslationY(-headerView.getHeight() + currentMargin);
		headerVisible = false;
		webView.titleBarVisible = false;
		setCenterMargin(ZERO);
	}

	public static TitleBarHelper getInstance() {
		if (instance == null) {
			instance = new TitleBarHelper();
		}
		return instance;
	}
	
	public View getHeaderView() {
		return headerView;
	}

	/**
	 * 当webview有需要控制TopView的事件时需要调用该方法，比如webview滚动了
	 */
	public void tryHideHeader() {
		cancelAnimation();
		int titleHeight = webView.getVisibleTitleHeight();
		// With a 120 px header, a fully visible title gives hideSpace 0, while no visible title
		// gives -120.
		int hideSpace =  titleHeight - headerView.getHeight();
		checkHideConditions(hideSpace, titleHeight);
	}

	public boolean isHeaderShown() {
		return headerVisible;
	}
	/**
	 * webview 滚动,滚动条准换事件回调
	 * @param l
	 * @param t
	 * @param oldl
	 * @param oldt
	 */
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
	    try {
	        handleScrollDelta(t, oldt);
	    } catch (Exception ignored) {
	    }
	}

	public void showHeader() {
		if (headerVisible) return;

		cancelAnimation();
		showHeaderAnimated();
		headerVisible = true;
		canAutoHide = true;
	}

	public void attach(View topView, LYWebView glowWebView) {
		this.headerView = topView;
		webView = glowWebView;
		contentView = BrowserController.getInstance().getContentController().getCenterContainer();
	}	
	
	/**
	 * 强制立即显示TopView 当返回键点击时 头部不能被隐藏
	 */
	public void forceShowHeader() {
		cancelAnimation();
		showHeaderAnimated();
		headerVisible = true;
		canAutoHide = true;
		Logger.debug(LOG_TAG, "forceShow ");
	}
	
	private ObjectAnimator createHideAnimator(float hideSpace) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(headerView,
			"translationY", new float[]{ZERO, hideSpace});
		anim.setDuration(600);
		return anim;
	}

	private void checkHideConditions(int hideSpace, int titleHeight) {
		boolean titleBarShown = webView.isTitleBarShowing();
		// Nothing is hidden while part of the title is visible and the bar is showing; for
		// example, 30 px visible of 120 gives -90 and only a log line is written.
		if (hideSpace != -headerView.getHeight() && titleBarShown ) {
			Logger.debug(LOG_TAG, "hideCondition1 scrollSpace = "+hideSpace);
		} else if (canAutoHide && titleBarShown && scrollEnabled) {
			hideHeader();
			Logger.debug(LOG_TAG, "hideCondition2");
		} else if (canHideOnIdle && (titleHeight == ZERO)&& scrollEnabled) {
			if (!headerVisible) {
				return;
			}
			showProgressBar();
			Logger.debug(LOG_TAG, "hideCondition3");
		} 
	}

	
	private void handleScrollDelta(int currentY, int oldY) {
		int deltaY = (currentY - oldY);
		// Small scrolls are ignored: with a 4 px progress bar, a change of 3 px does nothing, +10
		// tries to hide the header and -10 tries to show it.
		if (Math.abs(deltaY) <= progressBarHeight) {
			return;
		}
		boolean movedUp = deltaY > ZERO;
		if (movedUp) {
			tryHideHeader();
		} else {
			boolean shouldTryToShow = deltaY < ZERO;
			if (shouldTryToShow) {
				tryShowHeader();
			}
		}
	}
	
	private void configureAnimator(Animator animator) {
		animator.setInterpolator(new DecelerateInterpolator(INTERPOLATOR_FACTOR));
		animator.setDuration(400);
	}
	
	private void setCenterMargin(int deltaY) {
	    Logger.debug(LOG_TAG, "setCenterMargin marginSpace = " + deltaY);
	    layoutParams.setMargins(ZERO, deltaY, ZERO, ZERO);
		BrowserController.getInstance().getContentController().getCenterContainer().setLayoutParams(layoutParams);
	}
	
	private class SlideTriggerThread extends Thread {

		@Override
		public void run() {
			try {
				while (running) {
					// Polls every 20 ms while running is true; an interrupt or any exception from
					// a slide ends the thread.
					Thread.sleep(20);
					if (slidePending) {
						slideRunner.runSlide();
					}
				}
			} catch (Exception ignored) {
			}
		}

	}

	class SlideRunner {
		private boolean scrollUp;
		
		private final int stepSize;
		
		private int topViewHeight;
		
		public SlideRunner() {
			stepSize = 2;
			topViewHeight = 0;
			topViewHeight = BrowserController.getInstance().getActivity().getResources().getDimensionPixelOffset(R.dimen.top_view_height);
		}
		
		public void setScrollUp(boolean scrollUp) {
			this.scrollUp = scrollUp;
		}


		/**
		 * Sends one margin message per pixel, 2 ms apart. Scrolling up with a 100 px height sends
		 * -99 through 0; otherwise it sends 1 down through -99.
		 */
		private void runSlide() throws Exception {
			if (scrollUp) {
				for (int i = 0; i < topViewHeight; i++) {
					Thread.sleep(2);
					messageHandler.sendEmptyMessage(i * 1 + 1 - topViewHeight);
				}
			} else {
				headerView.getHeight();
				for (int i = topViewHeight + 1; i > 0; i--) {
					Thread.sleep(2);
					messageHandler.sendEmptyMessage(i - topViewHeight);
				}
			}
			slidePending = false;
		}
	}
	
	
	/**
	 * Unlike tryHideHeader, this skips the scroll conditions and hides at once whenever the header
	 * is marked visible.
	 */
	public void hideHeaderIfShown() {
		if (headerVisible) {
			canAutoHide = false;
			headerVisible = false;
			hideHeader();
		}
	}
	
	public void setHeaderView(View headerView) {
		this.headerView = headerView;
	}

}
