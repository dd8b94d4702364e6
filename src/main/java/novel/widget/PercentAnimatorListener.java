/*
 * On each animation frame this scales PrecentTextView's values by the animator's current value and
 * passes the scaled array to its drawer. It also shows the first scaled value times 100 as text
 * and invalidates the view so it redraws.
 */
package novel.widget;

import android.animation.ValueAnimator;

/*package*/class PercentAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final PrecentTextView textView;

    PercentAnimatorListener(PrecentTextView percentView) {
        this.textView = percentView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be a Float, as ofFloat produces. For example, values {0.4} at
        // position 0.5 give {0.2} and the text "20.0".
        float position = (float) animation.getAnimatedValue();
        float[] temp = new float[this.textView.values.length];
        for (int i = 0; i < temp.length; i++)
            temp[i] = this.textView.values[i] * position;
        this.textView.drawer.setPercentages(temp);
        if (this.textView.values != null)
            this.textView.setText((temp[0] * 100) + "");
        this.textView.invalidate();
    }
}
