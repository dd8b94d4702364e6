/*
 * TextView that counts a number from one value to another. animateNumber drives the "number"
 * property with an ObjectAnimator, which calls setNumber on each frame, and setNumber renders the
 * value with the chosen format.
 */
package novel.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class CountNumberView extends TextView {
    private float number;
    private int duration = 1000;
    private String format;

    // 小数保留二位，整数不显示小数点
    public static final String FORMAT_INTEGER = "%1$01.0f";// 整数
    /**
     * With FORMAT_DECIMAL, 3.14159 shows as "3.14"; with FORMAT_INTEGER, 2.6 rounds to "3".
     */
    public static final String FORMAT_DECIMAL = "%1$01.2f";// 兩位小數


    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateNumber(float from, float to, String format) {
        // A null or empty format falls back to the integer format.
        if (TextUtils.isEmpty(format)) {
            this.format = FORMAT_INTEGER;
        } else {
            this.format = format;
        }
        // The animator finds getNumber and setNumber by reflection from the "number" name, so
        // renaming them stops the animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "number", from, to);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // format is set only in animateNumber, so this expects that method to have run first.
        setText(String.format(format, number));

    }
}
