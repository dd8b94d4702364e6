/*
 * Overlays a one-time guide on an activity's content view and records under the builder's prefKey
 * that it was shown, so shouldShow turns false afterwards. A GuideBuilder names an anchor view and
 * optional top and bottom images. showWithBackground covers the screen with a HoleMaskDrawable
 * holed over the anchor and stacks the images below the hole. A ViewGuideBuilder instead inflates
 * a whole layout over the content. The dismiss listener classes post dismiss(), so the overlay is
 * removed after the click is handled.
 */
package com.x.mvp.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.x.mvp.R;
import com.x.mvp.utils.DensityUtils;
import com.x.mvp.utils.PreferenceUtils;
import com.x.mvp.widget.mask.HoleMaskDrawable;

/**
 * 引导弹出窗口，每个偏好键只显示一次
 */
public class GuidePopup {
     /**
      * Settings for this popup; an instanceof ViewGuideBuilder test decides which show path runs.
      */
     GuideBuilder builder;
     /**
      * Overlay added to the content view, null before the first show; dismiss removes it.
      */
     RelativeLayout popupLayout;

    public GuidePopup(GuideBuilder builder) {
        this.builder = builder;
        // View guides have a null anchor and show at once. Anchored guides wait for the pre-draw
        // listener, so the anchor is measured before its rect is read.
        if (builder.shouldShow()) {
            if (builder instanceof ViewGuideBuilder) {
                showIfNeeded();
            } else {
                builder.anchorView.getViewTreeObserver().addOnPreDrawListener(new ShowOnPreDrawListener(this, builder));
            }

        }
    }

    final void dismiss() {
        if (popupLayout != null) {
            builder.getContentLayout().removeView(popupLayout);
        }
    }

