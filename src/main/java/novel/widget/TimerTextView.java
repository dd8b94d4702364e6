/*
 * A TextView that counts down days, hours, minutes and seconds once a second on its own UI thread,
 * using postDelayed with itself as the Runnable. setTimes loads a duration in milliseconds and
 * start begins the loop. Each run ticks, shows the found_time string with the four values as HTML,
 * and reports them to the OverTimeListener. setOverTimeListener must come before start, because
 * run calls the listener on every tick.
 */
package novel.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.x.mvp.R;

public class TimerTextView extends TextView implements Runnable {
    private int days = 0;
    private int hours = 0;
    private int minutes = 0;
    private int seconds = 0;

    private boolean running = false;

    OverTimeListener overTimeListener;

    /**
     * Decrements with borrowing. For example, 1 day 0:00:00 becomes 0 days 23:59:59: seconds is
     * set to 60 and then drops to 59.
     */
    private void tick() {
        if (seconds == 0) {
            if (minutes == 0) {
                if (hours == 0) {
                    // At all zeros, running is cleared and nothing changes. That run still shows
                    // and reports the zeros and posts once more, and the next run sees running
                    // false and stops.
                    if (days == 0) {
                        running = false;
                        return;
                    } else {
                        days--;
                        hours = 23;
                    }
                } else {
                    hours--;
                }
                minutes = 59;
            } else {
                minutes--;
            }
            seconds = 60;
        }
        seconds--;
    }

    public boolean isRunning() {
        return running;
    }

    public String formatTime() {

        return String.format(getResources().getString(R.string.found_time), days, hours, minutes, seconds);
    }

    public void start() {
        // Removing pending callbacks first keeps a second start call from running two loops at
        // once.
        removeCallbacks(this);
        running = true;
        // run ticks at once, so the first value shown is one second below what setTimes loaded.
        run();
    }

    /**
     * reset clears the fields and stops the loop but leaves the current text on screen.
     */
    public void reset() {
        removeCallbacks(this);
        running = false;
        seconds = 0;
        minutes = 0;
        hours = 0;
        days = 0;
    }

    @Override
    public void run() {
        if (running) {
            tick();
            setText(Html.fromHtml(formatTime()));
            overTimeListener.onTick(days, hours, minutes, seconds);
            postDelayed(this, 1000);
        } else {
            removeCallbacks(this);
        }
    }

    public void setOverTimeListener(OverTimeListener overTimeListener) {
        this.overTimeListener = overTimeListener;
    }

    /**
     * Splits milliseconds into fields. For example, 90061000 ms is 90061 s, which gives 1 second,
     * 1501 minutes (1 minute left over), 25 hours (1 hour left over) and 1 day.
     */
    public void setTimes(long times) {
        seconds = (int) (times / 1000) % 60;
        minutes = (int) (((times / 1000) / 60) % 60);
        hours = (int) (((times / 1000) / 60 / 60) % 24);
        days = (int) (((times / 1000) / 60 / 60) / 24);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context) {
        super(context);
    }

    public interface OverTimeListener {
        /**
         * 回调数据
         */
        void onTick(int d, int h, int m, int s);
    }
}
