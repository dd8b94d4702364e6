package com.xp.browser.utils;

import android.animation.Animator;

import java.util.HashSet;
import java.util.Set;

/**
 * Animators still running; AnimatorCleanupListener drops each one when it ends or is cancelled.
 */
class AnimatorHelper {

    static final Set<Animator> runningAnimators = new HashSet<Animator>();
}