    /**
     * 加载带view的引导弹出窗口
     */
    public void showWithView() {
        // Removes any overlay this instance added earlier, so repeated shows do not stack.
        dismiss();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupLayout = new RelativeLayout(
                builder.activity);
        popupLayout.setLayoutParams(params);
        // A clickable overlay consumes touches, so the UI under the guide does not receive them.
        popupLayout.setClickable(true);
        popupLayout.setLongClickable(true);
        builder.getContentLayout().addView(popupLayout);
        // 0 means no background resource was set, so the overlay keeps none.
        if (((ViewGuideBuilder) builder).getBackgroundRes() != 0) {
            popupLayout
                    .setBackgroundResource(((ViewGuideBuilder) builder).getBackgroundRes());
        }
        View view = builder.activity.getLayoutInflater().inflate(
                ((ViewGuideBuilder) builder).getLayoutRes(), null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupLayout.addView(view);
        // With no target id, a tap anywhere on the overlay dismisses it. Otherwise only the view
        // with that id does, and it must exist in the inflated layout or setOnClickListener is
        // called on null.
        if (((ViewGuideBuilder) builder).getTargetViewId() == 0) {
            popupLayout.setOnClickListener(new PopupDismissClickListener(this));
        } else {
            view.findViewById(((ViewGuideBuilder) builder).getTargetViewId()).setOnClickListener(new OverlayDismissClickListener(this));
        }
        // Marks the key as shown by writing 1; shouldShow returns true only while the stored value
        // is 0 or less.
        PreferenceUtils.writeInt(builder.activity,
                "com.aikesi.app.DEFAULT_PREF", builder.prefKey, 1);

    }

    public void showIfNeeded() {
        // Checked again at show time, because the pre-draw listener calls this later than the
        // constructor's check.
        if (builder.shouldShow()) {
            if (builder instanceof ViewGuideBuilder) {
                showWithView();
            } else {
                showWithBackground();
            }
        }
    }

    /**
     * 加载带背景的引导弹出窗口
     */
    public void showWithBackground() {
        dismiss();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupLayout = new RelativeLayout(builder.activity);
        HoleMaskDrawable backgroundDrawable = new HoleMaskDrawable();
        // A zero-sized anchor, e.g. one not laid out or not visible, returns before anything is
        // added or the key is written, so a later call can still show the guide.
        if (builder.getAnchorRect().width() == 0
                || builder.getAnchorRect().height() == 0) {
            return;
        }
        Rect anchor = builder.getAnchorRect();
        // On every release except KITKAT and KITKAT_WATCH the anchor rect is shifted up by the
        // status bar height, e.g. top 300 and bottom 400 with a 60 px bar become 240 and 340.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT_WATCH) {
            anchor.top -= DensityUtils.getStatusBarHight(builder.activity);
            anchor.bottom -= DensityUtils.getStatusBarHight(builder.activity);
        }
        backgroundDrawable
                .setHole(anchor);
        popupLayout.setBackgroundDrawable(backgroundDrawable);

        popupLayout.setLayoutParams(params);
        popupLayout.setClickable(true);
        popupLayout.setLongClickable(true);
        builder.getContentLayout().addView(popupLayout);
        LinearLayout layout = new LinearLayout(builder.activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The image column starts just under the hole, at the adjusted anchor bottom, 340 in that
        // example.
        layoutParams.topMargin = anchor.bottom;
        layout.setLayoutParams(layoutParams);
        layout.setOrientation(LinearLayout.VERTICAL);
        popupLayout.addView(layout);
        addTopImage(layout);
        addBottomImage(layout);
        if (builder.bottomImageRes == 0) {
            popupLayout.setOnClickListener(new PopupDismissClickListener(this));
        }
        PreferenceUtils.writeInt(builder.activity,
                "com.aikesi.app.DEFAULT_PREF", builder.prefKey, 1);
    }

    /**
     * Adds the top image centred in the column when a resource is set; 0 means none.
     */
    private void addTopImage(LinearLayout layout) {
        if (builder.topImageRes != 0) {
            ImageView imageView = new ImageView(builder.activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            imageView.setImageResource(builder.topImageRes);
            imageView.setLayoutParams(params);
            layout.addView(imageView);
        }
    }

    /**
     * Adds the bottom image under the top one, with a medium padding gap; 0 means none.
     */
    private void addBottomImage(LinearLayout layout) {
        if (builder.bottomImageRes != 0) {
            ImageView imageView = new ImageView(builder.activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = builder.activity.getResources()
                    .getDimensionPixelOffset(R.dimen.padding_medium);
            imageView.setImageResource(builder.bottomImageRes);
            imageView.setLayoutParams(params);
            layout.addView(imageView);
            // Only the bottom image dismisses this overlay; without one, a tap on the overlay does.
            imageView.setOnClickListener(new ViewDismissClickListener(this));
        }
    }

    /**
     * Fluent settings for an anchored guide; prefKey must be set and non-empty, or shouldShow is
     * false and nothing is shown.
     */
    public static class GuideBuilder {
        Activity activity;
        View anchorView;
        String prefKey;
        int topImageRes;
        int bottomImageRes;

        public GuideBuilder(Activity activity, View anchorView) {
            this.anchorView = anchorView;
            this.activity = activity;
        }

        public GuideBuilder setBottomImageRes(int bottomImageRes) {
            this.bottomImageRes = bottomImageRes;
            return this;
        }

        /**
         * The activity's android.R.id.content view, which hosts every overlay.
         */
        protected ViewGroup getContentLayout() {
            return (ViewGroup) activity.getWindow().getDecorView()
                    .findViewById(android.R.id.content);
        }

        /**
         * Returns a new rect on each call, so callers may shift it without affecting later reads.
         */
        protected Rect getAnchorRect() {
            Rect location = new Rect();
            anchorView.getGlobalVisibleRect(location);
            return location;
        }

        /**
         * Reads the int stored for prefKey in the guide's preference file; a value of 0 or less
         * means the guide has not been shown.
         */
        public boolean shouldShow() {
            if (TextUtils.isEmpty(prefKey)) {
                return false;
            }
            return PreferenceUtils.readInt(activity,
                    "com.aikesi.app.DEFAULT_PREF", prefKey) <= 0;
        }

        public GuideBuilder setPrefKey(String prefKey) {
            this.prefKey = prefKey;
            return this;
        }

        public GuideBuilder setTopImageRes(int topImageRes) {
            this.topImageRes = topImageRes;
            return this;
        }

        /**
         * Constructing the popup is what triggers showing, if shouldShow allows it.
         */
        public GuidePopup show() {
            return new GuidePopup(this);
        }

    }

    /**
     * Guide built from a whole layout resource instead of an anchor; since the anchor is null,
     * only showWithView may run for it.
     */
    public static class ViewGuideBuilder extends GuideBuilder {
        int layoutRes;
        int backgroundRes;
        int targetViewId;

        public ViewGuideBuilder(Activity activity) {
            super(activity, null);
        }

        public ViewGuideBuilder setBackgroundRes(int backgroundRes) {
            this.backgroundRes = backgroundRes;
            return this;
        }

        public ViewGuideBuilder setTargetViewId(int targetViewId) {
            this.targetViewId = targetViewId;
            return this;
        }

        public int getBackgroundRes() {
            return backgroundRes;
        }

        public int getTargetViewId() {
            return targetViewId;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        public ViewGuideBuilder setLayoutRes(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }
    }
}
