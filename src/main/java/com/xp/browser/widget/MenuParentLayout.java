/*
 * Hosts one pop-up menu view at a time and tracks which menu is shown by an integer sign. show()
 * dismisses whatever is visible, records the new MenuHolder through setCurHolder, which tells the
 * top or bottom listener about the old and new signs, then adds the holder's view as the only
 * child, placed according to the getStubValue mode. As a TouchPositionListener it posts a delayed
 * dismissal for touches outside that child. dismiss() hides the layout, clears the holder and
 * stops the content controller. A holder needs a sign other than NO_SIGN before it can be shown.
 */
package com.xp.browser.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xp.browser.BrowserApplication;
import com.xp.browser.R;
import com.xp.browser.controller.content.BrowserUi;
import com.xp.browser.controller.BrowserController;
import com.xp.browser.utils.DeviceUtils;
import com.xp.browser.utils.Logger;
import com.xp.browser.utils.SettingsStore;
import com.xp.browser.view.MultiWindowView;
import com.xp.browser.view.Tab;

import java.util.List;

public class MenuParentLayout extends RelativeLayout implements TouchPositionTracker.TouchPositionListener {
    private static final int DISMISS_DELAY = 100;
    /**
     * MODE_BOTTOM and MODE_TOP are compared with DeviceUtils.getStubValue to choose listener, hit
     * test and child placement.
     */
    public static final int MODE_BOTTOM = 1;
    public static final int MODE_TOP = 2;
    public static final int NO_SIGN = -1;
    private MenuAnimator menuHelper;
    private MenuChangeListener bottomMenuListener, topMenuListener;
    /**
     * curSign mirrors curHolder's sign and is NO_SIGN while no holder is set.
     */
    private int curSign = NO_SIGN, topMargin = 0;
    private Context context;
    private MenuHolder curHolder;
    /**
     * These are this view's own params in its parent, separate from the RelativeLayout params
     * given to the child in showCurrentHolder.
     */
    private FrameLayout.LayoutParams layoutParams = null;
    
    public MenuParentLayout(Context context) {
        super(context);
        init(context);
    }

    public MenuParentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MenuParentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns false for a null holder and true only when the holder's sign differs from curSign; a
     * holder still at NO_SIGN throws instead.
     */
    private boolean checkAndSetSign(MenuHolder holder) {
    	if (holder == null) {
    		return false;
    	}
        checkSign(holder.getSign());
        return holder.getSign() != curSign;
    }

    private static void checkSign(int sign) {
    	if (sign == NO_SIGN) {
        	throw new RuntimeException("sign = " + NO_SIGN + "  is invalid!");
        }
    }
    
    /**
     * Hit test in screen coordinates: in top mode a touch counts as inside when it is at or right
     * of the content's left edge and at or above its bottom edge; otherwise only at or below its
     * top edge.
     */
    private boolean isTouchWithinContent(TouchPositionTracker.TouchPosition position) {
    	boolean isTouchContent = false;
    	if (MODE_TOP == DeviceUtils.getStubValue(BrowserApplication.getInstance())) {
    		isTouchContent = position.getX() >= getContentViewLocalRect().left && position.getY() <= getContentViewLocalRect().bottom;
    	} else {
    		isTouchContent = position.getY() >= getContentViewLocalRect().top;
    	}
    	
        return isTouchContent;
    }

    private void notifyMenuChanged(int sign) {
    	if (NO_SIGN == sign) {
    		return;
    	}
        // Old sign 3 and new sign 5 give onMenuChanged(3, false) and then onMenuChanged(5, true).
        boolean isAttach = sign == curSign;
        if (topMenuListener != null && MODE_TOP == DeviceUtils.getStubValue(BrowserApplication.getInstance())) {
            topMenuListener.onMenuChanged(sign, isAttach);
        } else if (bottomMenuListener != null && MODE_BOTTOM == DeviceUtils.getStubValue(BrowserApplication.getInstance())) {
            bottomMenuListener.onMenuChanged(sign, isAttach);
        }
    }

    private void scheduleDismiss() {
        postDelayed(new MenuLayoutRunnable(this), DISMISS_DELAY);
    }
    
    private void updateLayoutParams() {
    	if (BrowserController.getInstance().isNavigationTab()) {
    		updateTopMargin();
    	} else {
    		layoutParams.setMargins(0, topMargin, 0, 0);
    	}
        
    	setLayoutParams(layoutParams);
    }

