/*
 * Animation listener that, when the animation it is attached to ends, sets the owning UrlBarView's
 * bookmark icon to image level 1. Start and repeat events are ignored.
 */
package com.xp.browser.view;

import android.view.animation.Animation;

class ArrowAnimationListener implements Animation.AnimationListener{
	
	final UrlBarView owner;
	
	ArrowAnimationListener( UrlBarView owner ) {
		this.owner = owner;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		//动画结束，目标箭图变为向上
		owner.bookmarkIcon.setImageLevel(1); //将箭头图标设置成向上的
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	
}
