/*
 * Detects the soft keyboard on each global layout by comparing the visible window frame with the
 * content view height, then reports the height to the configured keyboard listener. The owning
 * StatusBarManager supplies the bar sizes and keeps the last reported height in keyboardMode. When
 * it has no childView, the content view's bottom padding is also set to that height.
 */
package com.xp.browser.barlibrary;

import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    KeyboardLayoutListener(StatusBarManager owner) {
        this.controller = owner;
    }

    final StatusBarManager controller;

    @Override
    public void onGlobalLayout() {
        //获取当前界面可视部分
        Rect rect = new Rect();
        // Fills rect with the visible part of the window; its bottom edge moves up while the
        // keyboard is shown.
        controller.decorView.getWindowVisibleDisplayFrame(rect);
        int heightDifference = 0;
        // Keyboard-only mode reports on every layout without comparing against keyboardMode, and
        // it never changes padding.
        if (controller.barConfig.keyboardOnlyMode) {
            heightDifference = controller.contentView.getHeight() - rect.bottom - controller.navigationBarWidth;
            if (controller.barConfig.keyboardListener != null) {
                controller.barConfig.keyboardListener.onKeyboardChange(heightDifference > controller.navigationBarWidth, heightDifference);
            }
        } else {
            if (controller.childView != null) {
                if (controller.barConfig.hasNavigationBarPadding) {
                    // The padding flags decide what is added back to the content height before the
                    // visible bottom is subtracted. For example, content 1800, navigation height
                    // 100, status height 50 and bottom 1150 give 800.
                    heightDifference = controller.contentView.getHeight() + controller.navigationBarHeight + controller.statusBarHeight - rect.bottom;
                } else if (controller.barConfig.hasStatusBarPadding) {
                    heightDifference = controller.contentView.getHeight() + controller.navigationBarHeight - rect.bottom;
                } else {
                    heightDifference = controller.contentView.getHeight() - rect.bottom;
                }
                int keyboardHeight = controller.barConfig.fullScreen ? heightDifference - controller.navigationBarWidth : heightDifference;
                if (controller.barConfig.fullScreen && heightDifference == controller.navigationBarWidth) {
                    heightDifference = heightDifference - controller.navigationBarWidth;
                }
                // Reports only when the height changes, so repeated layouts at 800 fire once; the
                // callback's first argument is true when the height exceeds the navigation bar
                // width.
                if (keyboardHeight != controller.keyboardMode) {
                    controller.keyboardMode = keyboardHeight;
                    if (controller.barConfig.keyboardListener != null) {
                        controller.barConfig.keyboardListener.onKeyboardChange(keyboardHeight > controller.navigationBarWidth, keyboardHeight);
                    }
                }

            } else {
                heightDifference = controller.contentView.getHeight() - rect.bottom;

                // height is the value used for bottom padding, and heightDifference is the value
                // reported; they differ only by the navigation bar adjustments below.
                int height = heightDifference;

                if (controller.barConfig.navigationBarPaddingEnabled && controller.barConfig.navigationBarPaddingAllowed) {
                    // On API 19, or when SystemPropertyLookup asks for it, the navigation bar
                    // width is always taken off the reported height; otherwise it is taken off
                    // only in full-screen mode.
                    if ((Build.VERSION.SDK_INT == 19) || SystemPropertyLookup.requiresNavigationBarOffset()) {
                        heightDifference = heightDifference - controller.navigationBarWidth;
                    } else {
                        heightDifference = controller.barConfig.fullScreen ? heightDifference - controller.navigationBarWidth : heightDifference;
                    }
                    if (controller.barConfig.fullScreen && height == controller.navigationBarWidth) {
                        height = height - controller.navigationBarWidth;
                    }
                }
                if (heightDifference != controller.keyboardMode) {
                    if (controller.barConfig.hasNavigationBarPadding) {
                        controller.contentView.setPadding(0, controller.navigationBarHeight + controller.statusBarHeight, 0, height);
                    } else if (controller.barConfig.hasStatusBarPadding) {
                        controller.contentView.setPadding(0, controller.navigationBarHeight, 0, height);
                    } else {
                        controller.contentView.setPadding(0, 0, 0, height);
                    }
                    controller.keyboardMode = heightDifference;
                    if (controller.barConfig.keyboardListener != null) {
                        controller.barConfig.keyboardListener.onKeyboardChange(heightDifference > controller.navigationBarWidth, heightDifference);
                    }
                }
            }
        }
    }
}
