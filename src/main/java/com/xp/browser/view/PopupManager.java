/*
 * Holds one popup window for the whole process, whose content is a FrameLayout container, plus
 * helpers that add views to any parent. showPopup creates the window only when none is showing and
 * only for tags listed in popupTags, then adds the view to the container. removeView dismisses the
 * window and drops it once the container is empty. dismissPopup empties and dismisses but keeps
 * both references. The instance methods all synchronize on the singleton.
 */
package com.xp.browser.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.xp.browser.viewobserver.StreamViewChangedObservable;
import com.xp.browser.viewobserver.ViewChangedObservableManager;

import java.util.ArrayList;

public class PopupManager {
    public PopupWindow popupWindow;
    public ArrayList popupTags;
    public ViewGroup popupContainer;
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile PopupManager INSTANCE;

    private PopupManager() {
    }

    public static PopupManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PopupManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PopupManager();
                }
            }
        }
        return INSTANCE;
    }

    public synchronized void attachView(View view, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        // A view that already has a parent is moved. Every child of the old parent is removed, not
        // only this view, and the stream observable's progress is reset to 0 before the view is
        // added to the new parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeAllViews();
            ViewChangedObservableManager.getInstance(StreamViewChangedObservable.class).setLastProcess(0.0f);
            viewGroup.addView(view, layoutParams);
            return;
        }
        viewGroup.addView(view, layoutParams);
    }

    public synchronized void insertView(View view, ViewGroup viewGroup, ViewGroup.LayoutParams layoutParams) {
        // Index 0 puts the view first among its siblings, so it is drawn beneath them.
        viewGroup.addView(view, 0, layoutParams);
    }

    public synchronized void showPopup(View view, String tag, int width, int height) {
        // Nothing is shown while popupTags is null or does not hold the tag.
        if (this.popupTags == null) {
            return;
        }
        if (!this.popupTags.contains(tag)) {
            return;
        }
        // A new window and container are made only when none is showing.
        if (this.popupWindow == null || !this.popupWindow.isShowing()) {
            this.popupWindow = new PopupWindow(view.getContext());
            this.popupContainer = new FrameLayout(view.getContext());
            // The container starts INVISIBLE, so views added to it do not appear until its
            // visibility is changed.
            this.popupContainer.setVisibility(View.INVISIBLE);
            this.popupWindow.setContentView(this.popupContainer);
            // The view's context must be an Activity for this cast; the window is anchored below
            // the decor view.
            this.popupWindow.showAsDropDown(((Activity) view.getContext()).getWindow().getDecorView());
        }
        // A view that already has a parent is left where it is, though the window may just have
        // been created.
        if (view.getParent() == null) {
            this.popupContainer.addView(view, new ViewGroup.LayoutParams(width, height));
        }
    }

    public synchronized void dismissPopup() {
        if (this.popupContainer != null) {
            this.popupContainer.removeAllViews();
        }
        if (this.popupWindow != null) {
            this.popupWindow.dismiss();
        }
    }

    public synchronized void removeView(View view) {
        if (this.popupContainer == null) {
            return;
        }
        this.popupContainer.removeView(view);
        // Removing a view that is not in the container leaves the count unchanged, so the window
        // stays open.
        if (this.popupWindow != null && this.popupContainer.getChildCount() == 0) {
            this.popupWindow.dismiss();
            this.popupWindow = null;
        }
    }
}
