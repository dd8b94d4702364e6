/*
 * Full-screen view that plays a day or night transition. Constructing it inflates the layout,
 * picks sun or moon artwork from the theme manager's current mode, and immediately starts the
 * animation. The icon slides up from a dimension-defined offset while fading in, both over 2000
 * ms, and the set reports to a separate listener that receives this view.
 */
package com.xp.browser.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xp.browser.R;
import com.xp.browser.utils.SettingsStore;

public class NightModeAnimationView extends FrameLayout {
    private static final String translationYProperty = "translationY";
    private static final String alphaProperty = "alpha";
    private LinearLayout animatorBg;
    Dialog dialog;
    ImageView moonView;
    com.xp.browser.controller.ThemeManager nightModeManager;
    /**
     * Milliseconds; shared by the slide and the fade so they finish together.
     */
    private static final int animationDuration = 2000;
    private Context context;

    public NightModeAnimationView(Context context, Dialog dialog, com.xp.browser.controller.ThemeManager nightModeManager) {
        super(context);
        this.context = context;
        this.dialog = dialog;
        this.nightModeManager = nightModeManager;
        // The animator listener field is already set here because field initializers run before
        // this constructor body.
        init();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this frame, so the lookups below search the inflated children.
        inflater.inflate(R.layout.night_mode_animation_view_layout, this);
        animatorBg = findViewById(R.id.animator_bg);
        moonView = findViewById(R.id.night_mode_moon);
        updateBackground();
    }

    private void updateBackground() {
        int backgroundResource;
        int moonResource;

        // The mode is read once at construction; later theme changes do not restyle this view.
        if (nightModeManager.isNightMode()) {
            backgroundResource = R.drawable.gn_night_mode_bg;
            moonResource = R.drawable.gn_night_mode_moon;
        } else {
            backgroundResource = R.drawable.gn_day_mode_bg;
            moonResource = R.drawable.gn_day_mode_sun;
        }

        animatorBg.setBackgroundResource(backgroundResource);
        moonView.setImageResource(moonResource);
    }

    private void applyOrientation() {
        int orientation = SettingsStore.getLockScreen();
        Activity activity = (Activity) context;
        activity.setRequestedOrientation(orientation);
    }

    private Animator.AnimatorListener animatorListener = new NightModeAnimatorListener(this);

    private ObjectAnimator getOffsetAnimator() {
        float value = getMoonViewOffsetValue();
        // Runs from the offset back to 0; for example, an offset of 120 px starts the icon 120 px
        // below its laid-out spot and ends it there.
        ObjectAnimator animator = ObjectAnimator.ofFloat(moonView, translationYProperty, value, 0f);
        animator.setDuration(animationDuration);
        return animator;
    }

    private float getMoonViewOffsetValue() {
        // getDimension converts the resource to pixels for the current screen density.
        return context.getResources().getDimension(R.dimen.moon_view_translation_y);
    }

    private ObjectAnimator getAlaphaAnimator() {
        // Fades the icon from fully transparent to opaque.
        ObjectAnimator animator = ObjectAnimator.ofFloat(moonView, alphaProperty, 0f, 1f);
        animator.setDuration(animationDuration);
        return animator;
    }

    private void init() {
        initViews();
        startAnimation();
    }

    private void startAnimation() {
        ObjectAnimator offsetAnimator = getOffsetAnimator();
        ObjectAnimator alaphaAnimator = getAlaphaAnimator();
        AnimatorSet set = new AnimatorSet();
        // with() starts both animators together rather than one after the other.
        set.play(offsetAnimator).with(alaphaAnimator);
        set.addListener(animatorListener);
        set.start();
    }
}
