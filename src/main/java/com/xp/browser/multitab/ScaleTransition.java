/*
 * Plays the two scale animations between a page and its tab thumbnail on an AnimScreen overlay
 * placed in the full-screen frame. playOpen captures the live web content into a CaptureView at
 * full size and shrinks it to thumbnail width while the bar snapshots fade, ending in
 * ExitAnimListener. playWithBitmap shows a thumbnail bitmap at thumbnail size and grows it to page
 * width, ending in ClearAnimListener. The static animating flag, set on start and cleared by
 * either listener, makes any call during a run return without doing anything.
 */
package com.xp.browser.multitab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xp.browser.controller.content.PhoneUi;
import com.xp.browser.multitab.metrics.ThumbnailSizes;

public class ScaleTransition {
    private static final int DURATION_MS = 300;
    private static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

    AnimScreen screen;
    /**
     * Static, so it is shared by every ScaleTransition instance, and it is reset by the two end
     * listeners.
     */
    static boolean animating = false;
    private Context context;
    ViewGroup container;
    private PhoneUi tabHost; //内容控制器
    private AnimScreen.CaptureView captureView;

    public ScaleTransition(Context context, PhoneUi tabHost) {
        this.context = context;
        this.tabHost = tabHost;
        this.container = tabHost.getFullScreenFrame();
        this.screen = new AnimScreen(context);
    }

    /**
     * Content width over thumbnail width; a 1080 px page with 360 px thumbnails gives 3.0, the
     * factor that makes a thumbnail-sized overlay fill the page width.
     */
    private float computeEnterScale() {
        View contentView = tabHost.getCenterContainer();
        int thumbWidth = ThumbnailSizes.getThumbnailWidth();
        return ((float) contentView.getWidth()) / ((float) thumbWidth);
    }

    private ViewGroup getTabContainer() {
        return (ViewGroup) tabHost.getToolbar().getView();
    }

    private ViewGroup getContentView() {
        return tabHost.getCenterContainer();
    }

    private ViewGroup getOtherContainer() {
        return (ViewGroup) tabHost.getTopView().getView();
    }

    /**
     * Inverse of the enter scale: 360 / 1080 = 0.333, so a full-width overlay ends at thumbnail
     * width.
     */
    private float computeExitScale() {
        return ((float) ThumbnailSizes.getThumbnailWidth()) / ((float) getContentView().getWidth());
    }

    /**
     * callback.onStarted runs before the content is drawn into the overlay.
     */
    public void playOpen(final TransitionCallback callback) {
        if (animating) {
            return;
        }
        animating = true;
        if (callback != null) {
            callback.onStarted();
        }
        // The overlay root is attached only when detached; the end listeners detach it again.
        if (this.screen.rootView.getParent() == null) {
            this.container.addView(this.screen.rootView, MATCH_PARENT_PARAMS);
        }
        this.screen.contentView.removeAllViews();
        AnimScreen.CaptureView overlay = obtainCaptureView();
        // 0x00FFFFFF has zero alpha, so the overlay background is transparent.
        overlay.setBackgroundColor(0x00FFFFFF);
        ViewGroup webviewContentView = getContentView();
        overlay.drawGroup(webviewContentView);
        System.out.println("capturewindow: getScaleImageLayoutParams " + webviewContentView.getWidth() + " : " + webviewContentView.getHeight());
        // Sized to the content view and centered; scaling about the view's default center pivot
        // shrinks it toward the middle of the page.
        FrameLayout.LayoutParams params = layoutParamsFor(((int) ((float) webviewContentView.getWidth())), ((int) ((float) webviewContentView.getHeight())));
        this.screen.contentView.addView(overlay, params);
        overlay.setPadding(overlay.getPaddingLeft(), (int) ThumbnailSizes.getTopBarHeight(), overlay.getPaddingRight(), (int) ThumbnailSizes.getToolbarHeight());
        this.screen.captureScreen(getTabContainer(), getOtherContainer());
        container.setVisibility(View.VISIBLE);
        // Brought to front so the overlay covers the page during the animation.
        container.bringToFront();
        animateOut(overlay, callback);
    }

    private FrameLayout.LayoutParams layoutParamsFor(int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Gravity 17 is Gravity.CENTER.
        params.gravity = 17;
        return params;
    }

    private void animateOut(final View overlay, final TransitionCallback callback) {
        float exitScale = computeExitScale();
        // Both fades share one holder running alpha from 1 to 0, and all three animators run
        // together for 300 ms.
        Animator contentScale = ObjectAnimator.ofPropertyValuesHolder(overlay, PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, exitScale}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, exitScale}));
        PropertyValuesHolder fade = PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f});
        Animator bottomFade = ObjectAnimator.ofPropertyValuesHolder(this.screen.bottomImage, fade);
        Animator topFade = ObjectAnimator.ofPropertyValuesHolder(this.screen.topImage, fade);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(contentScale, bottomFade, topFade);
        animatorSet.setDuration(300);
        animatorSet.addListener(new ExitAnimListener(this, callback));
        animatorSet.start();
    }

    /**
     * isPreAnim picks the start scale: true grows the card from nothing, false starts from
     * thumbnail size. Bar paddings are multiplied by the thumbnail scale ratio to match the
     * smaller image.
     */
    public void playWithBitmap(TransitionCallback callback, Bitmap bitmap, boolean isPreAnim) {
        if (!animating) {
            animating = true;
            if (callback != null) {
                callback.onStarted();
            }
            this.screen.contentView.removeAllViews();
            AnimScreen.CaptureView overlay = obtainCaptureView();
            overlay.setSnapshot(bitmap);
            overlay.setBackgroundColor(0x00FFFFFF);
            FrameLayout.LayoutParams params = layoutParamsFor(((int) ((float) ThumbnailSizes.getThumbnailWidth())), (int) ((float) ThumbnailSizes.getMirrorHeight()));
            this.screen.contentView.addView(overlay, params);
            overlay.setPadding(overlay.getPaddingLeft(), (int) (ThumbnailSizes.getTopBarHeight() * ThumbnailSizes.getScaleRatio()), overlay.getPaddingRight(), (int) (ThumbnailSizes.getToolbarHeight() * ThumbnailSizes.getScaleRatio()));
            if (this.screen.rootView.getParent() == null) {
                this.container.addView(this.screen.rootView, MATCH_PARENT_PARAMS);
            }
            this.screen.contentView.setBackgroundColor(0x00FFFFFF);
            animateView(callback, overlay, isPreAnim);
        }
    }

    private void animateView(final TransitionCallback callback, View overlay, boolean isPreAnim) {
        float startScale;
        float endScale = computeEnterScale();
        if (isPreAnim) {
            startScale = 0.0f;
        } else {
            startScale = 1.0f;
        }
        Animator contentScale = ObjectAnimator.ofPropertyValuesHolder(overlay, PropertyValuesHolder.ofFloat("scaleX", new float[]{startScale, endScale}), PropertyValuesHolder.ofFloat("scaleY", new float[]{startScale, endScale}));
        contentScale.setDuration(300);
        contentScale.addListener(new ClearAnimListener(this, callback));
        contentScale.start();
    }

    /**
     * One CaptureView per transition is created lazily and reused, so its content bitmap is kept
     * between runs.
     */
    private AnimScreen.CaptureView obtainCaptureView() {
        if (this.captureView == null) {
            this.captureView = new AnimScreen.CaptureView(context);
        }
        return this.captureView;
    }

    public interface TransitionCallback {
        void onFinished();

        void onStarted();
    }
}
