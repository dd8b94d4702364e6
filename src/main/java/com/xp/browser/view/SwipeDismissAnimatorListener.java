/*
 * When the swipe-out animation ends, asks the list to dismiss using the dismissView and
 * dismissPosition fields it holds at that moment.
 */
package com.xp.browser.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * ListView Item 左右滑动删除
 */
class SwipeDismissAnimatorListener extends AnimatorListenerAdapter {
		final SwipeDismissListView container;
		SwipeDismissAnimatorListener(SwipeDismissListView container) {
			this.container = container;
		}
		@Override
		public void onAnimationEnd(Animator animation) {
			//提交删除
			container.performDismiss(container.dismissView, container.dismissPosition);
		}
}
