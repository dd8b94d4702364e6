/*
 * Builds one Spanned by appending the texts in order and tinting each with the colour string at
 * the same index, parsed by Color.parseColor. It takes any number of texts, and texts past the
 * last colour stay uncoloured.
 */
package com.x.mvp.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Joins three texts, each in its own colour.
 */
public class ColorfullTextUtil {

    /**
     * Colour strings in the form Color.parseColor accepts; an unparsable one throws when its text
     * is formatted.
     */
    private final String[] colors;

    public ColorfullTextUtil(String... colors) {
        this.colors = colors;
    }

    public Spanned formatSpanned(String... texts) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (int i = 0; i < texts.length; i++) {
            // The span runs from the length before appending to the length after, so "ab" then
            // "cde" give spans 0..2 and 2..5.
            int start = builder.length();
            builder.append(texts[i] == null ? "" : texts[i]);
            if (i < colors.length) {
                builder.setSpan(new ForegroundColorSpan(Color.parseColor(colors[i])), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
