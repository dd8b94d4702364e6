/*
 * A posted task that sets the search layout's top text colour from a colour string.
 * Color.parseColor throws IllegalArgumentException if the string is not in a format it recognises.
 */
package com.xp.browser.view;

import android.graphics.Color;

class HotWordColorRunnable implements Runnable {
    final com.xp.browser.view.SearchLayout searchLayout;
    final String colorValue;

    HotWordColorRunnable(com.xp.browser.view.SearchLayout layout, String color)
    {
        searchLayout = layout;
        colorValue = color;
    }

    @Override
    public void run() {
        searchLayout.topText.setTextColor(Color.parseColor(colorValue));
    }
}