    private void updateTopMargin() {
        if (MODE_TOP == DeviceUtils.getStubValue(context)) {
            layoutParams.setMargins(0, topMargin, 0, 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
    }

    private void refreshHolder() {
    	if (null != curHolder) {
    		curHolder.refreshSelection();
    	}
    }

    /**
     * Needs a child at index 0; onTouchPosition checks the child count first. With an on-screen
     * location of (100, 200) and a visible area of 300x400 the result is (100, 200, 400, 600).
     */
    private Rect getContentViewLocalRect() {
    	View contentView = getChildAt(0);
    	
    	Rect visibleRect = new Rect();
    	contentView.getLocalVisibleRect(visibleRect);
    	
    	int[] location = new int[2];
    	contentView.getLocationOnScreen(location);
    	int left = location[0];
    	int top = location[1];
    	
    	return new Rect(left, top, left + visibleRect.width(), top + visibleRect.height());
    }

    private void updateCurSign() {
    	if (null == curHolder) {
    		curSign = NO_SIGN;
    	} else {
    		curSign = curHolder.getSign();
    	}
    }

    private final void setCurHolder(MenuHolder holder) {
        // Skips the change, and with it every notification, when the holder is the same object or
        // carries the sign already current.
        if (this.curHolder == holder || (null != holder && holder.getSign() == curSign)) {
            return;
        }
        
        // The old sign is saved before updateCurSign so that its listener can be told it is no
        // longer attached.
        int sign = this.curSign;
        this.curHolder = holder;
        updateCurSign();
        notifyMenuChanged(sign);
        notifyMenuChanged(this.curSign);
        refreshHolder();
    }

    protected final void showCurrentHolder() {
        if (null == curHolder || null == curHolder.view) {
        	return;
        }
        
        updateLayoutParams();
        menuHelper.fadeIn();
        setVisibility(View.VISIBLE);
        requestFocus();
        // Clearing first keeps the holder's view at index 0, which the content hit test reads.
        removeAllViews();
        LayoutParams layoutParams = null;
        if (MODE_BOTTOM == DeviceUtils.getStubValue(BrowserApplication.getInstance())) {
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(ALIGN_PARENT_BOTTOM, TRUE);
            // The bottom margin of one title bar height keeps the menu above the title bar.
            layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
        } else {
        	layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
        	layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        }

        addView(curHolder.view, layoutParams);
        BrowserUi contentController = BrowserController.getInstance().getContentController();
        if (SettingsStore.isFullScreen()) {
            SettingsStore.setTitleBarShow(false);
            contentController.showBottomBar();
        }
    }

	// Consumes every touch so that events never fall through to views below the menu.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
        super.dispatchTouchEvent(event);
        return true;
	}

    @Override
	public void onTouchPosition(TouchPositionTracker.TouchPosition pos) {
		if (getChildCount() == 0) {
        	return;
        }
		
        if (isTouchWithinContent(pos)) {
        	return;
        }
        
        // Touches outside the menu do not close it at once; MenuLayoutRunnable is posted after
        // DISMISS_DELAY, 100 ms.
        scheduleDismiss();
	}

	public void setOnBottomMenuChangeListener(MenuChangeListener listener) {
        bottomMenuListener = listener;
    }

    public void setOnTopMenuChangeListener(MenuChangeListener listener) {
        topMenuListener = listener;
    }
    
	private void init(Context context) {
		this.context = context;
        menuHelper = new MenuAnimator(this);
        setVisibility(View.GONE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	}

    public void hideCurrent() {
        // isCurrentSign(curSign) is true exactly when some menu sign is set.
        if (isCurrentSign(curSign)) {
            menuHelper.slideOutChild();
        }
    }
    
    public boolean isCurrentSign(int sign) {
        return NO_SIGN == sign ? false : sign == curSign ? true : false;
    }
    public void show(MenuHolder holder) {
    	// Dismissing first resets curSign to NO_SIGN when the layout is visible, so a new holder's
    	// sign no longer matches.
    	dismiss();
    	// A show request made while menuHelper reports an animation is dropped, not queued.
    	if (menuHelper.getAnimating()) {
            return;
        }

        if (!checkAndSetSign(holder)) {
            return;
        }

        setCurHolder(holder);
        menuHelper.slideInView(holder.view);
        showCurrentHolder();
    }

    public void dismiss() {
    	Logger.debug("jdoe", "dismiss");
    	
        // No-op unless visible, so the holder is not cleared and the content controller is not
        // stopped while hidden.
        if (getVisibility() != View.VISIBLE) {
            return;
        }
        
        menuHelper.fadeOut();
        setVisibility(View.GONE);
        // Clearing the holder notifies the listener that the old sign is detached.
        setCurHolder(null);
        removeAllViews();
        BrowserUi contentController = BrowserController.getInstance().getContentController();
        contentController.onStop();
    }

    public static interface MenuChangeListener {
        void onMenuChanged(int sign, boolean selected);
    }

    public static class MenuHolder {
        private View view;
        /**
         * Starts at NO_SIGN, so setSign must be called before show(), which otherwise throws.
         */
        private int sign = NO_SIGN;

        public MenuHolder(View view) {
            this.view = view;
        }

        public void refreshSelection() {
        	if (null == view) {
        		return;
        	}
        	
			if (view instanceof MultiWindowView) {
				// A MultiWindowView gets the current tab's position as its selection.
				BrowserController controller = BrowserController.getInstance();
				List<Tab> tabs = controller.getTabs();
				// indexOf returns -1 when the current tab is absent, which Math.max turns into
				// position 0, as for a null list.
				int current = (tabs == null) ? 0 : Math.max(0, tabs.indexOf(controller.getCurrentTab()));
				((MultiWindowView) view).setSelection(current);
			}
        }

        public int getSign() {
            return sign;
        }

        public void setSign(int sign) {
        	// Rejects NO_SIGN, keeping that value reserved for the no-menu state.
        	checkSign(sign);
            this.sign = sign;
        }
    }
}
